/*
 * Reports a successful start, or the SinchError describing why starting failed.
 */
package com.alrelor.sonrisasdriver.ui.contract;

import com.sinch.android.rtc.SinchError;

public interface IFailedListener {
    public void onStarted();

    public void onStartFailed(SinchError error);
}
