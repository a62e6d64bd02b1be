/*
 * Creates a UnityPlayer for this activity and makes it the whole content view, after the
 * superclass's onCreate has run.
 */
package com.ralrevel.u2a;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts Unity's player: it fills the activity's window.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
    }
}
