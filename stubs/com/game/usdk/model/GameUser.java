// Stand-in for the game SDK, which no registry serves: the account that its login screen returns.
package com.game.usdk.model;

public class GameUser {
    private final String uid;
    private final String token;

    public GameUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() { return uid; }

    public String getToken() { return token; }
}
