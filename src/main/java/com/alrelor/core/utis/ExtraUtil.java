/*
 * Collects static device and app helpers: device and SIM identity gated on READ_PHONE_STATE, CPU
 * core count, SMS through the composer or straight through SmsManager, store links, APK install
 * and uninstall, battery level and keyboard hiding. The methods keep no shared state besides the
 * log tag. The private root check decides whether installAPK hands the file to the system
 * installer or runs pm install through su. Methods that start activities or toasts need a Context
 * able to do so, and toasts go through MessageUtil.message.
 */
package com.alrelor.core.utis;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class ExtraUtil {

    public static final String SERVICIO_CALLE = "CALLE";
    public static final String SERVICIO_PUSH = "PUSH";

    //INTENT REQEST
    public static final int INTENT_REQUEST_UNINSTALL = 9999;


    //Constantes SMS
    private static final String SMS_DELIVERED = "DELIVERED";

    /**
     * Log tag for the SMS result receivers; getSimpleName makes it "ExtraUtil".
     */
    private static final String TAG = ExtraUtil.class.getSimpleName();



    /**
     * Returns the IMEI on API 26 and up or the device id below that. Returns "" when
     * READ_PHONE_STATE is not granted and keeps "" when there is no TelephonyManager. Both
     * branches check the permission before touching the manager, so the telephony call runs only
     * when it is granted.
     */
    public static String getUniqueID(Context context) {
        String myAndroidDeviceId = "";

        TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getImei exists only from API 26, so older builds go through getDeviceId instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            if (mTelephony != null) {
                try {
                    myAndroidDeviceId = mTelephony.getImei();
                } catch (Exception e) {
                    // If the telephony call throws, for example with a SecurityException,
                    // ANDROID_ID from secure settings takes its place, so the caller still gets an
                    // identifier.
                    myAndroidDeviceId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                }
            }
        } else {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            if (mTelephony != null) {
                try {
                    myAndroidDeviceId = mTelephony.getDeviceId();
                } catch (Exception e) {
                    myAndroidDeviceId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                }
            }
        }

        return myAndroidDeviceId;
    }

    /**
     * Returns the SIM operator's display name, or "" when READ_PHONE_STATE is not granted.
     */
    public static String getOperatorID(Context context) {
        String networkOperatorName = "";

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        networkOperatorName = tm.getSimOperatorName();
        return networkOperatorName;
    }

    /**
     * API 17 and up asks the runtime for the processor count; older builds count the cpu folders
     * under sysfs.
     */
    public static int getNumberOfCores() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //getNumCores for devices with API >= 17 (JELLY BEAN MR1)
            return Runtime.getRuntime().availableProcessors();
        } else {
            //getNumCores for devices with API < 17
            return getNumCoresOldPhones();
        }
    }

    /**
     * Method for getting the number of cores for devices with API < 17
     * on these devices file "/sys/devices/system/cpu/" contains:
     * - cpufreq
     * - cpu0
     * - cpu1
     * - ...
     * - cpuN
     * so we return the number of "cpu[0-9]+" folders
     */
    private static int getNumCoresOldPhones() {
        // Accepts only "cpu" followed by one or more digits, so "cpu0" and "cpu12" count while
        // "cpufreq" or "cpuidle" do not.
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                    return true;
                }
                return false;
            }
        }

        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuFilter());
            // listFiles returns null when the directory cannot be read. The NullPointerException
            // from .length then lands in the catch, which reports 1 core.
            return files.length;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Opens the SMS composer with the number and "sms_body" prefilled, and the user still has to
     * press send. An ActivityNotFoundException propagates if no app handles the "sms:" URI.
     */
    public static void smsPhoneActivity(Context context, String phone_number, String message) {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phone_number));
        smsIntent.putExtra("sms_body", message);
        context.startActivity(smsIntent);
    }

    /**
     * Send an SMS message from application background
     *
     * @param context  the application's context
     * @param phone_nr the destination phone number
     * @param message  the SMS text body
     * @throws Exception
     */
    public static void smsPhoneBackground(final Context context, String phone_nr, String message) throws Exception {
        // Both lists get one entry per message part, because sendMultipartTextMessage pairs them
        // with the parts by index.
        ArrayList<PendingIntent> sentPIs = new ArrayList<PendingIntent>();
        ArrayList<PendingIntent> deliveredPIs = new ArrayList<PendingIntent>();


        // Every part shares this single "SENT" PendingIntent; the receiver registered below reads
        // the first result code and then unregisters itself, as the "DELIVERED" one does.
        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent("SENT"), 0);

        // For when the SMS has been sent
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent in) {
                context.unregisterReceiver(this);
                // The platform sets the result code when it fires sentPI. Only RESULT_OK shows a
                // toast; every failure code is just logged.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        MessageUtil.message(context, "Mensaje Enviado");
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Log.i(TAG, "Not Sent: Generic failure.");
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Log.i(TAG, "Not Sent: No service (possibly, no SIM-card).");
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Log.i(TAG, "Not Sent: Null PDU.");
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Log.i(TAG, "Not Sent: Radio off (possibly, Airplane mode enabled in Settings).");
                        break;
                    default:
                        Log.i(TAG, "Not Sent: Generic failure.");
                        break;
                }
            }
        }, new IntentFilter("SENT"));

        // For when the SMS has been delivered
        PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0, new Intent("DELIVERED"), 0);
        // RESULT_OK here means the network reported the part as delivered, which comes later than
        // the "SENT" result.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent in) {
                context.unregisterReceiver(this);
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Log.i(TAG, "SMS DELIVERED");
                        break;
                    case Activity.RESULT_CANCELED:
                        Log.i(TAG, "SMS NOT DELIVERED CANCELED");
                        break;
                    default:
                        Log.i(TAG, "NOT SENT: Generic failure.");
                        break;
                }

            }
        }, new IntentFilter("DELIVERED"));

        // getDefault sends through the default SMS subscription.
        SmsManager sm = SmsManager.getDefault();

        // divideMessage splits text longer than one SMS into parts, for example more than 160
        // GSM-7 characters. A short text gives a single-element list.
        ArrayList<String> messages = sm.divideMessage(message);

        // Every index holds the same two shared PendingIntent objects.
        for (int i = 0; i < messages.size(); i++) {
            sentPIs.add(i, sentPI);
            deliveredPIs.add(i, deliveredPI);
        }

        // "+51" is prepended to phone_nr, so callers pass the number without that prefix. Sending
        // requires the SEND_SMS permission.
        sm.sendMultipartTextMessage("+51" + phone_nr, null, messages, sentPIs, deliveredPIs);

    }

    public static void irPlayStore(Activity activity, String url_playstore) throws Exception {
        try {
            if (url_playstore.equalsIgnoreCase("")) {
                String urlstore = "market://details?id=com.alrelor.core";
                Intent goStore = new Intent(Intent.ACTION_VIEW, Uri.parse(urlstore));
                activity.startActivity(goStore);
            } else {
                Intent goStore = new Intent(Intent.ACTION_VIEW, Uri.parse(url_playstore));
                activity.startActivity(goStore);
            }
        } catch (ActivityNotFoundException anf) {
            String url = "";
            // The empty check is repeated because the fallback URL is rebuilt inside the catch.
            if (url_playstore.equalsIgnoreCase("")) {
                url = "https://play.google.com/store/apps/details?id=com.alrelor.core";
            } else {
                url = url_playstore;
            }
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Instalar app from SD
     *
     * @param activity
     * @param rutaAPK
     */
    public static void installAPK(Activity activity, String rutaAPK) throws Exception {


        // Without a "su" binary, the system installer opens and the user must confirm. With one,
        // the APK is installed without a prompt through a root shell.
        if (!isRooted()) {
            Uri linkUri = Uri.fromFile(new File(rutaAPK));
            Intent intent;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                linkUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(rutaAPK));
                intent.setDataAndType(linkUri, "application/vnd.android.package-archive");
                // setFlags replaces every flag, so NEW_TASK is added afterwards with addFlags.
                // Swapping the two calls would drop the read grant the installer needs.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(linkUri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            activity.startActivity(intent);
            // The toast appears as soon as the installer is launched, not when installation
            // finishes.
            MessageUtil.message(activity, "App Installing");
        } else {
            MessageUtil.message(activity, "App Installing...Please Wait");

            File file = new File(rutaAPK);
            // A missing file shows no message at all on the root path.
            if (file.exists()) {

                // -r reinstalls over an existing package and keeps its data; su -c runs the pm
                // command with root rights.
                String command1 = "pm install -r " + rutaAPK;
                String[] comando = {"su", "-c", command1};
                Process process = Runtime.getRuntime().exec(comando);

                // Blocks the calling thread until pm exits; only exit status 0 means installed.
                if (process.waitFor() == 0) {
                    MessageUtil.message(activity, "App Installed Successfully");
                } else {
                    MessageUtil.message(activity, "App Not Installed");
                }

            }

        }

    }

    /**
     * Reads the package name from the APK archive at rutaAPK, not from an installed app, then
     * opens the system uninstall screen for that package. For a file that cannot be parsed,
     * getPackageArchiveInfo returns null and info.packageName throws NullPointerException.
     */
    public static void uninstallAPK(Activity activity, String rutaAPK) {
        Uri packageURI = Uri.fromFile(new File(rutaAPK));

        PackageInfo info = activity.getPackageManager().getPackageArchiveInfo(
                packageURI.getPath(), 0);


        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.fromParts(
                "package", info.packageName, null));
        activity.startActivity(intent);
    }

    /**
     * Get status Battery
     *
     * @param context
     * @return
     */
    public static double getStatusBattery(Context context) {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns its
        // last value at once without subscribing to updates.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Returns a fraction, not a percentage: level 45 on scale 100 gives 0.45. The division is
        // done in float and then widened to double, so the caller sees about 0.449999988.
        return (float) level / (float) scale;
    }


    /**
     * @param context - contexto de la activity
     * @param ed  - un objeto de tipo EditText
     */
    public static void ocultarTeclado(Context context, EditText ed) {
        // Hides the soft keyboard tied to the window that holds ed. Flag 0 hides it however it was
        // shown.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ed.getWindowToken(), 0);
    }

    /**
     * Metodo para ver si esta ROOT
     *
     * @return
     */
    private static boolean isRooted() {
        // Counts the device as rooted when a file named "su" exists in any listed directory; the
        // file is never run.
        return findBinary("su");
    }

    private static boolean findBinary(String binaryName) {
        boolean found = false;
        // Directories are checked in order, and the loop stops at the first hit.
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        for (String where : places) {
            if (new File(where + binaryName).exists()) {
                found = true;
                break;
            }
        }
        return found;
    }

}
