/*
 * Schedules one-shot wake-up alarms that fire this receiver, which hands each intent to
 * ServiceWS.enqueueWork. setAlarm cancels any pending alarm and then schedules the next one. The
 * delay is the GPS frequency from the session configuration, in seconds, or 20 seconds when no
 * configuration is stored; with force set, the alarm fires at once. The alarm used depends on the
 * API level.
 */
package com.alrelor.sonrisasdriver.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.sonrisasdriver.ApplicationBase;

public class ReceiverWS extends BroadcastReceiver {
    public final static int REQUEST_CODE = 23;
    public final static String CUSTOM_INTENT = "com.alrelor.sonrisasdriver.intent.action.ALARM";

    @Override
    public void onReceive(Context context, Intent intent) {
        ServiceWS.enqueueWork(context, intent);
    }

    public static void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) ApplicationBase.getContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getPendingIntent());
    }

    public static void setAlarm(boolean force) {
        cancelAlarm();
        AlarmManager alarmManager = (AlarmManager) ApplicationBase.getContext().getSystemService(Context.ALARM_SERVICE);
        long delay = 20 * 1000; // default 20 segundos delay
        try {
            MasterSession session = MasterSession.getInstance(ApplicationBase.getContext());
            if (session.values.currentConfiguracion != null) {
                // The frequency is in seconds, so 30 gives 30 * 1000L = 30000 ms. If reading the
                // session throws, the 20000 ms default is kept.
                delay = session.values.currentConfiguracion.getFrecuenciaGPS() * 1000L;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // get current time and add the delay unless forced
        long timeNow = System.currentTimeMillis();
        if (!force) {
            timeNow += delay;
        }
        // setAlarmClock fires even while the device is idle; the same PendingIntent also serves as
        // the alarm's show intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Wakes up the device in Idle Mode
            PendingIntent pendingIntent = getPendingIntent();
            AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(timeNow, pendingIntent);
            alarmManager.setAlarmClock(alarmClockInfo, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeNow, getPendingIntent());
        } else {
            // Old APIs
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeNow, getPendingIntent());
        }
    }

    /**
     * Every call builds an equivalent PendingIntent (same component, action and REQUEST_CODE as
     * MainActivity's first alarm), which lets cancelAlarm match the alarm that either scheduled.
     */
    private static PendingIntent getPendingIntent() {
        Intent intent = new Intent(ApplicationBase.getContext(), ReceiverWS.class);
        intent.setAction(CUSTOM_INTENT);
        return PendingIntent.getBroadcast(ApplicationBase.getContext(), REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
