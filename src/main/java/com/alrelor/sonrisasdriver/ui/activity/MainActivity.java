/*
 * Main driver screen: it binds the Sinch calling service, builds the navigation drawer, loads
 * configuration, starts the GPS foreground service and schedules the ReceiverWS alarm, then shows
 * ServiceFragment. Drawer items and fragment callbacks swap or reach fragments in content_frame,
 * and the fragments are found again by their class-name tag. Session state is shared through the
 * MasterSession singleton's values, and each change is followed by update(). Service callbacks
 * arrive on the main thread after onCreate returns, so mMasterSession is set before
 * onServiceConnected reads it. Every logout path sets state "999" and inactive; the server-backed
 * paths call actualizarEstado before persisting and leaving.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.sinch.android.rtc.MissingPermissionException;
import com.sinch.android.rtc.SinchError;
import com.sinch.android.rtc.calling.Call;
import com.alrelor.core.data.api.BaseRemote;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.core.utis.media.GlideLoader;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.service.ReceiverWS;
import com.alrelor.sonrisasdriver.service.ServiceGPS;
import com.alrelor.sonrisasdriver.service.SinchService;
import com.alrelor.sonrisasdriver.ui.contract.IFailedListener;
import com.alrelor.sonrisasdriver.ui.contract.IFragmentInteraction;
import com.alrelor.sonrisasdriver.ui.contract.IFragmentService;
import com.alrelor.sonrisasdriver.ui.fragment.BeneficiosFragment;
import com.alrelor.sonrisasdriver.ui.fragment.CompromisosFragment;
import com.alrelor.sonrisasdriver.ui.fragment.ConsultaFragment;
import com.alrelor.sonrisasdriver.ui.fragment.FacturasFragment;
import com.alrelor.sonrisasdriver.ui.fragment.LiquidacionFragment;
import com.alrelor.sonrisasdriver.ui.fragment.MensajesFragment;
import com.alrelor.sonrisasdriver.ui.fragment.SancionesFragment;
import com.alrelor.sonrisasdriver.ui.fragment.ServiceFragment;
import com.alrelor.sonrisasdriver.ui.fragment.ServiciosFragment;
import com.alrelor.sonrisasdriver.ui.fragment.TarifarioFragment;
import com.alrelor.sonrisasdriver.ui.utils.Tools;
import com.alrelor.sonrisasdriver.viewmodel.GeneralViewModel;
import com.alrelor.sonrisasdriver.viewmodel.SincronizarViewModel;
import com.alrelor.sonrisasdriver.viewmodel.UsuarioViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Acts as its own drawer item listener, Sinch service connection and Sinch start listener
 * (registered in onServiceConnected), and takes fragment callbacks; most fragment callbacks only
 * forward to ServiceFragment when it is the current fragment.
 */
