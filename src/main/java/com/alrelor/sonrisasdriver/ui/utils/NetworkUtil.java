package com.alrelor.sonrisasdriver.ui.utils;

import android.content.Context;

import io.reactivex.Single;

/**
 * Network state as a Single, read when subscribed.
 */
public class NetworkUtil {

    public static Single<Boolean> isNetworkAvailable(Context context) {
        return Single.fromCallable(() -> com.alrelor.core.utis.NetworkUtil.isNetworkAvailable(context));
    }
}
