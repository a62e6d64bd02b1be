// Stand-in for Unity's player, which is not rebuilt here: an empty view, and messages to Unity go to the log.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Activity activity) { super(activity); }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + " / " + methodName + " / " + message);
    }
}
