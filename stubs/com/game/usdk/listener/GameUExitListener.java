// Stand-in for the game SDK, which no registry serves.
package com.game.usdk.listener;

public interface GameUExitListener {
    void exitSuccess();
}
