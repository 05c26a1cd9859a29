// Stand-in for com.unity3d.player.UnityPlayer: the 3-D trainer engine; it keeps the messages sent to it and shows the last one.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.InputEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends TextView {

    /** Every message sent, oldest first, as "object.method(argument)". */
    public static final List<String> MESSAGES = Collections.synchronizedList(new ArrayList<String>());

    private static final List<UnityPlayer> RUNNING = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        synchronized (RUNNING) {
            RUNNING.add(this);
        }
    }

    /** Sends argument to method of the scene's object; each running player shows it. */
    public static void UnitySendMessage(String object, String method, String argument) {
        final String message = object + "." + method + "(" + argument + ")";
        MESSAGES.add(message);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (RUNNING) {
                    for (UnityPlayer player : RUNNING) {
                        player.setText(message);
                    }
                }
            }
        });
    }

    public View getView() {
        return this;
    }

    /** The stand-in has no rendering loop to pause or resume. */
    public void resume() {
    }

    public void pause() {
    }

    /** Stops the engine: later messages are no longer shown. */
    public void quit() {
        synchronized (RUNNING) {
            RUNNING.remove(this);
        }
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /** The stand-in scene takes no input, so events are left unhandled. */
    public boolean injectEvent(InputEvent event) {
        return false;
    }
}
