/*
 * Reports whether the device runs Android API level 26 (Oreo) or newer.
 */
package com.alrelor.core.utis;

import android.os.Build;

public class ApiVersionUtil {
    public static boolean minOre(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
