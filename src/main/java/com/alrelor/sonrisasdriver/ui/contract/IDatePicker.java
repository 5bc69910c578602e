/*
 * Callback receiving a picked date as a Calendar plus its year, month and day.
 */
package com.alrelor.sonrisasdriver.ui.contract;

import java.util.Calendar;

public interface IDatePicker {
    void onDatePicker(Calendar date, int year, int month, int day);

}
