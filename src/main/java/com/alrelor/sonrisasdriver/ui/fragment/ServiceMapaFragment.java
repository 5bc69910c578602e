/*
 * Drives the driver's map screen: a Google map with driver, pickup and destination markers, a
 * bottom sheet describing the current offer or service, and buttons that move that service from
 * one state code to the next. Nearly all state lives in the MasterSession singleton: the current
 * user, the full service, the offered ServicioLite, and the street-service and cancel flags.
 * Handlers change those values, persist them with update() and then redraw the sheet.
 * onViewCreated rebuilds the screen from whatever the session holds, and local broadcasts push
 * location updates and cancellations. Button clicks copy the service, stamp it with the latest
 * position in actualizarEstadoServicio, send it through the view models and re-render on success.
 * Marker helpers do nothing until onMapReady has set googleMapView; onMapReady then redraws the
 * markers from the session.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Mensaje;
import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.core.domain.entity.ServicioLite;
import com.alrelor.core.domain.entity.ServicioParada;
import com.alrelor.core.domain.entity.Ubicacion;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.core.utis.DateUtil;
import com.alrelor.core.utis.ElapsedTimer;
import com.alrelor.core.utis.MathUtil;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.activity.BaseActivity;
import com.alrelor.sonrisasdriver.ui.contract.ICallbackResultFragmenDialog;
import com.alrelor.sonrisasdriver.ui.contract.IFragmentService;
import com.alrelor.sonrisasdriver.ui.utils.Tools;
import com.alrelor.sonrisasdriver.ui.utils.ViewAnimation;
import com.alrelor.sonrisasdriver.viewmodel.ServicioViewModel;
import com.alrelor.sonrisasdriver.viewmodel.UsuarioViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

public class ServiceMapaFragment extends BaseFragment implements ICallbackResultFragmenDialog<Object>, OnMapReadyCallback {

    /**
     * Tag for every Log call in this class; it is built from ServiceFragment's simple name, so
     * these lines are logged under that class's name.
     */
    static final String LOG_TAG = ServiceFragment.class.getSimpleName();

    private View root_view;
    /**
     * Host activity, cast in onAttach and set back to null in onDetach; it receives the
     * bottom-navigation, call, rejection and rating requests made from this screen.
     */
    private IFragmentService mListener;
    /**
     * Scratch transaction and manager that each showDialog method overwrites before showing its
     * dialog; nothing is carried over from one dialog to the next.
     */
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;

    /**
     * Session singleton that holds the current user, service, offer and flags; several methods
     * fetch it again with getInstance before reading it.
     */
    MasterSession mMasterSession;
    /**
     * Fragment-scoped view models created in onCreate: ServicioViewModel for service lookups,
     * assignment, notification and updates; UsuarioViewModel for unit state changes and stored
     * positions.
     */
    ServicioViewModel mServicioViewModel;
    UsuarioViewModel mUsuarioViewModel;

    /**
     * Idle-state button panel, shown when the user is active and no offer or service is on screen.
     */
    @BindView(R.id.ln_content_buttons)
    LinearLayout ln_content_buttons;
    /**
     * Panel shown instead of the idle buttons when the user is not active.
     */
    @BindView(R.id.ln_content_offline)
    LinearLayout ln_content_offline;
    @BindView(R.id.txt_mensaje_dia)
    TextView txt_mensaje_dia;
    /**
     * Message-of-the-day card, hidden while an offer or service is displayed and shown again by
     * limpiarLayoutServicio.
     */
    @BindView(R.id.crd_servicio_mensaje)
    CardView crd_content_mensaje;
    @BindView(R.id.ln_expand_mensaje)
    LinearLayout ln_expand_mensaje;
    @BindView(R.id.btn_toggle_info)
    ImageButton bt_toggle_info;
    @BindView(R.id.btn_hide_info)
    Button bt_hide_info;
    @BindView(R.id.fab_more_options)
    FloatingActionButton fab_more_options;
    @BindView(R.id.fab_center_gps)
    FloatingActionButton fab_center_gps;
    @BindView(R.id.fab_liberar_unidad)
    FloatingActionButton fab_liberar_unidad;
    @BindView(R.id.fab_buscar_servicio)
    FloatingActionButton fab_buscar_servicio;
    /**
     * Accept and reject buttons; only populatedServicioLite makes them visible, for a pending
     * offer, and hide_fabs_servicio hides them again.
     */
    @BindView(R.id.fab_servicio_aceptar)
    AppCompatButton fab_servicio_aceptar;
    @BindView(R.id.fab_servicio_rechazar)
    AppCompatButton fab_servicio_rechazar;
    /**
     * Secondary service buttons whose icon and tint populatedServicio sets per state; what a click
     * does depends on the state code, checked in fab_opcion1_servicio and fab_opcion2_servicio.
     */
    @BindView(R.id.fab_servicio_opc1)
    FloatingActionButton fab_servicio_opc1;
    @BindView(R.id.fab_servicio_opc2)
    FloatingActionButton fab_servicio_opc2;
    @BindView(R.id.fab_servicio_opcFono)
    FloatingActionButton fab_servicio_opcFono;
    /**
     * Waiting-time chronometer, started by iniciarCronometroEspera and set to a fixed elapsed
     * value by mostrarTiempoEspera.
     */
    @BindView(R.id.chr_tiempo_espera)
    Chronometer chr_tiempo_espera;
    @BindView(R.id.fab_servicio_calle)
    FloatingActionButton fab_servicio_scalle;

    /**
     * Main action buttons; populatedServicio and populatedServicioCalle set their labels per
     * state, but their click handlers decide what to do from the state code, not from the label.
     */
    @BindView(R.id.btn_servicio_primero)
    AppCompatButton btn_servicio_primero;
    @BindView(R.id.btn_servicio_segundo)
    AppCompatButton btn_servicio_segundo;

    @BindView(R.id.txt_servicio_cliente)
    TextView txt_servicio_cliente;
    @BindView(R.id.txt_servicio_tipohora)
    TextView txt_servicio_tipohora;
    @BindView(R.id.txt_servicio_zona)
    TextView txt_servicio_zona;
    @BindView(R.id.txt_servicio_origen)
    TextView txt_servicio_origen;
    @BindView(R.id.txt_servicio_destino)
    TextView txt_servicio_destino;
    @BindView(R.id.txt_servicio_referencia)
    TextView txt_servicio_referencia;
    /**
     * Secret key text; its row is made visible only in the "09" branch of populatedServicio and
     * hidden by every other layout method.
     */
    @BindView(R.id.txt_clave_secreta)
    TextView txt_clave_secreta;
    @BindView(R.id.txt_servicio_tipo)
    TextView txt_servicio_tipo;
    @BindView(R.id.txt_servicio_modalidad)
    TextView txt_servicio_modalidad;
    @BindView(R.id.ln_servicio_modalidad)
    LinearLayout ln_servicio_modalidad;
    @BindView(R.id.txt_servicio_mpago)
    TextView txt_servicio_mpago;
    @BindView(R.id.ln_content_secretkey)
    LinearLayout ln_content_secretkey;
    /**
     * Counters for the two stop types; shown in the later states and refreshed by sendResult after
     * a stop is added.
     */
    @BindView(R.id.txt_servicio_parada_tm)
    TextView txt_servicio_parada_tm;
    @BindView(R.id.txt_servicio_parada_ts)
    TextView txt_servicio_parada_ts;
    @BindView(R.id.txt_servicio_telefono)
    TextView txt_servicio_telefono;
    @BindView(R.id.vw_separador)
    View vw_separador;
    @BindView(R.id.ln_servicio_telefono)
    LinearLayout ln_servicio_telefono;
    @BindView(R.id.ln_servicio_tipo)
    LinearLayout ln_servicio_tipo;
    @BindView(R.id.ln_servicio_mpago)
    LinearLayout ln_servicio_mpago;
    @BindView(R.id.vw_separador_puntos)
    View vw_separador_puntos;
    @BindView(R.id.ln_acciones)
    LinearLayout ln_acciones;


    /**
     * Bottom sheet container driven by bottomSheetBehavior; limpiarLayoutServicio sets it to GONE.
     */
    @BindView(R.id.bts_servicio)
    LinearLayout bts_servicio;
    /**
     * Shadow drawn above the sheet, hidden while the sheet is fully expanded.
     */
    @BindView(R.id.top_shadow)
    View top_shadow_servicio;

    /**
     * Behavior attached to bts_servicio in setUpBottonSheetNav; the populate methods change its
     * state, so it must exist before they run.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Last confirmation dialog built by servicio_segundo_boton, kept in a field so that its own
     * button handlers can dismiss it.
     */
    private MaterialDialog mDialogSession;
    private SupportMapFragment mapFragment;
    /**
     * Null until onMapReady; marker helpers test it and skip drawing while it is null.
     */
    private GoogleMap googleMapView;
    /**
     * State code of the session's service captured before a button action; it is written back onto
     * that service when the update request fails.
     */
    private String estadoPrevio = "";
    /**
     * True while the more-options menu is open; popupatedViewUnidad and limpiarLayoutServicio
     * click the main button to close it.
     */
    private boolean rotateFabAction = false;

    /**
     * Current map markers; each helper removes the old marker before adding a new one, and
     * clearPosicionesServicio nulls origin and destination.
     */
    private Marker markerDestino, markerOrigen, markerDriver;
    /**
     * Receivers registered from onViewCreated and unregistered in onDestroy.
     */
    private BroadcastReceiver locationReceiver, cancelReceiver;
    /**
     * Last location received by broadcast; used as a fallback position when no stored positions
     * exist and when the driver marker is recentered.
     */
    Location currentlocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment, so they live as long as it does;
        // getActivity must be non-null at this point.
        mServicioViewModel = ViewModelProviders.of(this, new ServicioViewModel.Factory(Objects.requireNonNull(getActivity().getApplication()))).get(ServicioViewModel.class);
        mUsuarioViewModel = ViewModelProviders.of(this, new UsuarioViewModel.Factory(getActivity().getApplication())).get(UsuarioViewModel.class);
        // First read of the session; populatedServicioLite, actualizarEstadoServicio and others
        // fetch the instance again before using it.
        mMasterSession = MasterSession.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container; binding here must happen before
        // onViewCreated, which uses the bound views.
        root_view = inflater.inflate(R.layout.fragment_mapa_service, container, false);
        ButterKnife.bind(this,root_view);

        return root_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The sheet behavior is set up first because the populate calls below change its state.
        setUpBottonSheetNav();
        // The map arrives asynchronously, so markers requested further down are usually skipped;
        // onMapReady redraws them from the session.
        setUpMapFragment();
        setUpMessageInfo();
        setUpFloatinButton();

        /* iniciar datos iniciales */

        popupatedViewUnidad(mMasterSession.values.currentUsuario);

        // A pending offer without a full service: the user is reset to last state "001" and out of
        // service, the change is persisted, and the offer sheet is shown.
        if(mMasterSession.values.currentServicioLite != null && mMasterSession.values.currentServicio == null){
            Log.w(LOG_TAG,"Con servicio temporal");
            mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("001");
            mMasterSession.values.currentUsuario.setUsuarioEnServicio(false);
            mMasterSession.update();

            populatedServicioLite(mMasterSession.values.currentServicioLite);
        }

        // Receivers are registered before the branches below run, so a cancellation broadcast can
        // be handled as soon as the screen is restored.
        configureBroadcastReceiver();
        configureBroadcastCancelarServicio();

        // A cancel flag left in the session takes priority and releases the service instead of
        // restoring it.
        if (mMasterSession.values.cancelarServicio) {
            liberarServicio();

        } else if (mMasterSession.values.currentServicio != null) {

            // The whole restored service is logged as JSON at warning level.
            Gson gson = new GsonBuilder().create();
            Log.w(LOG_TAG, gson.toJson(mMasterSession.values.currentServicio));

            // Restoring an active service marks the user with last state "004", in service and
            // active before any rendering.
            mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("004");
            mMasterSession.values.currentUsuario.setUsuarioEnServicio(true);
            mMasterSession.values.currentUsuario.setUsuarioActivo(true);
            mMasterSession.update();

            // A street service needs a ServicioLite because populatedServicioCalle reads its date;
            // when none exists, one is built with ID "-1", the current date, a generic client name
            // and reference, the user's coordinates and the service's state.
            if (mMasterSession.values.currentServicio.getServicioProcedencia().equals("CALLE")) {

                Log.w(LOG_TAG, "Con servicio de calle");
                if (mMasterSession.values.currentServicioLite == null) {

                    mMasterSession.values.currentServicioLite = new ServicioLite();
                    mMasterSession.values.currentServicioLite.setServicioID("-1");
                    mMasterSession.values.currentServicioLite.setServicioFecha(DateUtil.getDateHour());
                    mMasterSession.values.currentServicioLite.setServicioIDCliente("-1");
                    mMasterSession.values.currentServicioLite.setServicioNombreCliente("Cliente Foráneo");
                    mMasterSession.values.currentServicioLite.setServicioReferencia("Servicio de calle, unidad ocupada temporalmente.");
                    mMasterSession.values.currentServicioLite.setServicioLatitudOrigen(mMasterSession.values.currentUsuario.getUsuarioLatitud());
                    mMasterSession.values.currentServicioLite.setServicioLongitudOrigen(mMasterSession.values.currentUsuario.getUsuarioLongitud());
                    mMasterSession.values.currentServicioLite.setServicioIDEstado(mMasterSession.values.currentServicio.getServicioIDEstado());
                }

                // Flags the session as holding a street service; consultarServicio and
                // liberarUnidad clear this flag again.
                mMasterSession.values.conServicioCalle = true;

                mMasterSession.values.currentUsuario.setUsuarioEnServicio(true);
                mMasterSession.values.currentUsuario.setUsuarioActivo(true);
                mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("004");

                // The service is tagged with the user's phone, mobile ID and driver ID before it
                // is persisted and drawn.
                mMasterSession.values.currentServicio.setServicioUsuario(mMasterSession.values.currentUsuario.getUsuarioCelular());
                mMasterSession.values.currentServicio.setServicioIDMovil(mMasterSession.values.currentUsuario.getUsuarioIDMovil());
                mMasterSession.values.currentServicio.setServicioIDConductor(mMasterSession.values.currentUsuario.getUsuarioIDConductor());
                mMasterSession.update();

                populatedServicioCalle(mMasterSession.values.currentServicio);

            } else {
                Log.w(LOG_TAG, "Con servicio completo");
                // Any origin other than "CALLE" is rendered with the full-service layout.
                populatedServicio(mMasterSession.values.currentServicio);
            }

        }else if(mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("004") || mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("005")){
            // With no stored service but a last user state of "004" or "005", the server is asked
            // for the service in progress.
            consultarServicioAtencion();
        }

    }

    /**
     * The sheet starts collapsed and cannot be hidden by dragging; the callback hides the top
     * shadow only in STATE_EXPANDED and shows it in every other state.
     */
    private void setUpBottonSheetNav(){
        bottomSheetBehavior = BottomSheetBehavior.from(bts_servicio);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                if(newState == BottomSheetBehavior.STATE_EXPANDED){
                    top_shadow_servicio.setVisibility(View.GONE);
                }else{
                    top_shadow_servicio.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
    }

    private void setUpMessageInfo(){

        // The message text is used when both the message and its content are non-null; otherwise
        // the fixed "No hay mensaje definido" text is shown.
        Mensaje mensaje = mMasterSession.values.currentUsuario.getUsuarioMensajeDia();
        String phrase = "No hay mensaje definido";

        if(mensaje != null){

            if(mMasterSession.values.currentUsuario.getUsuarioMensajeDia().getMensajeContenido() != null)
                phrase = mMasterSession.values.currentUsuario.getUsuarioMensajeDia().getMensajeContenido();

            txt_mensaje_dia.setText(phrase);
        }else{
            txt_mensaje_dia.setText("No hay mensaje definido");
        }

        // Both buttons pass bt_toggle_info, so the arrow's rotation tracks the expanded state even
        // when the hide button is used.
        bt_toggle_info.setOnClickListener(view -> toggleSectionInfo(bt_toggle_info));
        bt_hide_info.setOnClickListener(view -> toggleSectionInfo(bt_toggle_info));
    }

    private void setUpFloatinButton(){

        // The four secondary buttons start in their hidden position so that the first click on the
        // main button can show them.
        ViewAnimation.initShowOut(fab_center_gps);
        ViewAnimation.initShowOut(fab_liberar_unidad);
        ViewAnimation.initShowOut(fab_servicio_scalle);
        ViewAnimation.initShowOut(fab_buscar_servicio);

        fab_more_options.setOnClickListener(view -> {
            // The flag is flipped, then replaced by rotateFab's return value, and the show or hide
            // branch follows that returned value.
            rotateFabAction = !rotateFabAction;
            rotateFabAction = ViewAnimation.rotateFab(view, rotateFabAction);

            if (rotateFabAction) {
                ViewAnimation.showIn(fab_center_gps);
                ViewAnimation.showIn(fab_liberar_unidad);
                ViewAnimation.showIn(fab_servicio_scalle);
                ViewAnimation.showIn(fab_buscar_servicio);
            } else {
                ViewAnimation.showOut(fab_center_gps);
                ViewAnimation.showOut(fab_liberar_unidad);
                ViewAnimation.showOut(fab_servicio_scalle);
                ViewAnimation.showOut(fab_buscar_servicio);
            }
        });

        fab_center_gps.setOnClickListener(view -> centerPositionGPS());
        // The progress dialog opened here is closed by liberarUnidad's success or error callback.
        fab_liberar_unidad.setOnClickListener(view -> {
            showProgress("Actualización", "Actualizando estado de movil.");
            liberarUnidad();
        });
        // Creating a street service and looking up the assigned service both run straight from
        // their buttons, with no confirmation step.
        fab_servicio_scalle.setOnClickListener(view -> insertarServicioCalle());
        fab_buscar_servicio.setOnClickListener(view -> consultarServicio());

    }

    private void setUpMapFragment(){
        // Finds the map child fragment by its ID; onMapReady is called on this fragment once the
        // map is ready.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.frm_mapa_principal);
        mapFragment.getMapAsync(this);
    }

    private void configureBroadcastReceiver() {

        // Each location broadcast stores the position in the session user as strings, persists it,
        // replaces the driver marker and re-fits the camera; a broadcast without the "location"
        // extra is only logged.
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                Location location = intent.getParcelableExtra("location");
                if (location != null) {
                    // Concatenating a double uses Double.toString, so 12.5 becomes "12.5";
                    // onMapReady and centerPositionGPS parse these strings back into numbers.
                    mMasterSession.values.currentUsuario.setUsuarioLatitud(""+location.getLatitude());
                    mMasterSession.values.currentUsuario.setUsuarioLongitud(""+location.getLongitude());
                    mMasterSession.update();

                    //draw user position on map
                    drawUserPositionMarker(location);
                    zoomMapToPositionCenter();
                } else {
                    Log.w(LOG_TAG, "location=null in broadcastreceiver");
                }
            }
        };

        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).
                registerReceiver(locationReceiver, new IntentFilter(Tools.ACTION_LOCATION_BROADCAST));

    }

    private void configureBroadcastCancelarServicio() {

        // Cancellation broadcasts carry a service as JSON in the "servicio" extra; it is released
        // here only when the session holds a service and its ID matches the incoming one.
        cancelReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String data = intent.getStringExtra("servicio");
                Log.w(LOG_TAG, "" + data);
                if (data != null) {
                    // Dates in the payload must follow yyyy-MM-dd'T'HH:mm:ss, with no time zone or
                    // fraction of a second, or Gson fails to parse them.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
                    Servicio servicio = gson.fromJson(data, Servicio.class);
                    if (mMasterSession.values.currentServicio != null && servicio.getServicioID() == mMasterSession.values.currentServicio.getServicioID()) {
                        liberarServicio();
                    }
                }
            }
        };

        LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).
                registerReceiver(cancelReceiver, new IntentFilter(Tools.ACTION_INCOMINGCANCEL_BROADCAST));

    }

    private void populatedServicioLite(ServicioLite servLite){

        mMasterSession = MasterSession.getInstance(getContext());
        // An offer cannot replace a running service: the dialog's callback discards the stored
        // offer and persists, leaving the running service on screen.
        if (mMasterSession.values.currentServicio != null) {

            ((BaseActivity) Objects.requireNonNull(getActivity())).showErrorDialog("En Servicio", "Actualmente se encuentra atendiendo un servicio, debe finalizarlo para seleccionar un servicio nuevo",
                    () -> {
                        mMasterSession.values.currentServicioLite = null;
                        mMasterSession.update();
                    });

        } else {

            // The client name is set but its view is hidden, and the secret key row is hidden for
            // offers.
            txt_servicio_cliente.setText(servLite.getServicioNombreCliente());
            txt_servicio_cliente.setVisibility(View.GONE);
            ln_content_secretkey.setVisibility(View.GONE);
            // formatISOToHora receives the date as text built by concatenation, so a null date
            // arrives as "null".
            txt_servicio_tipohora.setText(DateUtil.formatISOToHora("" + servLite.getServicioFecha()));
            txt_servicio_origen.setText(servLite.getServicioDireccionOrigen());

            if(servLite.getServicioDireccionDestino() != null){
                // A null or empty destination shows "No especificado".
                txt_servicio_destino.setText(servLite.getServicioDireccionDestino() != null ? servLite.getServicioDireccionDestino().equals("") ? "No especificado" : servLite.getServicioDireccionDestino() : "No especificado");
            }else
                txt_servicio_destino.setText("No especificado");

            // In offer mode the zone view shows the offer's reference and the reference view shows
            // its order note.
            txt_servicio_zona.setText(servLite.getServicioReferencia());
            txt_servicio_referencia.setText(servLite.getServicioNotaPedido());

            // Only accept and reject are offered; the phone and option buttons, stop counters,
            // detail rows, idle buttons, message card and action row are all hidden.
            fab_servicio_aceptar.setVisibility(View.VISIBLE);
            fab_servicio_rechazar.setVisibility(View.VISIBLE);

            fab_servicio_opcFono.hide();
            fab_servicio_opc1.hide();
            fab_servicio_opc2.hide();

            txt_servicio_parada_tm.setVisibility(View.GONE);
            txt_servicio_parada_ts.setVisibility(View.GONE);
            ln_servicio_tipo.setVisibility(View.GONE);
            ln_servicio_mpago.setVisibility(View.GONE);
            ln_servicio_modalidad.setVisibility(View.GONE);
            ln_servicio_telefono.setVisibility(View.GONE);
            vw_separador_puntos.setVisibility(View.GONE);
            ln_content_buttons.setVisibility(View.GONE);
            crd_content_mensaje.setVisibility(View.GONE);
            ln_acciones.setVisibility(View.GONE);

            // The sheet is shown and expanded so that the whole offer is visible.
            bts_servicio.setVisibility(View.VISIBLE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            // The origin helper falls back to the user's stored coordinates when either value is
            // not numeric.
            populatedPosOrigenServicio(servLite.getServicioLatitudOrigen(), servLite.getServicioLongitudOrigen());

            // The destination marker is drawn only when the latitude is present and neither
            // coordinate is the string "0".
            if (servLite.getServicioLatitudDestino() != null)
                if (!servLite.getServicioLatitudDestino().equals("0") && !servLite.getServicioLongitudDestino().equals("0")) {
                    populatedPosDestinoServicio(servLite.getServicioLatitudDestino(), servLite.getServicioLongitudDestino());
                }

            // The offer is saved so that onMapReady and a later onViewCreated can restore it.
            mMasterSession.values.currentServicioLite = servLite;
            mMasterSession.update();

            // Re-fits the camera around the markers drawn above; no full service is in the session
            // here, so the camera does move.
            zoomMapToPositionCenter();
        }
    }

    /**
     * Lays out a full service: shared fields first, then per-state buttons and option buttons,
     * then the camera fit; it runs after a service is restored, accepted, fetched or updated.
     */
    final void populatedServicio(Servicio servicio) {

        if (bts_servicio.getVisibility() != View.VISIBLE)
            bts_servicio.setVisibility(View.VISIBLE);

        ln_content_secretkey.setVisibility(View.GONE);
        ln_acciones.setVisibility(View.VISIBLE);

        // A listener failure, such as a null listener after detach, is logged instead of stopping
        // the render.
        try{
            mListener.updateBottomNavigation(true);
        }catch (Exception ex){
            Log.e(LOG_TAG,ex.getMessage());
        }

        crd_content_mensaje.setVisibility(View.GONE);
        ln_content_buttons.setVisibility(View.GONE);
        // The sheet is collapsed by default; of the cases below, only the first expands it again.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        txt_servicio_cliente.setText(servicio.getServicioNombreCliente());
        txt_servicio_cliente.setVisibility(View.VISIBLE);

        // Header example: an automatic service 123 received at 14:05:09 shows "AUT (123)
        // 14:05:09"; a non-automatic one starts with "OPER" instead.
        txt_servicio_tipohora.setText((servicio.isServicioAutomatico() ? "AUT" : "OPER") + " (" + servicio.getServicioID() + ")" + " " + DateUtil.dateToString(servicio.getServicioFechaRecepcion(), "HH:mm:ss"));
        txt_servicio_origen.setText(servicio.getServicioDireccion());
        // Destination text: null gives an empty string, and an empty value gives "No
        // especificado".
        txt_servicio_destino.setText(servicio.getServicioDireccionDest() != null ? servicio.getServicioDireccionDest().equals("") ? "No especificado" : servicio.getServicioDireccionDest() : "");
        txt_servicio_referencia.setText(servicio.getServicioReferencia());

        txt_servicio_zona.setVisibility(View.VISIBLE);
        txt_servicio_zona.setText(servicio.getServicioZona());

        // A null secret key is displayed as the fixed text "XXXXXXX".
        txt_clave_secreta.setText(servicio.getServicioClaveSecreta() != null ? servicio.getServicioClaveSecreta() : "XXXXXXX");
        // The phone row is hidden for an empty number; tapping the row opens the dialer through
        // llamar_cliente_telefono.
        txt_servicio_telefono.setText(servicio.getServicioTelefono().equals("") ? "" : servicio.getServicioTelefono());
        ln_servicio_telefono.setVisibility(servicio.getServicioTelefono().equals("") ? View.GONE : View.VISIBLE);
        txt_servicio_tipo.setText(servicio.getServicioNombreTipo());
        ln_servicio_tipo.setVisibility(View.VISIBLE);
        // Payment mode "1" shows "Crédito"; any other value shows "Efectivo".
        txt_servicio_mpago.setText(servicio.getServicioModoEmp().equals("1") ? "Crédito" : "Efectivo");
        ln_servicio_mpago.setVisibility(View.VISIBLE);
        ln_servicio_modalidad.setVisibility(View.VISIBLE);

        // Modality checks run in order: external, then hourly, then purchase or delivery, with
        // purchase winning when both are set; when none applies the row is hidden.
        if(servicio.isServicioExterno()) txt_servicio_modalidad.setText("Servicio Externo");
        else if(servicio.isServicioXHoras()) txt_servicio_modalidad.setText("Servicio por Horas");
        else if (servicio.isServicioDelivery() || servicio.isServicioCompra()) txt_servicio_modalidad.setText(servicio.isServicioCompra() ? "Servicio Compra" : "Servicio Delivery");
        else ln_servicio_modalidad.setVisibility(View.GONE);

        // Resets accept and reject, the option buttons and the stop counters, so each case below
        // shows only what its state needs.
        hide_fabs_servicio();

        // Stop counts are displayed by concatenation, so a count of 2 becomes "2".
        txt_servicio_parada_tm.setText("" + servicio.getParadasTM());
        txt_servicio_parada_ts.setText("" + servicio.getParadasTS());

        // Both action buttons and their separator default to visible; the "005" case hides the
        // second button again.
        btn_servicio_primero.setVisibility(View.VISIBLE);
        btn_servicio_segundo.setVisibility(View.VISIBLE);
        fab_servicio_opc1.setEnabled(true);
        vw_separador.setVisibility(View.VISIBLE);

        if (servicio.getServicioLatitudDestino() != null)
            if (!servicio.getServicioLatitudDestino().equals("0") && !servicio.getServicioLongitudDestino().equals("0")) {
                populatedPosDestinoServicio(servicio.getServicioLatitudDestino(), servicio.getServicioLongitudDestino());
            }

        // State code to layout case: "01" gives 1, "05" gives 2, "09" gives 3, "02" or "07" give 4
        // and "005" gives 5; any other code leaves 0, so no case runs and the sheet keeps the
        // defaults set above.
        int counterService = 0;
        switch (servicio.getServicioIDEstado()) {
            case "01":
                counterService = 1;
                break;
            case "05":
                counterService = 2;
                break;
            case "09":
                counterService = 3;
                break;
            case "02":
            case "07":
                counterService = 4;
                break;
            case "005":
                counterService = 5;
                break;
        }

        switch (counterService) {
            case 1:

                // The phone button appears only when the receiving user is "APP" or "EAP"; every
                // case repeats this test.
                if (servicio.getServicioUsuarioRecep().equals("APP") || servicio.getServicioUsuarioRecep().equals("EAP")) {
                    fab_servicio_opcFono.show();
                }

                btn_servicio_primero.setText("CONFIRMAR");
                btn_servicio_segundo.setText("RECHAZAR");

                // Case 1 is the only one that expands the sheet, so the confirm and reject choice
                // is fully visible.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                populatedPosOrigenServicio(servicio.getServicioLatitudOrigen(), servicio.getServicioLongitudOrigen());
                break;

            case 2:

                if (servicio.getServicioUsuarioRecep().equals("APP") || servicio.getServicioUsuarioRecep().equals("EAP")) {
                    fab_servicio_opcFono.show();
                }

                btn_servicio_primero.setText("LLEGA PUNTO");
                btn_servicio_segundo.setText("CANCELAR");

                populatedPosOrigenServicio(servicio.getServicioLatitudOrigen(), servicio.getServicioLongitudOrigen());

                break;

            case 3:

                // Case 3 shows the chronometer and starts it from FechaPunto, and shows the secret
                // key row; option 1 gets the volume icon but is shown, together with the phone
                // button, only for "APP" or "EAP" receivers.
                this.chr_tiempo_espera.setVisibility(View.VISIBLE);
                fab_servicio_opc1.setImageResource(R.drawable.ic_volume_up);

                if (servicio.getServicioUsuarioRecep().equals("APP") || servicio.getServicioUsuarioRecep().equals("EAP")) {
                    fab_servicio_opcFono.show();
                    fab_servicio_opc1.show();
                }

                ln_content_secretkey.setVisibility(View.VISIBLE);

                btn_servicio_primero.setText("SUBE PASAJERO");
                btn_servicio_segundo.setText("PERDIDO");

                iniciarCronometroEspera();
                populatedPosOrigenServicio(servicio.getServicioLatitudOrigen(), servicio.getServicioLongitudOrigen());
                break;

            case 4:

                this.chr_tiempo_espera.setVisibility(View.VISIBLE);

                if (servicio.getServicioUsuarioRecep().equals("APP") || servicio.getServicioUsuarioRecep().equals("EAP")) {
                    fab_servicio_opcFono.show();
                }

                // The option buttons get blue and grey tints and stop icons here;
                // hide_fabs_servicio returns both to grey_500 on the next render.
                fab_servicio_opc1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue_700)));
                fab_servicio_opc2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey_700)));

                fab_servicio_opc1.setImageResource(R.drawable.ic_s_box);
                fab_servicio_opc2.setImageResource(R.drawable.ic_m_box);

                fab_servicio_opc1.show();
                fab_servicio_opc2.show();

                txt_servicio_parada_ts.setVisibility(View.VISIBLE);
                txt_servicio_parada_tm.setVisibility(View.VISIBLE);

                btn_servicio_primero.setText("TERMINAR");
                btn_servicio_segundo.setText("POR TERMINAR");

                // The chronometer is stopped in "02" but not in "07"; mostrarTiempoEspera then
                // sets its base to the FechaPunto-to-FechaSube interval without starting it.
                if (servicio.getServicioIDEstado().equals("02")) {
                    if (chr_tiempo_espera != null)
                        chr_tiempo_espera.stop();
                }

                mostrarTiempoEspera();
                // From case 4 on, the pickup and destination markers are removed, leaving only the
                // driver marker for the camera fit.
                clearPosicionesServicio();
                break;

            case 5:

                this.chr_tiempo_espera.setVisibility(View.VISIBLE);

                if (servicio.getServicioUsuarioRecep().equals("APP") || servicio.getServicioUsuarioRecep().equals("EAP")) {
                    fab_servicio_opcFono.show();
                }

                fab_servicio_opc1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue_700)));
                fab_servicio_opc2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.grey_700)));

                fab_servicio_opc1.setImageResource(R.drawable.ic_s_box);
                fab_servicio_opc2.setImageResource(R.drawable.ic_m_box);

                fab_servicio_opc1.show();
                fab_servicio_opc2.show();
                txt_servicio_parada_ts.setVisibility(View.VISIBLE);
                txt_servicio_parada_tm.setVisibility(View.VISIBLE);

                btn_servicio_primero.setText("TERMINAR");
                // In "005" the second button and its separator are hidden, leaving TERMINAR alone.
                btn_servicio_segundo.setVisibility(View.GONE);
                vw_separador.setVisibility(View.GONE);

                mostrarTiempoEspera();
                clearPosicionesServicio();

                break;
        }

        // The camera fit runs for every state, including unmatched codes.
        zoomMapToPositionCenter();
    }

    private void populatedServicioCalle(Servicio servicio) {

        // Street layout; it needs currentServicioLite because the offer's date fills the header,
        // and only "05" and "02"/"07" set labels, so other states keep whatever labels the buttons
        // already had.
        hide_fabs_servicio();
        ln_content_secretkey.setVisibility(View.GONE);

        // A null name or reference falls back to the same generic texts used when a street service
        // is created.
        txt_servicio_cliente.setText(servicio.getServicioNombreCliente() != null ? servicio.getServicioNombreCliente() : "Cliente Foráneo");
        // The header reads "CALLE - " followed by the hour that LongToHora builds from the offer's
        // date.
        txt_servicio_tipohora.setText("CALLE" + " - " + DateUtil.LongToHora(mMasterSession.values.currentServicioLite.getServicioFecha()));
        txt_servicio_referencia.setText(servicio.getServicioReferencia() != null ? servicio.getServicioReferencia() : "Servicio de calle, unidad ocupada temporalmente.");
        txt_servicio_origen.setText("Pto. sube pasajero");
        txt_servicio_destino.setText("No especificado");

        // Zone, type, payment, modality, phone and separator rows do not apply to street services
        // and are hidden.
        txt_servicio_zona.setVisibility(View.GONE);
        ln_servicio_tipo.setVisibility(View.GONE);
        ln_servicio_mpago.setVisibility(View.GONE);
        ln_servicio_modalidad.setVisibility(View.GONE);
        ln_servicio_telefono.setVisibility(View.GONE);
        vw_separador_puntos.setVisibility(View.GONE);
        ln_content_buttons.setVisibility(View.GONE);

        btn_servicio_primero.setVisibility(View.VISIBLE);
        btn_servicio_segundo.setVisibility(View.VISIBLE);
        vw_separador.setVisibility(View.VISIBLE);
        ln_acciones.setVisibility(View.VISIBLE);
        crd_content_mensaje.setVisibility(View.GONE);

        // Bottom navigation is updated and the sheet shown collapsed before the state-specific
        // labels are set.
        mListener.updateBottomNavigation(true);
        bts_servicio.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        switch (servicio.getServicioIDEstado()) {
            case "05":

                btn_servicio_primero.setText("SUBE PASAJERO");
                btn_servicio_segundo.setText("CANCELAR");
                // Only "05" expands the sheet, showing SUBE PASAJERO and CANCELAR.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                break;

            case "02":
            case "07":

                btn_servicio_primero.setText("TERMINAR");
                btn_servicio_segundo.setVisibility(View.GONE);
                vw_separador.setVisibility(View.GONE);

                break;
        }
        // Street services have no pickup or destination markers, so both are cleared; the
        // following fit leaves the camera where it is while a street service is in the session.
        clearPosicionesServicio();
        zoomMapToPositionCenter();
    }

    /**
     * Replaces the origin marker with the client icon. A non-numeric coordinate is swapped for the
     * user's stored one, so a latitude of "abc" uses the user's latitude. A parse failure is
     * printed after the old marker has already been removed, and nothing happens before
     * onMapReady.
     */
    private void populatedPosOrigenServicio(String latitudserv, String longitudserv) {

        if (googleMapView != null) {

            if (markerOrigen != null)
                markerOrigen.remove();

            try {

                double latitud = Double.parseDouble(!MathUtil.isNumber(latitudserv) ? mMasterSession.values.currentUsuario.getUsuarioLatitud() : latitudserv);
                double longitud = Double.parseDouble(!MathUtil.isNumber(longitudserv) ? mMasterSession.values.currentUsuario.getUsuarioLongitud() : longitudserv);

                markerOrigen = googleMapView.addMarker(new MarkerOptions()
                        .position(new LatLng(latitud, longitud))
                        .flat(false)
                        .icon(BitmapDescriptorFactory.fromBitmap(Tools.getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_cliente))));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the destination marker with no fallback; a non-numeric value makes parseDouble
     * throw, which is printed, and no new marker is added.
     */
    private void populatedPosDestinoServicio(String latitudserv, String longitudserv) {

        if (googleMapView != null) {

            if (markerDestino != null)
                markerDestino.remove();

            try {
                double latitud = Double.parseDouble(latitudserv);
                double longitud = Double.parseDouble(longitudserv);

                markerDestino = googleMapView.addMarker(new MarkerOptions()
                        .position(new LatLng(latitud, longitud))
                        .flat(false)
                        .icon(BitmapDescriptorFactory.fromBitmap(Tools.getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_destino))));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the idle buttons for an active user or the offline panel otherwise, then closes the
     * options menu if it is open.
     */
    public void popupatedViewUnidad(Usuario usuario) {
        if (!usuario.isUsuarioActivo()) {
            ln_content_buttons.setVisibility(View.GONE);
            ln_content_offline.setVisibility(View.VISIBLE);
        } else {
            ln_content_buttons.setVisibility(View.VISIBLE);
            ln_content_offline.setVisibility(View.GONE);
        }

        // performClick runs the main button's listener, which flips rotateFabAction and hides the
        // four secondary buttons.
        if (rotateFabAction)
            fab_more_options.performClick();
    }

    private void hide_fabs_servicio() {
        // Any exception, for example requireNonNull on a detached activity, is printed and the
        // remaining steps are skipped, so the stop counters may stay visible.
        try {
            fab_servicio_aceptar.setVisibility(View.GONE);
            fab_servicio_rechazar.setVisibility(View.GONE);

            fab_servicio_opcFono.hide();
            fab_servicio_opc1.hide();
            fab_servicio_opc2.hide();

            fab_servicio_opc1.setBackgroundTintList(ColorStateList.valueOf(Objects.requireNonNull(getActivity()).getColor(R.color.grey_500)));
            fab_servicio_opc2.setBackgroundTintList(ColorStateList.valueOf(Objects.requireNonNull(getActivity()).getColor(R.color.grey_500)));

            txt_servicio_parada_tm.setVisibility(View.GONE);
            txt_servicio_parada_ts.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void iniciarCronometroEspera() {
        String tiempo = "";

        try {

            // Seconds between FechaPunto and now come back from ElapsedTimer as a string and are
            // rewritten as minutes:seconds, so "125" becomes "2:5".
            Date activationTime = mMasterSession.values.currentServicio.getServicioFechaPunto();
            Date currentDate = DateUtil.getDateNow();
            ElapsedTimer timer = new ElapsedTimer();
            tiempo = timer.calculateTimeSecondsDifference(activationTime.getTime(), currentDate.getTime());
            tiempo = Integer.parseInt(tiempo) / 60 + ":" + Integer.parseInt(tiempo) % 60;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty result means the computation failed, for instance with a null FechaPunto, and
        // the chronometer then starts from zero.
        if (tiempo.equals("")) {
            chr_tiempo_espera.setBase(SystemClock.elapsedRealtime());
            chr_tiempo_espera.start();
        } else {
            // "2:5" is split back into 2 minutes and 5 seconds, 125000 ms; the base is set that
            // far in the past so the chronometer resumes at 02:05.
            String[] partes = tiempo.split(":");
            try {
                int minutos = Integer.parseInt(partes[0]);
                int segundos = Integer.parseInt(partes[1]);
                // The products are computed in int before widening to long, so they overflow past
                // 35791 minutes.
                long tiempototal = (minutos * 60 * 1000) + (segundos * 1000);
                chr_tiempo_espera.setBase(SystemClock.elapsedRealtime() - tiempototal);
                chr_tiempo_espera.start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void mostrarTiempoEspera() {
        String tiempo = "";

        try {

            // Same conversion as iniciarCronometroEspera, but between FechaPunto and FechaSube,
            // giving the time spent waiting at the pickup point.
            Date activationPunto = mMasterSession.values.currentServicio.getServicioFechaPunto();
            Date activationSube = mMasterSession.values.currentServicio.getServicioFechaSube();
            ElapsedTimer timer = new ElapsedTimer();
            tiempo = timer.calculateTimeSecondsDifference(activationPunto.getTime(), activationSube.getTime());
            tiempo = Integer.parseInt(tiempo) / 60 + ":" + Integer.parseInt(tiempo) % 60;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // When either date is missing, tiempo stays empty and the chronometer keeps its previous
        // base.
        if (!tiempo.equals("")) {
            String[] partes = tiempo.split(":");
            try {
                int minutos = Integer.parseInt(partes[0]);
                int segundos = Integer.parseInt(partes[1]);
                long tiempototal = (minutos * 60 * 1000) + (segundos * 1000);
                // setBase redraws the text but does not start the chronometer, so it displays the
                // fixed waiting interval.
                chr_tiempo_espera.setBase(SystemClock.elapsedRealtime() - tiempototal);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void drawUserPositionMarker(Location location) {

        // Skipped while detached, since building the icon needs the activity.
        if (getActivity() != null) {
            currentlocation = location;
            if (markerDriver != null)
                markerDriver.remove();

            BitmapDescriptor icono = null;

            // Icon choice: with last state "004" and a service in "01", "05" or "09", a street
            // service gets ic_ubicacion and any other gets ic_car; with "004" and a service in
            // another state it is ic_ubicacion; with no service or another user state it is
            // ic_car.
            if (mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("004")) {

                if (mMasterSession.values.currentServicio != null) {

                    if (mMasterSession.values.currentServicio.getServicioIDEstado().equals("01") ||
                            mMasterSession.values.currentServicio.getServicioIDEstado().equals("05") ||
                            mMasterSession.values.currentServicio.getServicioIDEstado().equals("09")) {

                        if (mMasterSession.values.currentServicio.getServicioProcedencia().equals("CALLE"))
                            icono = BitmapDescriptorFactory.fromBitmap(Tools.getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_ubicacion));
                        else
                            icono = BitmapDescriptorFactory.fromBitmap(Tools.getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_car));

                    } else {
                        icono = BitmapDescriptorFactory.fromBitmap(Tools.getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_ubicacion));
                    }

                } else {
                    icono = BitmapDescriptorFactory.fromBitmap(Tools.getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_car));
                }

            } else {
                icono = BitmapDescriptorFactory.fromBitmap(Tools.getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_car));
            }

            // Before onMapReady googleMapView is null; the resulting exception is caught and
            // printed and no new marker is drawn.
            try {

                markerDriver = googleMapView.addMarker(new MarkerOptions()
                        .position(new LatLng(location.getLatitude(), location.getLongitude()))
                        .flat(false)
                        .icon(icono));

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else
            Log.w(LOG_TAG, "Activity=null in drawUserPositionMarker");
    }

    /**
     * Builds a camera update centered on one point; every call in this class passes zoom 16.
     */
    private CameraUpdate zoomingLocation(double latitude, double longitude, float zoomLevel) {
        LatLng latLng = new LatLng(latitude, longitude);
        return CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel);
    }

    private void zoomMapToPositionCenter() {

        // The bounds include every marker that exists; with none, build throws
        // IllegalStateException, which the catch below absorbs.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (markerDriver != null)
            builder.include(new LatLng(markerDriver.getPosition().latitude, markerDriver.getPosition().longitude));

        if (markerOrigen != null)
            builder.include(new LatLng(markerOrigen.getPosition().latitude, markerOrigen.getPosition().longitude));

        if (markerDestino != null)
            builder.include(new LatLng(markerDestino.getPosition().latitude, markerDestino.getPosition().longitude));

        try {

            if (googleMapView != null) {

                LatLngBounds bounds = builder.build();

                // With neither origin nor destination the camera centers on the driver at zoom 16
                // with no padding; because build succeeded, the driver marker is the only included
                // point and is non-null here.
                if (markerOrigen == null && markerDestino == null) {

                    if (mMasterSession.values.currentServicio != null) {

                        // When the session service comes from "PUSH" or "CALLE" the camera is not
                        // moved at all; it moves only for other origins or when there is no
                        // service.
                        if (!mMasterSession.values.currentServicio.getServicioProcedencia().equals("PUSH") && !mMasterSession.values.currentServicio.getServicioProcedencia().equals("CALLE")) {
                            googleMapView.setPadding(0, 0, 0, 0);
                            googleMapView.animateCamera(zoomingLocation(markerDriver.getPosition().latitude, markerDriver.getPosition().longitude, 16));
                        }
                    } else {
                        googleMapView.setPadding(0, 0, 0, 0);
                        googleMapView.animateCamera(zoomingLocation(markerDriver.getPosition().latitude, markerDriver.getPosition().longitude, 16));
                    }
                } else {

                    if (mMasterSession.values.currentServicio != null) {

                        if (!mMasterSession.values.currentServicio.getServicioProcedencia().equals("PUSH") && !mMasterSession.values.currentServicio.getServicioProcedencia().equals("CALLE")) {
                            // Padding of 18, 45, 18 and 100 dp on the left, top, right and bottom
                            // shrinks the area the bounds are fitted into; the 16 passed to
                            // newLatLngBounds is a margin in pixels, not a zoom.
                            googleMapView.setPadding(Tools.dpToPx(18, Objects.requireNonNull(getContext())), Tools.dpToPx(45, getContext()), Tools.dpToPx(18, getContext()), Tools.dpToPx(100, getContext()));
                            googleMapView.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 16));
                        }
                    } else {
                        googleMapView.setPadding(Tools.dpToPx(18, Objects.requireNonNull(getContext())), Tools.dpToPx(45, getContext()), Tools.dpToPx(18, getContext()), Tools.dpToPx(100, getContext()));
                        googleMapView.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 16));
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the driver marker with the car icon at the last broadcast location, or at the
     * stored user coordinates when none has arrived, then re-fits the camera; before onMapReady
     * the addMarker call throws and is printed.
     */
    private void centerPositionGPS() {
        if (markerDriver != null)
            markerDriver.remove();

        BitmapDescriptor icono;
        try {

            icono = BitmapDescriptorFactory.fromBitmap(Tools.getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_car));

            if (currentlocation != null) {
                markerDriver = googleMapView.addMarker(new MarkerOptions()
                        .position(new LatLng(currentlocation.getLatitude(), currentlocation.getLongitude()))
                        .flat(false)
                        .icon(icono));

            } else {
                markerDriver = googleMapView.addMarker(new MarkerOptions()
                        .position(new LatLng(Double.parseDouble(mMasterSession.values.currentUsuario.getUsuarioLatitud()),
                                Double.parseDouble(mMasterSession.values.currentUsuario.getUsuarioLongitud())))
                        .flat(false)
                        .icon(icono));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        zoomMapToPositionCenter();
    }

    private void consultarServicio() {

        showProgress("Mensaje", "Consultando Servicio");
        // Asks for the service assigned to the user on an IO thread and handles the answer on the
        // main thread; the subscription is kept in mDisposable.
        mDisposable.add(mServicioViewModel.consultarServicioAsignado(mMasterSession.values.currentUsuario).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> {
                            hideProgress();
                            // A returned service replaces any offer and the street flag, marks the
                            // user in service with state "004", is persisted and is rendered; a
                            // null result shows the server's message.
                            if (resource.data != null) {
                                mMasterSession.values.currentServicio = resource.data;
                                mMasterSession.values.currentServicioLite = null;
                                mMasterSession.values.conServicioCalle = false;

                                mMasterSession.values.currentUsuario.setUsuarioEnServicio(true);
                                mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("004");
                                mMasterSession.update();
                                populatedServicio(resource.data);

                            } else {
                                showErrorDialog("Asignación de Servicio", resource.message, () -> {
                                    // no action
                                });
                            }

                        }, e -> {
                            // Network or parsing errors hide the progress and toast the error
                            // message.
                            hideProgress();
                            MessageUtil.message(getActivity(), e.getMessage());
                        }
                ));
    }

    private void consultarServicioAtencion() {

        showProgress("Mensaje", "Consultando Servicio");
        // Used on restore when the user's last state says a service is in progress.
        mDisposable.add(mServicioViewModel.consultarServicioAtencion(mMasterSession.values.currentUsuario).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> {
                            hideProgress();
                            // A returned service is stored, the user is marked active and in
                            // service, and the full layout is rendered; the user's last state is
                            // left unchanged here.
                            if (resource.data != null) {
                                mMasterSession.values.currentServicio = resource.data;
                                mMasterSession.values.currentServicioLite = null;
                                mMasterSession.values.conServicioCalle = false;

                                mMasterSession.values.currentUsuario.setUsuarioActivo(true);
                                mMasterSession.values.currentUsuario.setUsuarioEnServicio(true);
                                mMasterSession.update();
                                populatedServicio(resource.data);

                            } else {
                                // With no service from the server, the unit is treated as busy
                                // with a street service, built as an offer with ID "-1", state
                                // "05" and the user's coordinates, then wrapped into a full
                                // Servicio.
                                ServicioLite aux= new ServicioLite();
                                aux.setServicioID("-1");
                                aux.setServicioFecha(DateUtil.getDateHour());
                                aux.setServicioIDCliente("-1");
                                aux.setServicioNombreCliente("Cliente Foráneo");
                                aux.setServicioReferencia("Servicio de calle, unidad ocupada temporalmente.");
                                aux.setServicioLatitudOrigen(mMasterSession.values.currentUsuario.getUsuarioLatitud());
                                aux.setServicioLongitudOrigen(mMasterSession.values.currentUsuario.getUsuarioLongitud());
                                aux.setServicioIDEstado("05");

                                mMasterSession.values.conServicioCalle = true;

                                mMasterSession.values.currentUsuario.setUsuarioEnServicio(true);
                                mMasterSession.values.currentUsuario.setUsuarioActivo(true);
                                mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("004");

                                mMasterSession.values.currentServicioLite = aux;
                                // new Servicio(aux) builds the full service from the offer; the
                                // user's phone, mobile ID and driver ID are then copied onto it.
                                mMasterSession.values.currentServicio = new Servicio(aux);
                                mMasterSession.values.currentServicio.setServicioUsuario(mMasterSession.values.currentUsuario.getUsuarioCelular());
                                mMasterSession.values.currentServicio.setServicioIDMovil(mMasterSession.values.currentUsuario.getUsuarioIDMovil());
                                mMasterSession.values.currentServicio.setServicioIDConductor(mMasterSession.values.currentUsuario.getUsuarioIDConductor());
                                mMasterSession.update();
                                populatedServicioCalle(mMasterSession.values.currentServicio);

                            }
                        }, e -> hideProgress()
                ));
    }

    private void insertarServicioCalle() {

        // The new street service starts with the current date and generic client data; its ID and
        // state are filled in only after the server accepts.
        ServicioLite servicio = new ServicioLite();
        servicio.setServicioFecha(DateUtil.getDateHour());
        servicio.setServicioIDCliente("-1");
        servicio.setServicioNombreCliente("Cliente Foráneo");
        servicio.setServicioReferencia("Servicio de calle, unidad ocupada temporalmente.");

        mDisposable.add(mUsuarioViewModel.obtenerUltimasPosiciones().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ubicaciones -> {

                            // Position fallback order: the newest stored position, then the last
                            // broadcast location with its speed, then the stored user coordinates
                            // with speed "0".
                            Ubicacion lastPosition = new Ubicacion();
                            if (ubicaciones.size() > 0) {
                                lastPosition = ubicaciones.get(0);
                            } else {

                                if (currentlocation != null) {
                                    // Speed is kept as raw float text such as "3.4";
                                    // actualizarEstadoServicio rounds it instead.
                                    lastPosition.setUbicacionVelocidad("" + currentlocation.getSpeed());
                                    lastPosition.setUbicacionLatitud("" + currentlocation.getLatitude());
                                    lastPosition.setUbicacionLongitud("" + currentlocation.getLongitude());

                                } else {
                                    lastPosition.setUbicacionLongitud(mMasterSession.values.currentUsuario.getUsuarioLongitud());
                                    lastPosition.setUbicacionLatitud(mMasterSession.values.currentUsuario.getUsuarioLatitud());
                                    lastPosition.setUbicacionVelocidad("0");
                                }
                            }

                            // The chosen position becomes the service origin and the user's stored
                            // position; a user service ID of "-1" and an ISO timestamp go with the
                            // occupation request.
                            servicio.setServicioLatitudOrigen("" + lastPosition.getUbicacionLatitud());
                            servicio.setServicioLongitudOrigen("" + lastPosition.getUbicacionLongitud());
                            mMasterSession.values.currentUsuario.setUsuarioLatitud(servicio.getServicioLatitudOrigen());
                            mMasterSession.values.currentUsuario.setUsuarioLongitud(servicio.getServicioLongitudOrigen());
                            mMasterSession.values.currentUsuario.setUsuarioIDServicio("-1");
                            mMasterSession.values.currentUsuario.setUsuarioFecha(DateUtil.getNowFormatISO());

                            showProgress("Mensaje", "Actualizando estado de unidad");
                            // The occupation request is chained inside the position callback, so
                            // it is sent only after a position has been chosen.
                            mDisposable.add(mUsuarioViewModel.ocuparUnidad(mMasterSession.values.currentUsuario).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(resource -> {
                                                hideProgress();

                                                if (resource.data != null) {
                                                    // The response's "status" value, as text, becomes
                                                    // the service ID; a missing key makes requireNonNull
                                                    // throw inside this consumer.
                                                    servicio.setServicioID(Objects.requireNonNull(resource.data.get("status")).toString());
                                                    // Street services start in "05", which
                                                    // populatedServicioCalle shows as SUBE PASAJERO and
                                                    // CANCELAR.
                                                    servicio.setServicioIDEstado("05");

                                                    mMasterSession.values.conServicioCalle = true;

                                                    mMasterSession.values.currentUsuario.setUsuarioEnServicio(true);
                                                    mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("004");

                                                    mMasterSession.values.currentServicioLite = servicio;
                                                    mMasterSession.values.currentServicio = new Servicio(servicio);
                                                    mMasterSession.values.currentServicio.setServicioUsuario(mMasterSession.values.currentUsuario.getUsuarioCelular());
                                                    mMasterSession.values.currentServicio.setServicioIDMovil(mMasterSession.values.currentUsuario.getUsuarioIDMovil());
                                                    mMasterSession.values.currentServicio.setServicioIDConductor(mMasterSession.values.currentUsuario.getUsuarioIDConductor());
                                                    mMasterSession.update();
                                                    populatedServicioCalle(mMasterSession.values.currentServicio);

                                                } else {
                                                    // A null result shows the server's message and
                                                    // leaves the session unchanged.
                                                    showErrorDialog("Servicio de Calle", resource.message, () -> {

                                                    });
                                                }

                                            }, e -> {
                                                hideProgress();
                                                MessageUtil.message(getActivity(), e.getMessage());
                                            }
                                    ));
                        }, e -> MessageUtil.message(getActivity(), e.getMessage())
                ));
    }

    public void limpiarLayoutServicio() {

        // Returns the screen to idle without touching the session: hides the chronometer, action
        // row and sheet, shows the idle buttons and message card, closes the options menu, resets
        // the service buttons and clears the markers.
        chr_tiempo_espera.setVisibility(View.GONE);
        ln_acciones.setVisibility(View.GONE);
        if (mListener != null) {
            try {
                // Bottom navigation is restored only for a user who is not suspended; errors here
                // are printed.
                if (!mMasterSession.values.currentUsuario.isUsuarioSuspendido())
                    mListener.updateBottomNavigation(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        bts_servicio.setVisibility(View.GONE);
        ln_content_buttons.setVisibility(View.VISIBLE);
        crd_content_mensaje.setVisibility(View.VISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        if (rotateFabAction) {
            fab_more_options.performClick();
        }

        hide_fabs_servicio();
        clearPosicionesServicio();

    }

    private void clearPosicionesServicio() {

        // Removes and nulls the pickup and destination markers so that zoomMapToPositionCenter
        // stops including them; the driver marker stays.
        if (markerOrigen != null) {
            markerOrigen.remove();
            markerOrigen = null;
        }

        if (markerDestino != null) {
            markerDestino.remove();
            markerDestino = null;
        }

    }

    public void liberarServicio() {

        // Clears the screen, drops the service, offer and cancel flag from the session, marks the
        // user out of service and persists, then redraws the driver and tells the server that the
        // unit is free.
        limpiarLayoutServicio();

        mMasterSession.values.currentServicio = null;
        mMasterSession.values.currentServicioLite = null;
        mMasterSession.values.cancelarServicio = false;
        mMasterSession.values.currentUsuario.setUsuarioEnServicio(false);
        mMasterSession.update();

        if (markerOrigen != null) markerOrigen.remove();
        if (markerDestino != null) markerDestino.remove();

        // Puts the car marker back at the newest stored position. Nothing is drawn when no
        // position is stored, the map is not ready yet (onMapReady draws it then) or the query
        // fails.
        mDisposable.add(mUsuarioViewModel.obtenerUltimasPosiciones().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((List<Ubicacion> ubicaciones) -> {

                            if (ubicaciones.size() > 0 && googleMapView != null) {

                                if (markerDriver != null)
                                    markerDriver.remove();

                                BitmapDescriptor icono = BitmapDescriptorFactory.fromBitmap(Tools.getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_car));
                                // This marker is flat, so it lies on the map surface, unlike the
                                // driver markers drawn elsewhere in this class.
                                markerDriver = googleMapView.addMarker(new MarkerOptions()
                                        .position(new LatLng(Double.parseDouble(ubicaciones.get(0).getUbicacionLatitud()), Double.parseDouble(ubicaciones.get(0).getUbicacionLongitud())))
                                        .flat(true)
                                        .icon(icono));
                            }

                        }, e -> Log.w(LOG_TAG, e.getMessage())
                ));

        // The progress opened here is closed by liberarUnidad's callbacks.
        showProgress("Actualización", "Actualizando estado de unidad");
        liberarUnidad();
    }

    private void liberarUnidad() {

        // On success the session returns to idle, with the user active, out of service and at last
        // state "001", and the layout is cleared; on a null result the server's message is shown
        // and the driver marker is recentered from the dialog's callback.
        mDisposable.add(mUsuarioViewModel.liberarUnidad(mMasterSession.values.currentUsuario).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> {
                            hideProgress();
                            if (resource.data == null) {
                                showErrorDialog("Actualizar Unidad", resource.message, () -> {
                                    centerPositionGPS();
                                });
                            } else {
                                mMasterSession.values.currentServicio = null;
                                mMasterSession.values.currentServicioLite = null;
                                mMasterSession.values.conServicioCalle = false;

                                mMasterSession.values.currentUsuario.setUsuarioActivo(true);
                                mMasterSession.values.currentUsuario.setUsuarioEnServicio(false);
                                mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("001");
                                mMasterSession.update();
                                limpiarLayoutServicio();
                            }

                        }, e -> {
                            hideProgress();
                            MessageUtil.message(getActivity(), e.getMessage());
                        }
                ));
    }

    private void notificarCliente() {

        showProgress("Mensaje", "Enviando notificación al cliente");
        // Sends the current service for a client notification; success shows nothing, while a null
        // result shows the server's message.
        mDisposable.add(mServicioViewModel.notificaCliente(mMasterSession.values.currentServicio).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> {
                            hideProgress();
                            if (resource.data == null) {
                                showErrorDialog("Notificación cliente", resource.message, () -> {
                                });
                            }

                        }, e -> {
                            hideProgress();
                            MessageUtil.message(getActivity(), e.getMessage());
                        }
                ));

    }

    //region dialog
    private void showDialogPago() {

        // A previous payment dialog, found by its class-name tag, is removed in the same
        // transaction that adds the new one to the back stack; this fragment is the callback, so
        // the dialog's answer arrives in sendResult.
        fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(PagoServicioFragDialog.class.getName());
        if (prev != null) transaction.remove(prev);

        transaction.addToBackStack(null);
        // Reassigns the activity's fragment manager, the same one already stored above.
        fragmentManager = getActivity().getSupportFragmentManager();

        PagoServicioFragDialog dialog = new PagoServicioFragDialog();
        dialog.setOnCallbackResult(this);

        dialog.show(transaction, PagoServicioFragDialog.class.getName());
    }

    private void showDialogPagoSCalle() {

        // Same sequence as showDialogPago, for the street-service payment dialog.
        fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(PagoServicioCalleFragDialog.class.getName());
        if (prev != null) transaction.remove(prev);

        transaction.addToBackStack(null);
        fragmentManager = getActivity().getSupportFragmentManager();

        PagoServicioCalleFragDialog dialog = new PagoServicioCalleFragDialog();
        dialog.setOnCallbackResult(this);

        dialog.show(transaction, PagoServicioCalleFragDialog.class.getName());
    }

    private void showDialogCancelServicio() {

        // Same sequence for the cancellation dialog, opened from state "05" of a non-street
        // service.
        fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(CancelarServicioFragDialog.class.getName());
        if (prev != null) transaction.remove(prev);

        transaction.addToBackStack(null);
        fragmentManager = getActivity().getSupportFragmentManager();

        CancelarServicioFragDialog dialog = new CancelarServicioFragDialog();
        dialog.setOnCallbackResult(this);

        dialog.show(transaction, CancelarServicioFragDialog.class.getName());
    }

    private void showDialogParada(String tipo) {

        // Stop dialog: no transition is set, it receives the current service and the stop type "S"
        // or "M", and setCancelable(false) blocks dismissal by back press or outside touch.
        fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();

        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(ParadaFragDialog.class.getName());
        if (prev != null) transaction.remove(prev);

        transaction.addToBackStack(null);
        fragmentManager = getActivity().getSupportFragmentManager();

        ParadaFragDialog dialog = new ParadaFragDialog();
        dialog.setServicio(mMasterSession.values.currentServicio);
        dialog.setTipoParada(tipo);
        dialog.setCancelable(false);
        dialog.setOnCallbackResult(this);

        dialog.show(transaction, ParadaFragDialog.class.getName());
    }
    //endregion

    private void actualizarEstadoServicio(Servicio servicio) {

        // Central transition step: read the newest position, record it in the coordinates that
        // belong to the current state and advance the state code, send the service, then update
        // session and screen from the reply. Every caller in this class passes a Gson copy, so the
        // session keeps its old version until the server answers.
        showProgress("Mensaje", "Actualizando estado de servicio.");
        mDisposable.add(mUsuarioViewModel.obtenerUltimasPosiciones().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ubicaciones -> {

                            // Same position fallback as insertarServicioCalle, but the broadcast
                            // speed is rounded, so 3.6 becomes "4".
                            Ubicacion lastPosition = new Ubicacion();
                            if (ubicaciones.size() > 0) {
                                lastPosition = ubicaciones.get(0);
                            } else {

                                if (currentlocation != null) {
                                    lastPosition.setUbicacionVelocidad("" + Math.round(currentlocation.getSpeed()));
                                    lastPosition.setUbicacionLatitud("" + currentlocation.getLatitude());
                                    lastPosition.setUbicacionLongitud("" + currentlocation.getLongitude());

                                } else {
                                    mMasterSession = MasterSession.getInstance(getContext());
                                    lastPosition.setUbicacionLongitud(mMasterSession.values.currentUsuario.getUsuarioLongitud());
                                    lastPosition.setUbicacionLatitud(mMasterSession.values.currentUsuario.getUsuarioLatitud());
                                    lastPosition.setUbicacionVelocidad("0");
                                }
                            }

                            // Origins other than "CALLE" and "PUSH" are sent with no added
                            // coordinates and no state change.
                            switch (servicio.getServicioProcedencia()) {
                                case "CALLE":

                                    int counterService = 0;
                                    // Street services: "05" records boarding position and speed
                                    // and moves to "02"; "04" records the cancel position; "02"
                                    // records finish position and speed and moves to "07"; "07"
                                    // records the finish again without changing state.
                                    switch (servicio.getServicioIDEstado()) {
                                        case "05":
                                            counterService = 1;
                                            break;
                                        case "04":
                                            counterService = 2;
                                            break;
                                        case "02":
                                            counterService = 3;
                                            break;
                                        case "07":
                                            counterService = 4;
                                            break;
                                    }

                                    switch (counterService) {
                                        case 1:

                                            servicio.setServicioLatSube(lastPosition.getUbicacionLatitud());
                                            servicio.setServicioLonSube(lastPosition.getUbicacionLongitud());
                                            servicio.setServicioVelSube(lastPosition.getUbicacionVelocidad());
                                            servicio.setServicioIDEstado("02");

                                            break;

                                        case 2:

                                            servicio.setServicioLatCancela(lastPosition.getUbicacionLatitud());
                                            servicio.setServicioLonCancela(lastPosition.getUbicacionLongitud());

                                            break;

                                        case 3:

                                            servicio.setServicioLatFinaliza(lastPosition.getUbicacionLatitud());
                                            servicio.setServicioLonFinaliza(lastPosition.getUbicacionLongitud());
                                            servicio.setServicioVelFinaliza(lastPosition.getUbicacionVelocidad());
                                            servicio.setServicioIDEstado("07");

                                            break;
                                        case 4:

                                            servicio.setServicioLatFinaliza(lastPosition.getUbicacionLatitud());
                                            servicio.setServicioLonFinaliza(lastPosition.getUbicacionLongitud());
                                            servicio.setServicioVelFinaliza(lastPosition.getUbicacionVelocidad());

                                            break;
                                    }

                                    break;
                                case "PUSH":

                                    int counterServiceA = 0;
                                    // App services: "01" records the confirm position and moves to
                                    // "05"; "05" the point position and speed, to "09"; "09"
                                    // boarding, to "02"; "03" the lost position; "04" the cancel
                                    // position; "02" the finish, to "07"; "005" the pre-finish
                                    // position and speed; "07" the finish again. "06" matches no
                                    // case and is sent as is.
                                    switch (servicio.getServicioIDEstado()) {
                                        case "01":
                                            counterServiceA = 1;
                                            break;
                                        case "05":
                                            counterServiceA = 2;
                                            break;
                                        case "09":
                                            counterServiceA = 3;
                                            break;
                                        case "03":
                                            counterServiceA = 4;
                                            break;
                                        case "04":
                                            counterServiceA = 5;
                                            break;
                                        case "02":
                                            counterServiceA = 6;
                                            break;
                                        case "005":
                                            counterServiceA = 7;
                                            break;
                                        case "07":
                                            counterServiceA = 8;
                                            break;
                                    }

                                    switch (counterServiceA) {
                                        case 1:

                                            servicio.setServicioLatConfirma(lastPosition.getUbicacionLatitud());
                                            servicio.setServicioLonConfirma(lastPosition.getUbicacionLongitud());
                                            servicio.setServicioIDEstado("05");

                                            break;

                                        case 2:

                                            servicio.setServicioLatPunto(lastPosition.getUbicacionLatitud());
                                            servicio.setServicioLonPunto(lastPosition.getUbicacionLongitud());
                                            servicio.setServicioVelPunto(lastPosition.getUbicacionVelocidad());
                                            servicio.setServicioIDEstado("09");

                                            break;
                                        case 3:

                                            servicio.setServicioLatSube(lastPosition.getUbicacionLatitud());
                                            servicio.setServicioLonSube(lastPosition.getUbicacionLongitud());
                                            servicio.setServicioVelSube(lastPosition.getUbicacionVelocidad());
                                            servicio.setServicioIDEstado("02");

                                            break;
                                        case 4:

                                            servicio.setServicioLatPerdido(lastPosition.getUbicacionLatitud());
                                            servicio.setServicioLonPerdido(lastPosition.getUbicacionLongitud());

                                            break;
                                        case 5:

                                            servicio.setServicioLatCancela(lastPosition.getUbicacionLatitud());
                                            servicio.setServicioLonCancela(lastPosition.getUbicacionLongitud());

                                            break;
                                        case 6:

                                            servicio.setServicioLatFinaliza(lastPosition.getUbicacionLatitud());
                                            servicio.setServicioLonFinaliza(lastPosition.getUbicacionLongitud());
                                            servicio.setServicioVelFinaliza(lastPosition.getUbicacionVelocidad());
                                            servicio.setServicioIDEstado("07");

                                            break;

                                        case 7:
                                            servicio.setServicioLatPorFinalizar(lastPosition.getUbicacionLatitud());
                                            servicio.setServicioLonPorFinalizar(lastPosition.getUbicacionLongitud());
                                            servicio.setServicioVelPorFinalizar(lastPosition.getUbicacionVelocidad());

                                            break;

                                        case 8:
                                            servicio.setServicioLatFinaliza(lastPosition.getUbicacionLatitud());
                                            servicio.setServicioLonFinaliza(lastPosition.getUbicacionLongitud());
                                            servicio.setServicioVelFinaliza(lastPosition.getUbicacionVelocidad());

                                            break;

                                    }

                                    break;
                                default:
                                    break;
                            }

                            // Example: an app service in "05" leaves here as "09" with point
                            // coordinates; after success the session holds it, and
                            // populatedServicio shows SUBE PASAJERO and starts the chronometer
                            // from FechaPunto.
                            mDisposable.add(mServicioViewModel.actualizarServicio(servicio).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(resource -> {
                                                hideProgress();

                                                if (resource.data != null) {
                                                    // Finishing ("07") also needs statusServer true and
                                                    // msg "TRANSACCION OK"; a street service then
                                                    // returns the session to idle, while any other
                                                    // origin is kept in the session and handed to the
                                                    // listener for rating.
                                                    if (servicio.getServicioIDEstado().equals("07")) {

                                                        if ((boolean) resource.data.get("statusServer") && Objects.requireNonNull(resource.data.get("msg")).equals("TRANSACCION OK")) {
                                                            if (servicio.getServicioProcedencia().equals("CALLE")) {
                                                                mMasterSession.values.currentServicio = null;
                                                                mMasterSession.values.currentServicioLite = null;
                                                                mMasterSession.values.currentUsuario.setUsuarioEnServicio(false);
                                                                mMasterSession.values.currentUsuario.setUsuarioActivo(true);
                                                                mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("001");
                                                                mMasterSession.values.conServicioCalle = false;
                                                                mMasterSession.update();
                                                                limpiarLayoutServicio();
                                                            } else {
                                                                mMasterSession.values.currentServicio = servicio;
                                                                mMasterSession.update();
                                                                clearPosicionesServicio();
                                                                mListener.calificarServicio();
                                                            }
                                                        } else {
                                                            showErrorDialog("Error de Actualización", "No se pudo actualizar el servicio por problemas de conectividad, inténtelo en unos momentos.", () -> {
                                                                //no action
                                                            });
                                                        }

                                                    } else if (servicio.getServicioIDEstado().equals("04") || servicio.getServicioIDEstado().equals("03") || servicio.getServicioIDEstado().equals("06")) {

                                                        // The cancel, lost and reject codes "04", "03" and
                                                        // "06" end the service: the session goes back to
                                                        // idle with last state "001" and the layout is
                                                        // cleared.
                                                        mMasterSession.values.currentServicio = null;
                                                        mMasterSession.values.currentServicioLite = null;
                                                        mMasterSession.values.currentUsuario.setUsuarioEnServicio(false);
                                                        mMasterSession.values.currentUsuario.setUsuarioActivo(true);
                                                        mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("001");
                                                        mMasterSession.values.conServicioCalle = false;

                                                        mMasterSession.update();
                                                        clearPosicionesServicio();
                                                        limpiarLayoutServicio();

                                                    } else {

                                                        // Any other state is stored, mirrored onto the offer
                                                        // record when one exists, and re-rendered with the
                                                        // layout for its origin.
                                                        mMasterSession.values.currentServicio = servicio;

                                                        if (mMasterSession.values.currentServicioLite != null) {
                                                            mMasterSession.values.currentServicioLite.setServicioIDEstado(servicio.getServicioIDEstado());
                                                        }

                                                        mMasterSession.update();

                                                        if (servicio.getServicioProcedencia().equals("CALLE"))
                                                            populatedServicioCalle(mMasterSession.values.currentServicio);
                                                        else
                                                            populatedServicio(mMasterSession.values.currentServicio);
                                                    }

                                                } else {
                                                    // On a null result or an error, the dialog's
                                                    // callback puts estadoPrevio back on the session's
                                                    // service.
                                                    showErrorDialog("Error de Actualización", resource.message, () -> {
                                                        mMasterSession.values.currentServicio.setServicioIDEstado(estadoPrevio);

                                                    });
                                                }
                                            }, e -> {
                                                hideProgress();
                                                showErrorDialog("Error", e.getMessage(), () -> {
                                                    mMasterSession.values.currentServicio.setServicioIDEstado(estadoPrevio);
                                                });
                                            }
                                    ));
                        }, e -> {
                            // If the stored positions cannot be read, the progress is hidden, a
                            // toast is shown and no update is sent.
                            hideProgress();
                            MessageUtil.message(getActivity(), e.getMessage());
                        }
                ));
    }

    /**
     * Reloads the session, turns the first button green and renders the stored service;
     * fab_aceptar_servicio sets the same button amber.
     */
    public void mostrarServicioAsignado() {

        mMasterSession = MasterSession.getInstance(getContext());
        btn_servicio_primero.setBackground(ContextCompat.getDrawable(Objects.requireNonNull(getContext()), R.drawable.btn_rounded_green));
        populatedServicio(mMasterSession.values.currentServicio);

    }

    //region animation
    private void toggleSectionInfo(View view) {
        // toggleArrow decides the direction: a rotation of 0 expands the message section, and any
        // other angle collapses it.
        if (toggleArrow(view)) {
            ViewAnimation.expand(ln_expand_mensaje, () -> {

            });
        } else {
            ViewAnimation.collapse(ln_expand_mensaje);
        }
    }

    private boolean toggleArrow(View view) {
        // The rotation is read while the 200 ms animation may still be running, so a second tap
        // mid-animation sees a non-zero angle and collapses.
        if (view.getRotation() == 0) {
            view.animate().setDuration(200).rotation(180);
            return true;
        } else {
            view.animate().setDuration(200).rotation(0);
            return false;
        }
    }
    //endregion

    //region ButterKnife_click listeners
    private long mLastClickTime = 0;
    /**
     * Runs PosicionesTimerTask after an acceptance; cancelled at the next acceptance and at destroy.
     */
    private Timer timerPosiciones;

    /**
     * Accepting stamps the offer with the user's mobile, unit and driver IDs and asks for the
     * assignment. A returned service replaces the offer, keeps the offer key in servicioMsgServer
     * and is rendered with the first button disabled. No data or an error runs
     * fab_rechazar_servicio, and with no offer a toast is shown.
     */
    @OnClick(R.id.fab_servicio_aceptar)
    public void fab_aceptar_servicio() {
        if (mMasterSession.values.currentServicioLite != null) {

            mMasterSession.values.currentServicioLite.setServicioIDMovil(mMasterSession.values.currentUsuario.getUsuarioIDMovil());
            mMasterSession.values.currentServicioLite.setServicioIDUnidad(mMasterSession.values.currentUsuario.getUsuarioIDUnidad());
            mMasterSession.values.currentServicioLite.setServicioIDConductor(mMasterSession.values.currentUsuario.getUsuarioIDConductor());

            showProgress("Servicio", "Obteniendo datos del servicio");
            mDisposable.add(mServicioViewModel.consultarAsignacion(mMasterSession.values.currentServicioLite)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resource -> {

                                if (resource.data != null) {
                                    mMasterSession.values.currentServicio = resource.data;
                                    mMasterSession.values.currentServicio.setServicioMsgServer(mMasterSession.values.currentServicioLite.getServicioKey());
                                    mMasterSession.values.currentServicioLite = null;

                                    // After acceptance the first button stays disabled and amber
                                    // until PosicionesTimerTask, 1000 ms later, has validated the
                                    // assignment with the latest position.
                                    btn_servicio_primero.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_rounded_amber));
                                    populatedServicio(mMasterSession.values.currentServicio);
                                    btn_servicio_primero.setEnabled(false);

                                    hideProgress();
                                    // Cancelling any earlier timer keeps a single pending task;
                                    // the new one runs once, on the Timer's own thread, after 1000
                                    // ms.
                                    if (timerPosiciones != null) timerPosiciones.cancel();
                                    timerPosiciones = new Timer();
                                    timerPosiciones.schedule(new PosicionesTimerTask(this), 1000);

                                } else {
                                    hideProgress();
                                    // The method reference rejects the offer from the error
                                    // dialog's callback.
                                    showErrorDialog("Servicio no disponible", resource.message, this::fab_rechazar_servicio);
                                }

                            }, e -> {
                                hideProgress();
                                MessageUtil.message(getActivity(), "No se pudo obtener el servicio, inténtelo nuevamente");
                                fab_rechazar_servicio();
                            }
                    )
            );
        } else {
            MessageUtil.message(getActivity(), getString(R.string.fragment_service_alert_conservicio));
        }
    }

    @OnClick(R.id.fab_servicio_rechazar)
    public void fab_rechazar_servicio() {

        // Rejecting clears the layout and markers, removes the map padding, redraws the driver at
        // the GPS position, discards the offer from the session and informs the listener when one
        // is attached.
        limpiarLayoutServicio();

        if (markerOrigen != null) {
            markerOrigen.remove();
            markerOrigen = null;
        }

        if (markerDestino != null) {
            markerDestino.remove();
            markerDestino = null;
        }

        if (googleMapView != null) {
            googleMapView.setPadding(0, 0, 0, 0);
        }

        // With origin and destination gone, the fit inside centerPositionGPS centers on the driver
        // unless a "PUSH" or "CALLE" service is in the session.
        centerPositionGPS();

        mMasterSession.values.currentServicioLite = null;
        mMasterSession.update();

        if (mListener != null)
            mListener.rechazarServicio();
    }

    @OnClick(R.id.fab_servicio_opcFono)
    public void fab_opcionFono_servicio() {
        // A call needs both call-service flags in the session to be true; the client is called by
        // its client ID through the listener.
        mMasterSession = MasterSession.getInstance(getContext());
        if (mMasterSession.values.sinchServiceActivated && mMasterSession.values.sinchServiceLogged) {
            mListener.realizarLlamada(mMasterSession.values.currentServicio.getServicioIDCliente());
        } else {
            Toast.makeText(getContext(), "El servicio de llamadas no se inició, reinicie la aplicación y vuelva a realizar la llamada.", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.fab_servicio_opc1)
    public void fab_opcion1_servicio() {

        // Option 1 notifies the client in "09" and opens an "S" stop in "02", "07" or "005"; other
        // states ignore the click.
        if (mMasterSession.values.currentServicio.getServicioIDEstado().equals("09")) {
            notificarCliente();
        } else if (mMasterSession.values.currentServicio.getServicioIDEstado().equals("02") ||
                mMasterSession.values.currentServicio.getServicioIDEstado().equals("07") ||
                mMasterSession.values.currentServicio.getServicioIDEstado().equals("005"))
            showDialogParada("S");

    }

    @OnClick(R.id.fab_servicio_opc2)
    public void fab_opcion2_servicio() {

        // Option 2 only opens an "M" stop, in the same three states.
        if (mMasterSession.values.currentServicio.getServicioIDEstado().equals("02") ||
                mMasterSession.values.currentServicio.getServicioIDEstado().equals("07") ||
                mMasterSession.values.currentServicio.getServicioIDEstado().equals("005"))
            showDialogParada("M");

    }

    /**
     * Taps within 2000 ms of the last accepted tap on either action button are dropped, since both
     * share mLastClickTime. What the tap does depends on the origin and state code, not on the
     * label.
     */
    @OnClick(R.id.btn_servicio_primero)
    public void servicio_primer_boton() {

        /*calcular tiempo de diferencia de ultimo click */
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            Log.w(LOG_TAG, "Tiempo transcurrido: " + mLastClickTime + ", peticion rechazada");
            return;
        }

        mLastClickTime = SystemClock.elapsedRealtime();
        Log.w(LOG_TAG, "Tiempo transcurrido: " + mLastClickTime + ", peticion aceptada");

        /* iniciar variables auxiliares */
        estadoPrevio = mMasterSession.values.currentServicio.getServicioIDEstado();
        // The Gson round trip makes a deep copy, so changes made before a confirmed update do not
        // reach the session's service.
        Gson gson = new Gson();
        Servicio servicio = gson.fromJson(gson.toJson(mMasterSession.values.currentServicio), Servicio.class);

        if (servicio.getServicioProcedencia().equals("CALLE")) {

            switch (servicio.getServicioIDEstado()) {

                // Street "05" stamps the boarding date and sends; actualizarEstadoServicio moves
                // it to "02".
                case "05":

                    servicio.setServicioFechaSube(DateUtil.getDateNow());
                    actualizarEstadoServicio(servicio);

                    break;
                default:

                    // Other street states stamp the finish date on both the copy and the session,
                    // persist, and open the street payment dialog; no update is sent from here.
                    servicio.setServicioFechaFinaliza(DateUtil.getDateNow());
                    mMasterSession.values.currentServicio.setServicioFechaFinaliza(DateUtil.getDateNow());
                    mMasterSession.update();
                    showDialogPagoSCalle();

                    break;
            }

        } else if (servicio.getServicioProcedencia().equals("PUSH")) {

            // App services carry the user's phone number on the copy before sending.
            servicio.setServicioUsuario(mMasterSession.values.currentUsuario.getUsuarioCelular());

            switch (servicio.getServicioIDEstado()) {
                // "01", "05" and "09" stamp the confirm, point and boarding dates respectively and
                // send; actualizarEstadoServicio records the positions and advances the code.
                case "01":

                    servicio.setServicioFechaConfirma(DateUtil.getDateNow());
                    actualizarEstadoServicio(servicio);

                    break;
                case "05":

                    servicio.setServicioFechaPunto(DateUtil.getDateNow());
                    actualizarEstadoServicio(servicio);

                    break;
                case "09":

                    servicio.setServicioFechaSube(DateUtil.getDateNow());
                    actualizarEstadoServicio(servicio);

                    break;
                default:

                    // Any other app state stamps the finish date and opens the payment dialog
                    // instead of sending.
                    servicio.setServicioFechaFinaliza(DateUtil.getDateNow());
                    mMasterSession.values.currentServicio.setServicioFechaFinaliza(DateUtil.getDateNow());
                    mMasterSession.update();
                    showDialogPago();

                    break;
            }

        } else {
            // Origins other than "CALLE" and "PUSH" only show a message.
            MessageUtil.message(getActivity(), "Tipo de servicio no válido.");
        }

    }

    /**
     * Same debounce and copy as the first button; street services ask for confirmation and cancel
     * with "04", other origins act on "01", "05", "09" and "02", and any other state does nothing.
     */
    @OnClick(R.id.btn_servicio_segundo)
    public void servicio_segundo_boton() {

        /*calcular tiempo de diferencia de ultimo click */
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            Log.w(LOG_TAG, "Tiempo transcurrido: " + mLastClickTime + ", peticion rechazada");
            return;
        }

        mLastClickTime = SystemClock.elapsedRealtime();
        Log.w(LOG_TAG, "Tiempo transcurrido: " + mLastClickTime + ", peticion aceptada");

        /* iniciar variables auxiliares */
        estadoPrevio = mMasterSession.values.currentServicio.getServicioIDEstado();
        Gson gson = new Gson();
        Servicio servicio = gson.fromJson(gson.toJson(mMasterSession.values.currentServicio), Servicio.class);

        if (servicio.getServicioProcedencia().equals("CALLE")) {

            mDialogSession = new MaterialDialog.Builder(getContext())
                    .title("¡ATENCIÓN!")
                    .content("¿Está seguro de cancelar el servicio?")
                    .canceledOnTouchOutside(false)
                    .cancelable(false)
                    .negativeText(R.string.action_no)
                    .positiveText(R.string.action_si)
                    .positiveColorRes(R.color.colorAccentDark)
                    .negativeColorRes(R.color.colorText)
                    .onNegative((dialog, which) -> mDialogSession.dismiss())
                    .onPositive((dialog, which) -> {
                        mDialogSession.dismiss();

                        servicio.setServicioFechaCancela(DateUtil.getDateNow());
                        // The cancel date and "04" are set on the copy; actualizarEstadoServicio
                        // then records the cancel position and returns the session to idle.
                        servicio.setServicioIDEstado("04");

                        actualizarEstadoServicio(servicio);
                    })
                    .build();

            mDialogSession.show();

        } else {

            // Non-street branch, which also covers origins other than "PUSH".
            servicio.setServicioUsuario(mMasterSession.values.currentUsuario.getUsuarioCelular());

            switch (servicio.getServicioIDEstado()) {

                case "01":

                    mDialogSession = new MaterialDialog.Builder(getContext())
                            .title("¡ATENCIÓN!")
                            .content("¿Está seguro de rechazar el servicio?")
                            .canceledOnTouchOutside(false)
                            .cancelable(false)
                            .negativeText(R.string.action_no)
                            .positiveText(R.string.action_si)
                            .positiveColorRes(R.color.colorAccentDark)
                            .negativeColorRes(R.color.colorText)
                            .onNegative((dialog, which) -> mDialogSession.dismiss())
                            .onPositive((dialog, which) -> {
                                mDialogSession.dismiss();

                                servicio.setServicioFechaRechazo(DateUtil.getDateNow());
                                // Rejection uses "06", which actualizarEstadoServicio sends
                                // without coordinates and then treats as ending the service.
                                servicio.setServicioIDEstado("06");

                                actualizarEstadoServicio(servicio);

                            })
                            .build();

                    mDialogSession.show();

                    break;

                case "05":

                    mDialogSession = new MaterialDialog.Builder(getContext())
                            .title("¡ATENCIÓN!")
                            .content("¿Está seguro de cancelar el servicio?")
                            .canceledOnTouchOutside(false)
                            .cancelable(false)
                            .negativeText(R.string.action_no)
                            .positiveText(R.string.action_si)
                            .positiveColorRes(R.color.colorAccentDark)
                            .negativeColorRes(R.color.colorText)
                            .onNegative((dialog, which) -> mDialogSession.dismiss())
                            .onPositive((dialog, which) -> {
                                mDialogSession.dismiss();
                                // After this confirmation the cancel dialog decides; its positive
                                // answer arrives in sendResult, which sets "04".
                                showDialogCancelServicio();
                            })
                            .build();

                    mDialogSession.show();

                    break;

                case "09":

                    mDialogSession = new MaterialDialog.Builder(getContext())
                            .title("¡ATENCIÓN!")
                            .content("¿Está seguro de dar por perdido el servicio?")
                            .canceledOnTouchOutside(false)
                            .cancelable(false)
                            .negativeText(R.string.action_no)
                            .positiveText(R.string.action_si)
                            .positiveColorRes(R.color.colorAccentDark)
                            .negativeColorRes(R.color.colorText)
                            .onNegative((dialog, which) -> mDialogSession.dismiss())
                            .onPositive((dialog, which) -> {
                                mDialogSession.dismiss();

                                servicio.setServicioFechaPerdido(DateUtil.getDateNow());
                                // A lost service uses "03"; actualizarEstadoServicio records the
                                // lost position before sending.
                                servicio.setServicioIDEstado("03");
                                actualizarEstadoServicio(servicio);
                            })
                            .build();

                    mDialogSession.show();

                    break;
                case "02":

                    // "02" moves to "005" with the pre-finish date, without any confirmation
                    // dialog.
                    servicio.setServicioIDEstado("005");
                    servicio.setServicioFechaPorFinalizar(DateUtil.getDateNow());
                    actualizarEstadoServicio(servicio);

                    break;
            }

        }


    }
    //endregion


    @OnClick(R.id.ln_servicio_telefono)
    public void llamar_cliente_telefono() {

        // Non-digits are stripped before dialing, so "12-34 56" becomes "123456"; ACTION_DIAL only
        // opens the dialer prefilled and places no call.
        String numero = mMasterSession.values.currentServicio.getServicioTelefono().replaceAll("\\D+", "");
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + Uri.encode(numero.trim())));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement IFragmentService; otherwise attaching throws a RuntimeException.
        if (context instanceof IFragmentService) {
            mListener = (IFragmentService) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so callbacks after detach see null; populatedServicio catches the resulting
        // failure and limpiarLayoutServicio checks for null.
        mListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending acceptance timer is cancelled, both receivers are unregistered and the map
        // fragment is destroyed when the map was ready; any failure is logged.
        if (timerPosiciones != null) timerPosiciones.cancel();
        try {
            if (locationReceiver != null)
                LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).unregisterReceiver(locationReceiver);

            if (cancelReceiver != null)
                LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).unregisterReceiver(cancelReceiver);

            if (googleMapView != null)
                mapFragment.onDestroy();

        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Required by ICallbackResultFragmenDialog; there is nothing to remove here.
     */
    @Override
    public void removeObject(int position) {

    }

    @Override
    public void sendResult(int requestCode, Object response) {
        // Dialog results: 1111 carries a ServicioParada, 2222 and 6666 carry a boolean, and any
        // other code is ignored.
        if (requestCode == 1111 || requestCode == 2222 || requestCode == 6666) {
            switch (requestCode) {
                case 1111:

                    // The new stop is placed at the newest position, used as both start and end,
                    // appended to the session's service and persisted; the counters are then
                    // re-read from the service.
                    ServicioParada parada = (ServicioParada) response;

                    mDisposable.add(mUsuarioViewModel.obtenerUltimasPosiciones().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ubicaciones -> {

                                        Ubicacion lastPosition = new Ubicacion();
                                        if (ubicaciones.size() > 0) {
                                            lastPosition = ubicaciones.get(0);
                                        }else{
                                            if (currentlocation != null) {
                                                lastPosition.setUbicacionVelocidad("" + Math.round(currentlocation.getSpeed()));
                                                lastPosition.setUbicacionLatitud("" + currentlocation.getLatitude());
                                                lastPosition.setUbicacionLongitud("" + currentlocation.getLongitude());

                                            } else {
                                                lastPosition.setUbicacionLongitud(mMasterSession.values.currentUsuario.getUsuarioLongitud());
                                                lastPosition.setUbicacionLatitud(mMasterSession.values.currentUsuario.getUsuarioLatitud());
                                                lastPosition.setUbicacionVelocidad("0");
                                            }
                                        }

                                        parada.setParadaLatitudIni(lastPosition.getUbicacionLatitud());
                                        parada.setParadaLongitudIni(lastPosition.getUbicacionLongitud());
                                        parada.setParadaLatitudFin(lastPosition.getUbicacionLatitud());
                                        parada.setParadaLongitudFin(lastPosition.getUbicacionLongitud());

                                        mMasterSession.values.currentServicio.getLstServicioParadas().add(parada);
                                        mMasterSession.update();

                                        txt_servicio_parada_tm.setText("" + mMasterSession.values.currentServicio.getParadasTM());
                                        txt_servicio_parada_ts.setText("" + mMasterSession.values.currentServicio.getParadasTS());

                                    }, e -> MessageUtil.message(getActivity(), e.getMessage())
                            ));

                    break;
                case 2222:

                    // On true, a copy of the session's service gets its amounts and a finish date
                    // and goes through actualizarEstadoServicio, which for "02" moves it to "07".
                    if ((boolean) response) {

                        mMasterSession = MasterSession.getInstance(getContext());
                        estadoPrevio = mMasterSession.values.currentServicio.getServicioIDEstado();
                        Gson gson = new Gson();
                        Servicio servicio = gson.fromJson(gson.toJson(mMasterSession.values.currentServicio), Servicio.class);

                        if (mMasterSession.values.currentServicio.getServicioProcedencia().equals("CALLE")) {

                            // Street services charge only the tariff, scaled to 2 decimals, and
                            // every other amount is "0.00".
                            servicio.setServicioMontoServicio(MathUtil.setScale("" + servicio.getServicioMontoTarifa(), 2));
                            servicio.setServicioMontoCompra("0.00");
                            servicio.setServicioMontoDelivery("0.00");
                            servicio.setServicioMontoBultos("0.00");
                            servicio.setServicioMontoTicket("0.00");
                            servicio.setServicioMontoEspera("0.00");
                            servicio.setServicioMontoParadasS("0.00");

                        } else {

                            // Other services apply incremento: the service amount is tarifa times
                            // (1 + incremento), and each extra amount x becomes x + x times
                            // incremento, all scaled to 2 decimals. If these helpers add and
                            // multiply, tarifa 10 with incremento 0.1 gives 11.00, and a purchase
                            // of 5 gives 5.50.
                            servicio.setServicioMontoServicio(MathUtil.setScale("" + MathUtil.multiplicar(servicio.getServicioMontoTarifa(), MathUtil.sumar("1", servicio.getServicioIncremento())), 2));

                            servicio.setServicioMontoCompra(MathUtil.setScale(MathUtil.sumar(servicio.getServicioMontoCompra(), MathUtil.multiplicar(servicio.getServicioMontoCompra(), servicio.getServicioIncremento())), 2));
                            servicio.setServicioMontoDelivery(MathUtil.setScale(MathUtil.sumar(servicio.getServicioMontoDelivery(), MathUtil.multiplicar(servicio.getServicioMontoDelivery(), servicio.getServicioIncremento())), 2));
                            servicio.setServicioMontoBultos(MathUtil.setScale(MathUtil.sumar(servicio.getServicioMontoBultos(), MathUtil.multiplicar(servicio.getServicioMontoBultos(), servicio.getServicioIncremento())), 2));
                            servicio.setServicioMontoTicket(MathUtil.setScale(MathUtil.sumar(servicio.getServicioMontoTicket(), MathUtil.multiplicar(servicio.getServicioMontoTicket(), servicio.getServicioIncremento())), 2));
                            servicio.setServicioMontoEspera(MathUtil.setScale(MathUtil.sumar(servicio.getServicioMontoEspera(), MathUtil.multiplicar(servicio.getServicioMontoEspera(), servicio.getServicioIncremento())), 2));
                            servicio.setServicioMontoParadasS(MathUtil.setScale(MathUtil.sumar(servicio.getServicioMontoParadasS(), MathUtil.multiplicar(servicio.getServicioMontoParadasS(), servicio.getServicioIncremento())), 2));

                        }
                        // This finish date replaces the one set when the payment dialog was
                        // opened.
                        servicio.setServicioFechaFinaliza(DateUtil.getDateNow());
                        actualizarEstadoServicio(servicio);

                    }

                    break;

                case 6666:

                    // On true, a copy is stamped with the cancel date and "04" and sent; false
                    // leaves everything unchanged.
                    if ((boolean) response) {

                        mMasterSession = MasterSession.getInstance(getContext());
                        Gson gson = new Gson();
                        Servicio servicio = gson.fromJson(gson.toJson(mMasterSession.values.currentServicio), Servicio.class);

                        servicio.setServicioFechaCancela(DateUtil.getDateNow());
                        servicio.setServicioIDEstado("04");

                        actualizarEstadoServicio(servicio);
                    }

                    break;
            }

        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Stores the map configured by Tools, draws the driver at the stored user coordinates and
        // jumps the camera there at zoom 16; a parse failure skips both steps.
        googleMapView = Tools.configActivityMaps(googleMap);

        if (markerDriver != null)
            markerDriver.remove();

        try {
            BitmapDescriptor icono = BitmapDescriptorFactory.fromBitmap(Tools.getBitmapFromVectorDrawable(getActivity(), R.drawable.ic_car));
            markerDriver = googleMapView.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(mMasterSession.values.currentUsuario.getUsuarioLatitud()), Double.parseDouble(mMasterSession.values.currentUsuario.getUsuarioLongitud())))
                    .icon(icono));

            googleMapView.moveCamera(zoomingLocation(Double.parseDouble(mMasterSession.values.currentUsuario.getUsuarioLatitud()), Double.parseDouble(mMasterSession.values.currentUsuario.getUsuarioLongitud()), 16));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning true consumes marker clicks, so the map animates to the tapped marker at zoom
        // 16 instead of running its default click behavior.
        googleMapView.setOnMarkerClickListener(marker -> {

            try {
                googleMapView.animateCamera(zoomingLocation(marker.getPosition().latitude, marker.getPosition().longitude, 16));

            } catch (Exception e) {
                Log.e(LOG_TAG, e.getMessage());
            }

            return true;
        });

        // Markers requested before the map was ready are redrawn from the session: for an offer,
        // the origin is drawn only when no full service exists, and the destination when both
        // values are numeric.
        if (mMasterSession.values.currentServicioLite != null) {

            if (mMasterSession.values.currentServicio == null) {
                if (mMasterSession.values.currentServicioLite.getServicioLatitudOrigen() != null && mMasterSession.values.currentServicioLite.getServicioLongitudOrigen() != null) {
                    populatedPosOrigenServicio(mMasterSession.values.currentServicioLite.getServicioLatitudOrigen(), mMasterSession.values.currentServicioLite.getServicioLongitudOrigen());
                }
            }

            if (mMasterSession.values.currentServicioLite.getServicioLatitudDestino() != null && MathUtil.isNumber(mMasterSession.values.currentServicioLite.getServicioLatitudDestino()) && MathUtil.isNumber(mMasterSession.values.currentServicioLite.getServicioLongitudDestino())) {
                populatedPosDestinoServicio(mMasterSession.values.currentServicioLite.getServicioLatitudDestino(), mMasterSession.values.currentServicioLite.getServicioLongitudDestino());
            }

        } else if (mMasterSession.values.currentServicio != null) {

            // For a full service, the origin is drawn only for non-street services in "01", "05"
            // or "09", and the destination for any service whose latitude is present and both
            // coordinates are numeric.
            if (mMasterSession.values.currentServicio.getServicioIDEstado() != null && !mMasterSession.values.currentServicio.getServicioProcedencia().equals("CALLE")) {

                if (mMasterSession.values.currentServicio.getServicioIDEstado().equals("01") ||
                        mMasterSession.values.currentServicio.getServicioIDEstado().equals("05") ||
                        mMasterSession.values.currentServicio.getServicioIDEstado().equals("09")) {
                    if (mMasterSession.values.currentServicio.getServicioLatitudOrigen() != null && mMasterSession.values.currentServicio.getServicioLongitudOrigen() != null) {
                        populatedPosOrigenServicio(mMasterSession.values.currentServicio.getServicioLatitudOrigen(), mMasterSession.values.currentServicio.getServicioLongitudOrigen());
                    }
                }
            }

            if (mMasterSession.values.currentServicio.getServicioLatitudDestino() != null && MathUtil.isNumber(mMasterSession.values.currentServicio.getServicioLatitudDestino()) && MathUtil.isNumber(mMasterSession.values.currentServicio.getServicioLongitudDestino())) {
                populatedPosDestinoServicio(mMasterSession.values.currentServicio.getServicioLatitudDestino(), mMasterSession.values.currentServicio.getServicioLongitudDestino());
            }
        }
    }
}
