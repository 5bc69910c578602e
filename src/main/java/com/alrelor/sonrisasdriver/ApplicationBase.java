/*
 * Sets the shared context through AppData first, then points the API client at the base URL from
 * the resources. getDataBase returns the database for this application.
 */
package com.alrelor.sonrisasdriver;

import com.alrelor.core.AppData;
import com.alrelor.core.data.api.ApiUtil;
import com.alrelor.core.data.db.AppDatabase;

/**
 * The app's Application. getContext() (from AppData) returns this instance.
 */
public class ApplicationBase extends AppData {

    @Override
    public void onCreate() {
        super.onCreate();
        ApiUtil.changeBaseUrl(getString(R.string.api_base_url));
    }

    public AppDatabase getDataBase() {
        return AppDatabase.getInstance(this);
    }
}
