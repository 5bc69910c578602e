package com.alrelor.core;

import android.app.Application;
import android.content.Context;

/**
 * Base Application of the core module; gives core classes the application context.
 */
public class AppData extends Application {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }
}
