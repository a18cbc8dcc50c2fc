/**
 * Stand-in for Unity's player: a plain view in place of the game's render view, and
 * UnitySendMessage, which writes each message the game is sent to the log (tag "Unity").
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/**
 * Logs each UnitySendMessage, where Unity calls the named GameObject's method.
 */
public class UnityPlayer extends View {
    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
