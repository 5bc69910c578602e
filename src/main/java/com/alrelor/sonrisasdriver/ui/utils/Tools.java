/*
 * Groups static helpers used across screens; apart from its constants, the class keeps no state.
 * The three action strings name the local broadcasts the app sends and listens for, such as the
 * one ServiceGPS sends with each fix. Every helper that colors a window's status bar goes through
 * setStatusBarColor, which switches on system bar background drawing before it sets the color.
 */
package com.alrelor.sonrisasdriver.ui.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;

import java.util.Calendar;
import java.util.Locale;

/**
 * Static helpers for system bars, keyboard, units, maps icons, distances and notification sounds.
 */
public class Tools {

    /**
     * Sender and receivers must use exactly the same action string for a broadcast to be
     * delivered.
     */
    public static final String ACTION_LOCATION_BROADCAST = "com.alrelor.sonrisasdriver.LOCATION";
    public static final String ACTION_INCOMINGSERVICE_BROADCAST = "com.alrelor.sonrisasdriver.INCOMINGSERVICE";
    public static final String ACTION_INCOMINGCANCEL_BROADCAST = "com.alrelor.sonrisasdriver.INCOMINGCANCEL";

    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, and that field runs from SUNDAY = 1 to SATURDAY = 7, so
     * the array must start with Sunday.
     */
    private static final String[] DIAS = {"DOM", "LUN", "MAR", "MIE", "JUE", "VIE", "SAB"};

    /**
     * Google Play services belongs to the device: it is taken as available when its package is
     * installed.
     */
    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        try {
            // Only the package's presence is checked; its version and whether it is enabled are
            // not.
            activity.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isServiceActivate(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for all running services, and the match is on the fully qualified
        // class name. From API 26 this call returns only the caller's own services, which still
        // covers this app's services.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) return true;
        }
        return false;
    }

    public static void setSystemBarColor(Activity act, int color) {
        setStatusBarColor(act.getWindow(), ContextCompat.getColor(act, color));
    }

    public static void setSystemBarTransparent(Activity act) {
        setStatusBarColor(act.getWindow(), Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content draw under the transparent status bar, and LAYOUT_STABLE
        // keeps the insets from changing as the bars show or hide.
        act.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void setSystemBarColorFragment(Activity act, DialogFragment fragment, int color) {
        Dialog dialog = fragment.getDialog();
        // A DialogFragment has no dialog before its dialog is created or after dismissal, and in
        // that case nothing changes.
        if (dialog != null && dialog.getWindow() != null) {
            setStatusBarColor(dialog.getWindow(), ContextCompat.getColor(act, color));
        }
    }

    public static void setSystemBarLightFragment(DialogFragment fragment) {
        Dialog dialog = fragment.getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            View decor = dialog.getWindow().getDecorView();
            // OR-ing in the flag keeps the flags already set. A light status bar switches the
            // bar's icons to dark, from API 23.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private static void setStatusBarColor(Window window, int color) {
        // The status bar color takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared, which is why both flag calls come first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    public static void hideKeyboardFragment(Fragment fragment) {
        View view = fragment.getView();
        // Uses the window token of the fragment's root view; when the fragment has no view,
        // nothing is done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        // A drawable with no intrinsic size reports -1, so Math.max(1, ...) keeps createBitmap
        // from receiving a zero or negative dimension, which it rejects.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The map keeps its default settings.
     */
    public static GoogleMap configActivityMaps(GoogleMap googleMap) {
        return googleMap;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 16 dp at density 2.75 is 44 px, and 3 dp at density 1.5 is
        // 4.5, which rounds to 5 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Same as dpToPx(context, dp) with the arguments swapped; dpToPx2 below is the same again.
     */
    public static int dpToPx(int dp, Context context) {
        return dpToPx(context, dp);
    }

    public static int dpToPx2(int dp, Context context) {
        return dpToPx(context, dp);
    }

    /**
     * Short Spanish name of the day, e.g. "LUN".
     */
    public static String getDayOfWeek(Calendar calendar) {
        return DIAS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Distance in km between two coordinates.
     */
    public static double distance2Points(float lat1, float lng1, float lat2, float lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        // distanceBetween writes the distance in metres into results[0], and dividing by 1000
        // gives kilometres, e.g. 2500 m becomes 2.5.
        return results[0] / 1000d;
    }

    /**
     * Sound of a message type: res/raw/notif_&lt;type in lower case&gt;.
     */
    public static Uri getUrlNotificactionSound(String tipo, Context context) {
        // Locale.ROOT makes the lower-casing independent of the device language, so "TIPO" always
        // becomes notif_tipo. The raw resource is then resolved by type and name, and a null tipo
        // throws NullPointerException.
        return Uri.parse("android.resource://" + context.getPackageName() + "/raw/notif_" + tipo.toLowerCase(Locale.ROOT));
    }
}
