/*
 * Callback receiving a chosen time as a Calendar plus hour, minute and seconds.
 */
package com.alrelor.sonrisasdriver.ui.contract;

import java.util.Calendar;

public interface ITimePicker {
    void onTimeSet(Calendar calendar, int hour, int minute, int seconds);

}
