package com.alrelor.core.utis;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; the caller must be on a thread with a Looper, normally the main thread.
 */
public class MessageUtil {

    /**
     * Mostrar mensaje x Toast
     * @param context
     * @param id
     */
    public static void message(Context context, int id) {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }

    /**
     * Mostrar mensaje x Toast
     * @param context
     * @param message
     */
    public static void message(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
