package com.alrelor.sonrisasdriver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.internal.DebouncingOnClickListener;

import com.alrelor.core.data.api.ApiUtil;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.sonrisasdriver.service.SinchService;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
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
}
