// Stand-in for the game SDK, which no registry serves: its logger.
package com.game.usdk.xutils.tools.log;

import android.util.Log;

public class LoggerU {
    public static void i(String msg) { Log.i("LoggerU", msg); }
}
