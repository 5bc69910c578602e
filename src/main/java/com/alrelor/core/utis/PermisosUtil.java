/*
 * Checks and requests runtime permissions. Each has-method asks ContextCompat.checkSelfPermission,
 * and each ask-method calls ActivityCompat.requestPermissions with a request code that the
 * Activity's onRequestPermissionsResult must match. The answer arrives later in that callback,
 * never as a return value. The location checks also require REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
 * besides the two location permissions. Battery exemption is read from PowerManager, and
 * checkBatteryOptimizationAndStartWorker opens the system screen that grants it.
 */
package com.alrelor.core.utis;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermisosUtil {


    //INTENT REQEST
    public static final int PERMISSION_ALL = 100;
    /**
     * These request codes are private, so callers have to repeat the literal value when matching
     * results; location requests arrive with 50.
     */
    private static final int REQUEST_PERMISSION_LOCATION = 50;
    /**
     * askForPhonePermission requests CALL_PHONE under this code.
     */
    private static final int REQUEST_PERMISSION_SMS = 45;
    private static final int REQUEST_PERMISSION_READ_EXTERNAL = 22;
    private static final int REQUEST_PERMISSION_CAMERA = 85;

    /**
     * Used only by hasForAllPermission.
     */
    private static boolean hasRealExternalPermission(Context context) {
        return (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED);
    }

    /**
     * The result arrives asynchronously with code 22.
     */
    public static void askReadExtrenalPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_PERMISSION_READ_EXTERNAL);
    }

    /**
     * True only while CAMERA is granted.
     */
    public static boolean hasCameraPermission(Context context) {
        return (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED);
    }

    /**
     * The result arrives with code 85.
     */
    public static void askForCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
    }

    /**
     * Used only by hasForAllPermission.
     */
    private static boolean hasReadPhonePermission(Context context) {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED);
    }

    private static boolean hasBluetoothPermission(Context context) {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Checks CALL_PHONE, the permission askForPhonePermission requests.
     */
    public static boolean hasPhonePermission(Context context) {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) ==
                PackageManager.PERMISSION_GRANTED);
    }

    public static void askForPhonePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CALL_PHONE},
                REQUEST_PERMISSION_SMS);
    }

    /**
     * Its only request path is askForAllPermission.
     */
    public static boolean hasRecordAudioPermission(Context context) {
        return (ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED);
    }


    /**
     * True only when fine location, coarse location and REQUEST_IGNORE_BATTERY_OPTIMIZATIONS are
     * all granted.
     */
    public static boolean hasLocationPermission(Context context) {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) ==
                PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Verifica si la app ignora la optimizacion de bateria
     *
     * @param context
     * @return
     */
    public static boolean hasBatteryPermission(Context context) {
        // Below API 23 there is no battery optimization to ignore, so the answer stays true.
        boolean ignoring = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = context.getPackageName();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // True only once this package is on the battery optimization exemption list.
            ignoring = pm.isIgnoringBatteryOptimizations(packageName);
        }
        return ignoring;
    }


    /**
     * The request runs when any of the three permissions is missing. Only when all are granted
     * does this return true without asking.
     */
    public static boolean askCheckLocationPermission(final Activity activity) {
        if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity.getApplicationContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            //Este metodo ayuda cuando una persona cancela la peticion del permiso, si se notifica para
            // que el permiso se puede aceptar.
            //Si el usuario dice que No quiero ver esto nuevamente, entonces sera false
            // y se salta el IF, para mostrar el pedido de permiso
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
                //ACCION PARA MOSTRAR EL DIALOG Y EL PEDIDO DEL PERMISO
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                // The dialog appears only when the rationale flag is true for all three
                // permissions. The request runs only from "Aceptar", so dismissing the dialog asks
                // for nothing.
                dialog.setTitle("Permiso requerido")
                        .setMessage("Esta aplicación necesita acceder a tu ubicación para visualizar los servicios")
                        .setPositiveButton("Aceptar", (dialogInterface, i) -> ActivityCompat.requestPermissions(activity,
                                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS}, REQUEST_PERMISSION_LOCATION))
                        .create().show();
            } else {//UNA VEZ RECHAZADO, EL USUARIO HA INDICADO QUE  no Quiero ver esto nuevamente desde mi ventana

                //PEDIMOS EL PERMISO DE NUEVO
                ActivityCompat.requestPermissions(activity,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS}, REQUEST_PERMISSION_LOCATION);
            }
            // Returns false while the request is still pending; callers recheck in
            // onRequestPermissionsResult with code 50.
            return false;
        } else {

            // All three are granted, so no dialog or request is shown.
            return true;
        }
    }


    /**
     * True only if every check passes, including the PowerManager exemption from
     * hasBatteryPermission, which no permission grant from askForAllPermission sets.
     */
    public static boolean hasForAllPermission(Context context) {
        return (hasRealExternalPermission(context) &&
                hasRecordAudioPermission(context) && hasBluetoothPermission(context) && hasLocationPermission(context) &&
                hasReadPhonePermission(context) &&
                hasBatteryPermission(context));
    }

    /**
     * Asks for seven permissions in one system flow under PERMISSION_ALL; permissions already
     * granted come back granted without a prompt.
     */
    public static void askForAllPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS},
                PERMISSION_ALL);
    }

    /**
     * On API 19 and up, any location mode other than off counts as enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // Older releases store a comma-separated list of enabled providers, so an empty or
            // null value means off.
            String locationMode = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationMode);
        }
    }


    /**
     * Check for battery optimization and ask to disable.
     *
     * @param context
     */
    public static void checkBatteryOptimizationAndStartWorker(Context context) {
        // Only on API 23 and up, and only when the app is not yet exempt, this opens the system
        // prompt to exempt the package. The manifest must declare
        // REQUEST_IGNORE_BATTERY_OPTIMIZATIONS for this action. Nothing is returned, so callers
        // recheck with hasBatteryPermission afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = context.getPackageName();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean isIgnoringOptimizations = pm.isIgnoringBatteryOptimizations(packageName);
            if (!isIgnoringOptimizations) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                context.startActivity(intent);
            }
        }

    }
}
