/*
 * Holds at most one wake lock, in a static field shared by every caller. acquire releases any
 * earlier lock first, and release can be called safely when no lock is held.
 */
package com.alrelor.sonrisasdriver.ui.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen on and the device awake while an incoming service is shown.
 */
public class WakeLocker {

    private static PowerManager.WakeLock wakeLock;

    public static void acquire(Context context, String tag) {
        release();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and
        // ON_AFTER_RELEASE keeps it on briefly after release. The tag gets the app prefix.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE, "sonrisasdriver:" + tag);
        // Acquired without a timeout, so the lock is held until release is called.
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
        wakeLock = null;
    }
}