public class MainActivity extends BaseActivity implements
        NavigationView.OnNavigationItemSelectedListener,
        IFragmentInteraction,
        ServiceConnection,
        IFailedListener,
        IFragmentService {

    private static final String LOG_TAG = MainActivity.class.getSimpleName();

    //CONTROLES
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_main;

    @BindView(R.id.toolbar)
    Toolbar toolbar_main;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    /**
     * Header views are looked up from header view 0 in initNavigationHeader and stay null until
     * that runs.
     */
    private TextView txtNombreConductor, txtNroUnidad;

    private CircularImageView imgConductor;

    //VARIABLES GENERALES
    private MasterSession mMasterSession;
    /**
     * Kept in a field so the button callbacks can dismiss the same dialog they belong to.
     */
    private MaterialDialog mDialogSession;
    /**
     * Created in initToogleMain and replaced whenever a fragment passes its own toolbar to
     * onConfigureNavigationDrawer.
     */
    private ActionBarDrawerToggle toggle_main;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; realizarLlamada and
     * onDestroy use it.
     */
    public SinchService.SinchServiceInterface mSinchServiceInterface;

    //VIEW MODELS
    private UsuarioViewModel mUsuarioViewModel;
    private GeneralViewModel mGeneralViewModel;
    private SincronizarViewModel mSincronizacionViewModel;

    //SOBREESCRITOS
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding starts before the layout is inflated; the connection callback is delivered later
        // on the main thread, when the session and views below already exist.
        bindServiceSinch();
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the @BindView fields are resolved from the inflated
        // layout.
        ButterKnife.bind(this);



        // Factories pass the Application, and ViewModelProviders keeps each instance across
        // configuration changes of this activity.
        mUsuarioViewModel = ViewModelProviders.of(
                this,
                new UsuarioViewModel.Factory(getApplication())
        ).get(UsuarioViewModel.class);

        mGeneralViewModel = ViewModelProviders.of(
                this,
                new GeneralViewModel.Factory(getApplication())
        ).get(GeneralViewModel.class);

        mSincronizacionViewModel = ViewModelProviders.of(
                this,
                new SincronizarViewModel.Factory(getApplication())
        ).get(SincronizarViewModel.class);

        mMasterSession = MasterSession.getInstance(getApplicationContext());

        // init relies on the bound views, the three view models and mMasterSession, so it runs
        // last.
        init();
    }

    private void init() {

        // The toolbar must be the support action bar before the drawer toggle is built against it.
        setSupportActionBar(toolbar_main);
        initNavigationHeader();
        iniConfiguracion();
        initToogleMain();

        // Without Play Services the GPS service, alarm and first fragment are all skipped, and the
        // dialog's callback finishes the activity.
        if(Tools.isGooglePlayServicesAvailable(this)){

            // Skips the start when the service is already running, so a recreated screen does not
            // start it again; as a foreground start, the service must call startForeground soon
            // after.
            if(!Tools.isServiceActivate(this, ServiceGPS.class)) {
                Intent mIntent = new Intent(MainActivity.this, ServiceGPS.class);
                ContextCompat.startForegroundService(this, mIntent);
            }

            // Alarm sending resumes only for an active driver whose last state is not "999", the
            // value every logout path writes.
            if(mMasterSession.values.currentUsuario.isUsuarioActivo() && !mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("999"))
                onActivateSendGPS(true);

            // Position 0 is ServiceFragment, the home screen.
            setContentFragment(0);

        }else{
            showErrorDialog("Google Play Service",
                    "Es necesario instalar Google Play Service. para el funcionamiento de la aplicación",
                    () -> finish());
        }

    }

    private void initToogleMain() {
        toggle_main = new ActionBarDrawerToggle(
                this,
                drawer_main,
                toolbar_main,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        ); //set toogle_main open and close icon

        drawer_main.addDrawerListener(toggle_main);

        // With the indicator disabled, a click on the toolbar icon goes to the click listener
        // below instead of the toggle, so that listener opens the drawer itself.
        toggle_main.setDrawerIndicatorEnabled(false);
        toggle_main.setToolbarNavigationClickListener(v -> drawer_main.openDrawer(Gravity.START));
        toggle_main.setHomeAsUpIndicator(R.mipmap.ic_launcher_main);
        // syncState makes the toolbar match whether the drawer is open or closed.
        toggle_main.syncState();
        navigationView.setNavigationItemSelectedListener(this);//set navigation selected listener
    }

    private void initNavigationHeader() {
        // Any failure here, such as a missing header view, is only printed, leaving the header
        // blank instead of stopping the screen.
        try{
            txtNombreConductor = navigationView.getHeaderView(0).findViewById(R.id.txt_menu_datosconductor); //find nav item by id.
            txtNroUnidad = navigationView.getHeaderView(0).findViewById(R.id.txt_menu_datosmovil); //find nav item by id.
            imgConductor = navigationView.getHeaderView(0).findViewById(R.id.fotoConductor);

            if(mMasterSession.values.currentUsuario != null){
                txtNombreConductor.setText(mMasterSession.values.currentUsuario.getUsuarioNombres());
                txtNroUnidad.setText("Número de Movil: " + mMasterSession.values.currentUsuario.getUsuarioCodMovil());

                // The photo URL is BASE_URL plus the path plus the driver's DNI, and it is fetched
                // with the session token as a Bearer authorization header.
                String url = BaseRemote.BASE_URL + "unidad/getfotoconductor/" + mMasterSession.values.currentUsuario.getUsuarioDNI();
                new GlideLoader().loadCircleAuthorization(
                        url,
                        "Bearer " + mMasterSession.values.currentUsuario.getUsuarioToken(),
                        imgConductor,
                        ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_conductor)
                );

            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    private void iniConfiguracion() {
        // Fetched on the io scheduler and stored on the main thread; on error only a toast is
        // shown and currentConfiguracion keeps whatever it held before.
        mDisposable.add(mGeneralViewModel.getConfiguracion()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(currentConfiguracion -> {
                    mMasterSession.values.currentConfiguracion = currentConfiguracion;
                },
                e -> Toast.makeText(this, "No se pudo obtener la configuración", Toast.LENGTH_LONG).show()
            ));
    }

    private void salirApp() {
        // Not cancelable by back or outside touch, so only the two buttons close it.
        mDialogSession = new MaterialDialog.Builder(this)
                .title("¡ATENCIÓN!")
                .content("¿Está seguro de finalizar la sesión?")
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .negativeText(R.string.action_no)
                .positiveText(R.string.action_si)
                .positiveColorRes(R.color.colorAccentDark)
                .negativeColorRes(R.color.colorText)
                .onNegative((dialog, which) -> mDialogSession.dismiss())
                .onPositive((dialog, which) -> {
                    mDialogSession.dismiss();
                    // The dialog is dismissed before the progress dialog of cerrarSession appears.
                    cerrarSession();
                }).build();
        mDialogSession.show();
    }

    private void cerrarSession() {
        showProgress("", "Cerrando Sesión...");
        // The in-memory user is marked "999" and inactive before the server call;
        // mMasterSession.update() runs only after a successful response.
        mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("999");
        mMasterSession.values.currentUsuario.setUsuarioActivo(false);

        mDisposable.add(mUsuarioViewModel.actualizarEstado(mMasterSession.values.currentUsuario)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(usuarioResource -> {
                hideProgress();
                // Null data means the server rejected the change; its message is shown and the
                // activity stays open.
                if (usuarioResource.data != null) {
                    mMasterSession.update();
                    // finish then runs onDestroy, which stops the Sinch client, the GPS service
                    // and the alarm.
                    finish();
                }else{
                    showErrorDialog("Error en Transacción", usuarioResource.message, () -> {});
                }
            }, e -> {
                hideProgress();
                showErrorDialog("Error en Transacción", e.getMessage(), () -> {});
            }));

    }

    /**
     * Each position replaces content_frame with a new instance tagged with its class name; that
     * tag is how the forwarding methods find ServiceFragment, and positions outside 0 to 9 do
     * nothing. For example, nav_consultar_tarifa passes 8, which shows TarifarioFragment.
     */
    public void setContentFragment(int position){
        switch (position){
            case 0:
                FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                // commit only schedules the transaction, so findFragmentByTag called right after
                // it in the same pass may not see the new fragment yet.
                mFragmentTransaction.replace(R.id.content_frame, new ServiceFragment(), ServiceFragment.class.getName());
                mFragmentTransaction.commit();
                break;
            case 1:
                FragmentTransaction mFragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction1.replace(R.id.content_frame, new SancionesFragment(), SancionesFragment.class.getName());
                mFragmentTransaction1.commit();
                break;
            case 2:
                FragmentTransaction mFragmentTransaction2 = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction2.replace(R.id.content_frame, new BeneficiosFragment(), BeneficiosFragment.class.getName());
                mFragmentTransaction2.commit();
                break;
            case 3:
                FragmentTransaction mFragmentTransaction3 = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction3.replace(R.id.content_frame,new MensajesFragment(), MensajesFragment.class.getName());
                mFragmentTransaction3.commit();
                break;
            case 4:
                FragmentTransaction mFragmentTransaction4 = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction4.replace(R.id.content_frame, new ServiciosFragment(), ServiciosFragment.class.getName());
                mFragmentTransaction4.commit();
                break;
            case 5:
                FragmentTransaction mFragmentTransaction5 = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction5.replace(R.id.content_frame, new LiquidacionFragment(), LiquidacionFragment.class.getName());
                mFragmentTransaction5.commit();
                break;
            case 6:
                FragmentTransaction mFragmentTransaction6 = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction6.replace(R.id.content_frame,new CompromisosFragment(), CompromisosFragment.class.getName());
                mFragmentTransaction6.commit();
                break;
            case 7:
                FragmentTransaction mFragmentTransaction7 = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction7.replace(R.id.content_frame,new FacturasFragment(), FacturasFragment.class.getName());
                mFragmentTransaction7.commit();
                break;
            case 8:
                FragmentTransaction mFragmentTransaction8 = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction8.replace(R.id.content_frame,new TarifarioFragment(), TarifarioFragment.class.getName());
                mFragmentTransaction8.commit();
                break;
            case 9:
                FragmentTransaction mFragmentTransaction9 = getSupportFragmentManager().beginTransaction();
                mFragmentTransaction9.replace(R.id.content_frame,new ConsultaFragment(), ConsultaFragment.class.getName());
                mFragmentTransaction9.commit();
                break;
            default:break;
        }
    }

    //OTRAS FUNCIONALIDADES
    private void bindServiceSinch(){//INICIALIZAR LOS SERVICIOS
        // Bound through the application context, so onDestroy must unbind through the same
        // context, as it does.
        Intent mSinchServiceIntent = new Intent(this, SinchService.class);
        getApplicationContext().bindService(mSinchServiceIntent, this, BIND_AUTO_CREATE);
    }

    /**
     * The caller shows the progress dialog before calling; both the success and the error path
     * hide it here.
     */
    private void SincronizacionPrincipal(Usuario usuario) {

        mDisposable.add(mSincronizacionViewModel.obtenerDataMaestra(usuario.getUsuarioToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(informacionResource -> {
                hideProgress();
                if (informacionResource.data != null) {
                    // The success message is taken from the "msg" entry of the returned data.
                    String msg = informacionResource.data.get("msg").toString();
                    showSuccessDialog("Sincronización Exitosa", msg, () -> {
                        // After a successful sync, the success dialog's callback asks
                        // ServiceFragment, if it is current, to show its bottom navigation.
                        Fragment serviceFragment = getSupportFragmentManager().findFragmentByTag(
                                ServiceFragment.class.getName()
                        );

                        if (serviceFragment != null)
                            ((ServiceFragment) serviceFragment).showBottonNavigation();
                    });
                }else{
                    showErrorDialog("Sincronización Fallida", informacionResource.message, () -> {});
                }
            }, e -> {
                hideProgress();
                showErrorDialog(
                        "Sincronización Fallida",
                        "Error al intentar sincronizar la información inicial, favor de intentarlo nuevamente.",
                        () -> {}
                );
            }));
    }

    //PARA EL TOOLBAR
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //PARA EL MENU DE NAVEGACION
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Drawer items map to setContentFragment positions; sync, password change and exit take
        // other routes.
        if (id == R.id.nav_home_aplicacion) {
            setContentFragment(0);

        } else if (id == R.id.nav_consultar_placa) {
            setContentFragment(9);

        } else if (id == R.id.nav_consultar_tarifa) {
            setContentFragment(8);

        } else if (id == R.id.nav_registrar_beneficio) {
            setContentFragment(2);

        } else if (id == R.id.nav_sincronizar_maestros) {
            // The progress dialog shown here is hidden inside SincronizacionPrincipal.
            showProgress("Mensaje", "Sincronizado información inicial.");
            SincronizacionPrincipal(mMasterSession.values.currentUsuario);

        } else if (id == R.id.nav_reporte_servicios) {
            setContentFragment(4);

        } else if (id == R.id.nav_reporte_compromisos) {
            setContentFragment(6);

        } else if (id == R.id.nav_reporte_suspensiones) {
            setContentFragment(1);

        } else if (id == R.id.nav_reporte_liquidacion) {
            setContentFragment(5);

        } else if (id == R.id.nav_reporte_facturas) {
            setContentFragment(7);

        } else if (id == R.id.nav_reporte_mensajes) {
            setContentFragment(3);

        } else if (id == R.id.nav_cambiar_clave) {
            Intent intent = new Intent(MainActivity.this, CambiarClaveActivity.class);
            // Request code 7777 is matched in onActivityResult to handle the password change
            // result.
            startActivityForResult(intent, 7777);

        } else if (id == R.id.nav_salir_app) {

            // Exit from the drawer is blocked by isUsuarioEnServicio, while onBackPressed checks
            // states "004" and "005" and currentServicio instead.
            if(!mMasterSession.values.currentUsuario.isUsuarioEnServicio()) salirApp();
            else showErrorDialog("Unidad con Servicio",
                        "Actualmente tiene un servicio en ejecución o se" +
                                "encuentra ocupado, favor de finalizar el servicio " +
                                "para salir del sistema.",
                        () -> {});
        }

        // Every branch reaches this, so the drawer closes after any item, including the sync and
        // dialog items.
        drawer_main.closeDrawer(GravityCompat.START);//when any item clicked, the drawer will be closed
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding happens before the configuration check, so each instance releases its own
        // binding and the recreated one binds again in onCreate.
        getApplicationContext().unbindService(this);
        // A configuration change creates the screen again: the session, GPS and sending go on
        if (isChangingConfigurations()) return;
        // Only a real destroy gets here: the Sinch client, GPS service and alarm are stopped and
        // the user is saved locally as inactive with state "999", with no server call. Any
        // exception is only logged and skips the steps after it.
        try {
            if (mSinchServiceInterface != null) {
                mSinchServiceInterface.stopClient();
            }

            if(Tools.isServiceActivate(this, ServiceGPS.class)){
                Intent mIntent = new Intent(MainActivity.this, ServiceGPS.class);
                stopService(mIntent);
            }

            ReceiverWS.cancelAlarm();

			//ACTUALIZO ESTADO
            mMasterSession.values.currentUsuario.setUsuarioActivo(false);
            mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("999");

			//ACTUALIZO LA SESION
			mMasterSession.update();

        } catch (Exception e) {
            Log.w(LOG_TAG, e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only a second back press can lead to logout.
        if (drawer_main.isDrawerOpen(GravityCompat.START)) {
            drawer_main.closeDrawer(GravityCompat.START);

        } else {

            // The session is read again from the singleton before the state check.
            mMasterSession = MasterSession.getInstance(getApplicationContext());
            // Exit is refused while the last state is "004" or "005" or a current service exists.
            if (
                    mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("004") ||
                    mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("005") ||
                    mMasterSession.values.currentServicio != null
            ) {
                showErrorDialog(
                        "Unidad con Servicio",
                        "Actualmente tiene un servicio en ejecución o se" +
                                "encuentra ocupado, favor de finalizar el servicio " +
                                "para salir del sistema.",
                        () -> {}
                );

            }else{
                salirApp();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful password change forces a logout through the server and a return to
        // LoginActivity; any other result for 7777 only shows a message.
        if (requestCode == 7777 && resultCode == RESULT_OK) {
            // When the driver is in service the session stays open and only the dialog appears.
            if(!mMasterSession.values.currentUsuario.isUsuarioEnServicio()) {
                showProgress("", "Cerrando Sesión...");
                mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("999");
                mMasterSession.values.currentUsuario.setUsuarioActivo(false);

                mDisposable.add(mUsuarioViewModel.actualizarEstado(mMasterSession.values.currentUsuario)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(usuarioResource -> {
                        hideProgress();
                        if (usuarioResource.data != null) {
                            mMasterSession.update();

                            // Opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP once the server
                            // accepted the state change and the session was saved.
                            mNavigation.startActivity(
                                    MainActivity.this,
                                    null,
                                    LoginActivity.class,
                                    true,
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            );
                        }else{
                            showErrorDialog("Error en Transacción", usuarioResource.message, () -> {});
                        }
                    }, e -> {
                        hideProgress();
                        showErrorDialog("Error en Transacción", e.getMessage(), () -> {});
                    }));

            }else{
                showErrorDialog(
                        "Unidad con Servicio",
                        "Actualmente tiene un servicio en ejecución o se" +
                                "encuentra ocupado, favor de finalizar el servicio " +
                                "para reingresar al sistema.",
                        () -> {}
                );
            }

        }else if (requestCode == 7777) {
            MessageUtil.message(this, "No se pudo realizar el cambio de contraseña.");
        }
    }


    @Override
    public void onActivateSendGPS(boolean status) {

        if(status){
            // The broadcast is sent to ReceiverWS with its CUSTOM_INTENT action. Request code 23
            // with FLAG_UPDATE_CURRENT means repeated calls match the same PendingIntent, so
            // AlarmManager replaces the pending alarm instead of adding another.
            Intent _intent = new Intent(MainActivity.this, ReceiverWS.class);
            _intent.setAction(ReceiverWS.CUSTOM_INTENT);
            PendingIntent pintent = PendingIntent
                    .getBroadcast(MainActivity.this, 23,
                            _intent, PendingIntent.FLAG_UPDATE_CURRENT
                    );

            // The trigger time is now, so the first broadcast fires right away.
            long firstTime = System.currentTimeMillis();

            AlarmManager am = (AlarmManager) MainActivity.this.getSystemService(MainActivity.this.ALARM_SERVICE);
            // API 23 and above use an alarm-clock alarm, which is delivered exactly even in Doze;
            // API 21 and 22 use setExact; older releases use set, which is inexact from API 19.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){ // Si la versión es Marshmallow
                AlarmManager.AlarmClockInfo ac = new AlarmManager.AlarmClockInfo(firstTime, pintent);
                am.setAlarmClock(ac, pintent);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){ // Si la versión es Lollipop
                am.setExact(AlarmManager.RTC_WAKEUP, firstTime, pintent);
            }else{ // Si es otra anterior
                am.set(AlarmManager.RTC_WAKEUP, firstTime, pintent);
            }

        }else{
            try {
                // Cancelling goes through ReceiverWS, and any exception is only logged.
                ReceiverWS.cancelAlarm();

            } catch (Exception e) {
                Log.w(LOG_TAG, e.getMessage());
            }

        }

    }

    @Override
    public void onConfigureNavigationDrawer(Toolbar toolbar) {

        // Builds a toggle for the toolbar a fragment supplies, with the same settings as
        // initToogleMain, and stores it in toggle_main.
        toggle_main = new ActionBarDrawerToggle(
            this,
            drawer_main,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ); //set toogle_main open and close icon

        drawer_main.addDrawerListener(toggle_main);
        toggle_main.setDrawerIndicatorEnabled(false);
        toggle_main.setToolbarNavigationClickListener(v -> drawer_main.openDrawer(Gravity.START));
        toggle_main.setHomeAsUpIndicator(R.mipmap.ic_launcher_main);
        toggle_main.syncState();

    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Only the SinchService component is handled; other components are ignored.
        if (SinchService.class.getName().equals(componentName.getClassName())){
            // Activated but not logged in: sinchServiceLogged becomes true only in onStarted.
            mMasterSession.values.sinchServiceActivated = true;
            mMasterSession.values.sinchServiceLogged = false;
            mMasterSession.update();

            mSinchServiceInterface = (SinchService.SinchServiceInterface) iBinder;
            // Registers this activity so onStarted or onStartFailed hides the progress dialog
            // shown below.
            mSinchServiceInterface.setStartListener(this);

            // Both branches start the client with the driver ID; an already started client is
            // stopped first, so it restarts for the current session's driver.
            if(!mSinchServiceInterface.isStarted()){
                showProgress("", "Validando disponibilidad para llamadas.");
                Log.w(LOG_TAG, mMasterSession.values.currentUsuario.getUsuarioIDConductor());
                mSinchServiceInterface.startClient(mMasterSession.values.currentUsuario.getUsuarioIDConductor());

            }else{
                showProgress("", "Validando disponibilidad para llamadas.");
                Log.w(LOG_TAG, mMasterSession.values.currentUsuario.getUsuarioIDConductor());
                mSinchServiceInterface.stopClient();
                mSinchServiceInterface.startClient(mMasterSession.values.currentUsuario.getUsuarioIDConductor());
            }

        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Clears the interface so the session flags show that calls are unavailable.
        if (SinchService.class.getName().equals(componentName.getClassName())){
            mSinchServiceInterface = null;
            mMasterSession.values.sinchServiceActivated = false;
            mMasterSession.values.sinchServiceLogged = false;
            mMasterSession.update();
        }
    }

    @Override
    public void onStartFailed(SinchError error) {
        // The progress dialog from onServiceConnected is hidden here, and both flags are reset so
        // the session shows calls as unavailable.
        Toast.makeText(
                this,
                "No se pudo iniciar el servicio para llamadas desde la aplicación: " + error.toString(),
                Toast.LENGTH_LONG
        ).show();

        mMasterSession.values.sinchServiceLogged = false;
        mMasterSession.values.sinchServiceActivated = false;
        mMasterSession.update();
        hideProgress();
    }

    @Override
    public void onStarted() {
        // The Sinch client is ready: the flag is saved and the validation progress ends.
        mMasterSession.values.sinchServiceLogged = true;
        mMasterSession.update();
        hideProgress();
    }

    @Override
    public void calificarServicio() {
        // ServiceFragment is found by the tag setContentFragment gave it; when another fragment
        // has replaced it the lookup returns null and nothing happens.
        Fragment serviceFragment = getSupportFragmentManager().findFragmentByTag(ServiceFragment.class.getName());
        if (serviceFragment != null) ((ServiceFragment) serviceFragment).calificarServicio();
    }

    @Override
    public void muestraServicioLite() {
        Fragment serviceFragment = getSupportFragmentManager().findFragmentByTag(ServiceFragment.class.getName());
        if (serviceFragment != null) ((ServiceFragment) serviceFragment).muestraServicioLite();
    }

    @Override
    public void rechazarServicio() {
        Fragment serviceFragment = getSupportFragmentManager().findFragmentByTag(ServiceFragment.class.getName());
        if (serviceFragment != null) ((ServiceFragment) serviceFragment).rechazarServicio();
    }

    @Override
    public void updateBottomNavigation(boolean visibility) {
        Fragment serviceFragment = getSupportFragmentManager().findFragmentByTag(ServiceFragment.class.getName());
        if (serviceFragment != null) ((ServiceFragment) serviceFragment).updateBottomNavigation(visibility);
    }

    @Override
    public void realizarLlamada(String telefono) {
        try {
            // callUser takes the phone number; only MissingPermissionException is caught here.
            Call call = mSinchServiceInterface.callUser(telefono);
            // A null call means the client could not place it, so the driver is told to restart
            // the app.
            if (call == null) {

                Toast.makeText(
                        this,
                        "El servicio de llamadas no se inició, reinicie la aplicación y vuelva a realizar la llamada.",
                        Toast.LENGTH_LONG
                ).show();

            }else{
                String callId = call.getCallId();

                Intent callScreen = new Intent(this, LlamadaActivity.class);
                // LlamadaActivity receives TIPO_LLAMADA 2 and the call ID in its extras.
                callScreen.putExtra("TIPO_LLAMADA", 2);
                callScreen.putExtra("CALL_ID", callId);
                startActivity(callScreen);

            }

        } catch (MissingPermissionException e) {
            // Asks for the permission the SDK reported, with request code 0; the call is not
            // retried, so the driver must call again after granting it.
            ActivityCompat.requestPermissions(this, new String[]{e.getRequiredPermission()}, 0);
        }


    }

}
