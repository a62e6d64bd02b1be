// Stand-in for the game SDK, which no registry serves.
package com.game.usdk.listener;

public interface GameUSwitchAccountListener {
    void logoutSuccess();

    void logoutFail(int code, String msg);
}
