package com.alrelor.core.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrelor.core.data.api.BaseRemote;

/**
 * Process-wide session. values is read from the preferences on the first call and update()
 * writes it back as JSON, so the next launch finds it.
 */
public class MasterSession {

    private static final String PREFS = "master_session";
    private static final String KEY_VALUES = "values";

    private static MasterSession sInstance;

    private final Context mContext;
    private final SharedPreferences mPreferences;
    public SessionData values;

    private MasterSession(Context context) {
        mContext = context;
        mPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        values = BaseRemote.gsonFormat.fromJson(mPreferences.getString(KEY_VALUES, null), SessionData.class);
        if (values == null) {
            values = new SessionData();
        }
    }

    /**
     * One instance per application; a new application (a new launch) reads the stored values.
     */
    public static synchronized MasterSession getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new MasterSession(appContext);
        }
        return sInstance;
    }

    public synchronized void update() {
        mPreferences.edit().putString(KEY_VALUES, BaseRemote.gsonFormat.toJson(values)).apply();
    }
}
