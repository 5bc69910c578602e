package com.alrelor.sonrisasdriver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alrelor.core.data.api.ApiUtil;
import com.alrelor.core.data.db.AppDatabase;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.sonrisasdriver.service.FCMService;
import com.alrelor.sonrisasdriver.service.ReceiverWS;
import com.alrelor.sonrisasdriver.service.ServiceWS;
import com.alrelor.sonrisasdriver.service.SinchService;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.stubserver.StubServer;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Starts the app as Android does under Robolectric, against the driver API stand-in of stubs/server. */
public final class TestApp {

    private static StubServer server;

    private TestApp() {
    }

    /**
     * A new process (the app's singletons dropped: Robolectric keeps static fields between tests)
     * and the stand-in on 127.0.0.1, back at its seed state. The stand-in takes a free port, so that
     * test runs side by side don't collide, and the app's setting is pointed at it the way
     * ApplicationBase hands the setting on, through ApiUtil.changeBaseUrl.
     */
    public static void startServer() throws Exception {
        newProcess();
        if (server == null) server = StubServer.start(0);
        StubServer.reset();
        ApiUtil.changeBaseUrl(server.baseUrl());
    }

    /** Drops the process-wide instances, as a new launch of the app starts without them. */
    public static void newProcess() throws Exception {
        String[] singletons = {"com.alrelor.core.data.storage.MasterSession", "com.alrelor.core.data.db.AppDatabase",
                "com.alrelor.sonrisasdriver.repository.UsuarioRepositoryImp", "com.alrelor.sonrisasdriver.repository.ServicioRepositoryImp",
                "com.alrelor.sonrisasdriver.repository.SincronizarRepositoryImp", "com.alrelor.sonrisasdriver.repository.BeneficiosRepositoryImp",
                "com.alrelor.sonrisasdriver.repository.FacturacionRepositoryImp", "com.alrelor.sonrisasdriver.repository.ConsultasRepositoryImp",
                "com.alrelor.sonrisasdriver.repository.GeneralRepositoryImp"};
        for (String name : singletons) {
            Field instance = Class.forName(name).getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // ButterKnife lets clicks through again only from a post that a test which ended unidled never ran
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // JobIntentService keeps each service's queue, and with it the first test's JobScheduler
        Field queues = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        queues.setAccessible(true);
        ((Map<?, ?>) queues.get(null)).clear();
    }

    /**
     * The activity that the manifest marks MAIN/LAUNCHER, created, started and resumed, with the
     * permissions that the manifest asks for granted, as the driver grants them.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        device();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        Class<Activity> launcher = (Class<Activity>) Class.forName(found.get(0).activityInfo.name);
        ActivityController<Activity> controller = Robolectric.buildActivity(launcher, main).setup();
        idle();
        return controller;
    }

    /**
     * What the device gives the app: Google Play services installed, location on, and bound
     * services created (Robolectric's bindService creates none on its own).
     */
    private static void device() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        shadowOf(app.getPackageManager()).installPackage(gms);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent sinch = new Intent(app, SinchService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SinchService.class),
                Robolectric.buildService(SinchService.class, sinch).create().get().onBind(sinch));
    }

    /** The app's next activity that the given one started, created, started and resumed (system screens are passed over). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started no activity of the app");
        } while (intent.getComponent() == null);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Clicks OK on the success dialog that the screen shows now (BaseActivity.showSuccessDialog). */
    public static void confirmSuccess() {
        waitFor(() -> {
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btnOk) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        idle();
    }

    /**
     * A known driver of the seed (already registered, secret key given) starts the app with the
     * user stored by an earlier install, taps INGRESAR and lands on the main screen.
     */
    public static MainActivity loginKnownDriver() throws Exception {
        storeUser("juan.perez@sonrisas.pe", "123456", "4321", "51987654321");
        Activity login = launch().get();
        login.findViewById(R.id.btn_login_ingresar).performClick();
        confirmSuccess();
        waitFor(() -> login.isFinishing());
        return next(login);
    }

    /** What an earlier install left in the session: the driver with its secret key. */
    public static void storeUser(String correo, String password, String secretKey, String celular) {
        MasterSession session = MasterSession.getInstance(RuntimeEnvironment.getApplication());
        Usuario usuario = new Usuario();
        usuario.setUsuarioCorreo(correo);
        usuario.setUsuarioPassword(password);
        usuario.setUsuarioSecretKey(secretKey);
        usuario.setUsuarioCelular(celular);
        session.values.currentUsuario = usuario;
        session.values.primerloginUser = false;
        session.update();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fires the sending alarm, checks that it queued ServiceWS and runs that work on a worker thread, as JobIntentService runs it; gives the alarm fired. */
    public static ShadowAlarmManager.ScheduledAlarm periodicReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        alarms.fireAlarm(alarm);
        idle();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(ServiceWS.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
        ServiceWS ws = Robolectric.buildService(ServiceWS.class).create().get();
        Method work = ServiceWS.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        ExecutorService worker = Executors.newSingleThreadExecutor();
        worker.submit(() -> work.invoke(ws, new Intent(ReceiverWS.CUSTOM_INTENT))).get();
        worker.shutdown();
        return alarm;
    }

    /** Runs the main looper until the condition holds (Rx work on Schedulers.io() runs on real threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts and hints that are shown on screen, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = ((EditText) view).getHint();
            }
            if (text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(visibleTexts(group.getChildAt(i)));
        }
        return texts;
    }

    /** The driver taps the item of the drawer. */
    public static void drawer(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
        idle();
    }

    /** The drawer's master data sync, with OK on its success dialog. */
    public static void syncMasters(MainActivity main) {
        drawer(main, R.id.nav_sincronizar_maestros);
        confirmSuccess();
    }

    /** A data message of the type (with no contenido if null) as the device's messaging service hands it to the app. */
    public static void push(String tipo, String contenido) {
        Map<String, String> data = new HashMap<>();
        data.put("tipo", tipo);
        data.put("titulo", "Aviso " + tipo);
        data.put("resumen", "Detalle " + tipo);
        if (contenido != null) data.put("contenido", contenido);
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage("/topics/conductores", data, null));
        idle();
    }

    /** A service that the operator assigned to driver 1, in state 01 unless the extra fields say otherwise. */
    public static long assignedTrip(String extra) {
        return StubServer.addOffer("{\"servicioIDConductor\":\"C001\",\"servicioNombreCliente\":\"ANA ROJAS\","
                + "\"servicioDireccion\":\"AV. BRASIL 1200\",\"servicioLatitudOrigen\":\"-12.0600\",\"servicioLongitudOrigen\":\"-77.0500\"" + extra + "}");
    }

    /** An assigned service pushed to the driver (MANUAL) and shown with CONFIRMAR. */
    public static long pushedTrip(Activity main, String extra) {
        long id = assignedTrip(extra);
        push("MANUAL", StubServer.offerJson(id));
        waitFor(() -> "CONFIRMAR".equals(text(main, R.id.btn_servicio_primero)));
        return id;
    }

    /** Taps the view after 3 s, since the trip buttons ignore a tap within 2 s of the last one. */
    public static void tapAfterPause(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the trip's first button and waits for the service's new state. */
    public static void tapFirst(Activity main, String state) {
        tapAfterPause(main, R.id.btn_servicio_primero);
        waitState(state);
    }

    /** Waits until the service in the session has the state and no progress dialog shows. */
    public static void waitState(String state) {
        MasterSession session = MasterSession.getInstance(RuntimeEnvironment.getApplication());
        waitFor(() -> session.values.currentServicio != null
                && state.equals(session.values.currentServicio.getServicioIDEstado()) && !progressShown());
    }

    /** Whether BaseActivity's progress dialog shows now. */
    public static boolean progressShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.txt_mensaje) != null;
    }

    /** Opens the stop dialog with the button and taps its OK twice (stop started, then ended). */
    public static void addStop(Activity main, int button) {
        main.findViewById(button).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_parada_ok).performClick();
        dialog.findViewById(R.id.btn_parada_ok).performClick();
        idle();
    }

    /** Taps the positive action of the MaterialDialog that shows now. */
    public static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** Waits for the error dialog (BaseActivity.showErrorDialog) and gives it. */
    public static Dialog errorDialog() {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.btnOkErr) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** A field of the service as the server keeps it. */
    public static String serverField(long id, String field) {
        JsonElement e = new Gson().fromJson(StubServer.offerJson(id), JsonObject.class).get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The first column of the query's first row in the app's database, or null. */
    public static String query(String sql, Object... args) {
        try (Cursor c = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase().query(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The text that the activity's view shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
