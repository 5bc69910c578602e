/*
 * Runs the driver's service screen: a toolbar, an on/off duty switch with a status label, a bottom
 * navigation that swaps a map child and a list child into service_container, and a bottom-sheet
 * dialog for rating a finished service. All shared state lives in the MasterSession singleton's
 * values: the current user, the current full or lite service, and a street-service flag. The
 * switch and rating flows change that state, save it with update(), and then refresh whichever
 * child fragments they find by their class-name tags. View setup in onViewCreated reads the
 * session and view models fetched in onCreate, and the receiver it registers is unregistered in
 * onDestroy.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.General;
import com.alrelor.core.domain.entity.Usuario;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.contract.IFragmentInteraction;
import com.alrelor.sonrisasdriver.ui.utils.Tools;
import com.alrelor.sonrisasdriver.ui.utils.WakeLocker;
import com.alrelor.sonrisasdriver.viewmodel.ServicioViewModel;
import com.alrelor.sonrisasdriver.viewmodel.UsuarioViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class ServiceFragment extends BaseFragment
        implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Also used as the wake-lock tag while an incoming service broadcast is handled.
     */
    private static final String LOG_TAG = ServiceFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_status_conductor)
    AppCompatTextView txt_status_conductor;

    @BindView(R.id.sw_status_conductor)
    SwitchCompat sw_status_conductor;

    @BindView(R.id.naw_opciones)
    BottomNavigationView naw_opciones;

    /**
     * Its BottomSheetBehavior is read in calificarServicio so an expanded sheet can be collapsed.
     */
    @BindView(R.id.bts_fin_servicio)
    View bts_fin_servicio;

    /**
     * Fetched again in the switch listener and in showBottonNavigation before the session is read.
     */
    private MasterSession mMasterSession;

    private View root_view;

    private ServicioViewModel mServicioViewModel;

    private UsuarioViewModel mUsuarioViewModel;

    /**
     * Kept so onDestroy can unregister the same instance that onViewCreated registered.
     */
    private BroadcastReceiver serviceReceiver;

    /**
     * Set from the host context in onAttach and cleared in onDetach.
     */
    private IFragmentInteraction mListener;

    private BottomSheetBehavior bottomSheetBehaviorFinaliza;

    /**
     * Kept as a field because the async callbacks of the finalize button dismiss it after the
     * request finishes.
     */
    private BottomSheetDialog mBottomSheetDialogFinaliza;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment and built through their factories with the
        // Application.
        mServicioViewModel = ViewModelProviders.of(this,
                new ServicioViewModel.Factory(getActivity().getApplication())).get(ServicioViewModel.class);
        mUsuarioViewModel = ViewModelProviders.of(this,
                new UsuarioViewModel.Factory(getActivity().getApplication())).get(UsuarioViewModel.class);
        mMasterSession = MasterSession.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root_view = inflater.inflate(R.layout.fragment_service, container, false);
        ButterKnife.bind(this, root_view);
        return root_view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before anything else in view setup, because it hands the toolbar to the host
        // through mListener.
        setUpToolbar();
        //Navegacion de mapa y lista de servicios
        setUpBottonNavigation();

        // The label is drawn from the cached user before the switch listener exists, so no server
        // call happens here.
        popupatedViewUnidad(mMasterSession.values.currentUsuario);

        setUpSwitchEstado();

        iniBroadcastServicioManual();

        // The map is the first child; setUpBottonNavigation has already checked the menu item that
        // matches it.
        loadFragment(new ServiceMapaFragment(), ServiceMapaFragment.class.getName());

        // Suspended users get no navigation, so they cannot switch between map and list.
        naw_opciones.setVisibility((!(mMasterSession.values.currentUsuario.isUsuarioSuspendido())) ? View.VISIBLE : View.GONE);
    }

    private void iniBroadcastServicioManual() {
        serviceReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Only intents that carry a "servicio" string extra are acted on; all others are
                // ignored.
                if (intent.getStringExtra("servicio") != null) {
                    // A wake lock is held while the service is shown and released right after.
                    WakeLocker.acquire(getContext(), LOG_TAG);
                    muestraServicio();
                    WakeLocker.release();
                }
            }
        };

        // Registered with LocalBroadcastManager, so only in-process broadcasts with the Tools
        // action reach it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                serviceReceiver,
                new IntentFilter(Tools.ACTION_INCOMINGSERVICE_BROADCAST));
    }

    private void setUpToolbar() {
        // The casts throw if the host is not a MainActivity; the exception is printed and setup
        // goes on.
        try {
            //Ocultar toolbar del activity principal
            ((MainActivity) getActivity()).getSupportActionBar().hide();
            //Asignar toolbar del fragment al activity principal
            ((MainActivity) getActivity()).setSupportActionBar(toolbar);
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The host wires its navigation drawer to this fragment's toolbar.
        mListener.onConfigureNavigationDrawer(toolbar);
    }

    private void setUpBottonNavigation() {
        // Index 1 is checked to match the map loaded first; rechazarServicio pairs index 0 with
        // the services item.
        naw_opciones.getMenu().getItem(1).setChecked(true);
        naw_opciones.setOnNavigationItemSelectedListener(this);
    }

    private void setUpSwitchEstado() {
        // The checked state is set before the listener is attached, so it never triggers an
        // update. The error callbacks rely on this: they clear the listener, change the session
        // and call this method again, which puts the switch back in sync without contacting the
        // server.
        sw_status_conductor.setChecked(mMasterSession.values.currentUsuario.isUsuarioActivo());
        sw_status_conductor.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            // The session is re-read so the checks below see current values.
            mMasterSession = MasterSession.getInstance(getContext());

            if (isChecked == false) {

                // Going off duty is blocked while a service is underway: last status "004" or
                // "005", a street service, or a current full or lite service. For example, with
                // currentServicio set, the message is shown and setChecked(true) fires this
                // listener again with isChecked true. The same condition then holds, so the on
                // branch does nothing and no request is sent.
                if ((mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("004")
                        || mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("005"))
                        || mMasterSession.values.conServicioCalle
                        || mMasterSession.values.currentServicio != null
                        || mMasterSession.values.currentServicioLite != null) {
                    MessageUtil.message(getContext(), "Actualmente está atendiendo un servicio,debe concluirlo antes de cambiar de estado");
                    sw_status_conductor.setChecked(true);
                } else {
                    //Colca el switch en off o incativo
                    mMasterSession.values.currentUsuario.setUsuarioActivo(false);
                    mMasterSession.values.currentUsuario.setUsuarioEnServicio(false);
                    //Colca ultimo estado a Inactivo
                    mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("999");
                    //Se envia a web service los datos de la unidad.
                    actualizarEstadoUnidadMovil(mMasterSession.values.currentUsuario, false);
                }

            } else {
                // Switching on while a service is underway leaves the session as it is and sends
                // nothing.
                if ((mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("004")
                        || mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("005"))
                        || mMasterSession.values.conServicioCalle
                        || mMasterSession.values.currentServicio != null
                        || mMasterSession.values.currentServicioLite != null) {
                    // Con un servicio en curso el estado no cambia
                } else {

                    // The session user is changed before the request; actualizarEstadoUnidadMovil
                    // undoes this if the request fails.
                    mMasterSession.values.currentUsuario.setUsuarioActivo(true);
                    mMasterSession.values.currentUsuario.setUsuarioEnServicio(false);

                    mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("001");
                    //Se envia a web service los datos de la unidad.
                    actualizarEstadoUnidadMovil(mMasterSession.values.currentUsuario, true);
                }
            }
        });
    }

    /**
     * "FUERA DE SERVICIO" is shown only when the user is inactive and the last status is "999".
     * Any other combination shows "ACTIVO"; for example, inactive with "001" still reads ACTIVO.
     */
    private void popupatedViewUnidad(Usuario mUsuario) {
        if (!mUsuario.isUsuarioActivo() && mUsuario.getUsuarioUltimoEstado().equals("999")) {
            txt_status_conductor.setText("FUERA DE SERVICIO");
            txt_status_conductor.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rect_round_solid_off));
        } else {
            txt_status_conductor.setText("ACTIVO");
            txt_status_conductor.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rect_round_solid));
        }
    }

    /**
     * Replaces the child in service_container, tagging it with the given name so other methods can
     * find it with findFragmentByTag. It uses the activity's fragment manager.
     * commitAllowingStateLoss avoids an exception when state is already saved, but the change is
     * then not kept on restore. It returns true for any non-null fragment, even when the commit
     * threw, and false only for null.
     */
    private boolean loadFragment(Fragment fragment, String tag) {
        if (fragment != null) {
            try {
                Objects.requireNonNull(getActivity())
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.service_container, fragment, tag)
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Sends the user object that the switch listener has already changed. The request runs on the
     * io scheduler and its result comes back on the main thread. On success the change is saved
     * and the views are refreshed. On rejection or error the opposite state is written back.
     */
    private void actualizarEstadoUnidadMovil(Usuario mUsuario, boolean isActivar) {
        showProgress("Mensaje", "Actualizando estado de unidad");

        mDisposable.add(mUsuarioViewModel.actualizarEstado(mUsuario)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resource -> {
                    hideProgress();
                    // A resource with null data is a server rejection; its message is shown in the
                    // error dialog.
                    if (resource.data == null) {
                        showErrorDialog("Actualizar Unidad",
                                resource.message, () -> {
                                    // The listener is removed so that setChecked inside
                                    // setUpSwitchEstado does not start another update;
                                    // setUpSwitchEstado then attaches a fresh listener.
                                    sw_status_conductor.setOnCheckedChangeListener(null);
                                    // isActivar true means activation failed, so the user goes
                                    // back to inactive "999". Otherwise deactivation failed, so
                                    // the user goes back to active "001".
                                    if (isActivar) {
                                        //Colca el switch en off o incativo
                                        mMasterSession.values.currentUsuario.setUsuarioActivo(false);
                                        mMasterSession.values.currentUsuario.setUsuarioEnServicio(false);
                                        //Colca ultimo estado a Inactivo
                                        mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("999");
                                    } else {
                                        mMasterSession.values.currentUsuario.setUsuarioActivo(true);
                                        mMasterSession.values.currentUsuario.setUsuarioEnServicio(false);
                                        mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("001");
                                    }
                                    mMasterSession.update();
                                    setUpSwitchEstado();
                                });

                    } else {
                        // GPS sending follows the new state: on after activation, off after
                        // deactivation.
                        if (isActivar) {
                            if (mListener != null) {
                                mListener.onActivateSendGPS(true);
                            }
                        } else {
                            if (mListener != null) {
                                mListener.onActivateSendGPS(false);
                            }
                        }

                        //Actualiza los datos de conductor
                        mMasterSession.update();

                        // mUsuario is the session's current user as passed in by the switch
                        // listener, so the label shows the saved state.
                        popupatedViewUnidad(mUsuario);

                        // Each child is updated only if it is currently found under its class-name
                        // tag.
                        Fragment fragmentList = getActivity().getSupportFragmentManager().findFragmentByTag(ServiceListaFragment.class.getName());
                        if (fragmentList != null) {
                            ((ServiceListaFragment) fragmentList).configureViewServicios(mUsuario);
                        }

                        Fragment fragmentMapa = getActivity().getSupportFragmentManager().findFragmentByTag(ServiceMapaFragment.class.getName());
                        if (fragmentMapa != null) {
                            ((ServiceMapaFragment) fragmentMapa).popupatedViewUnidad(mUsuario);
                        }
                    }
                }, e -> {
                    // A stream error gets the same revert as a rejection, with the exception
                    // message shown.
                    hideProgress();
                    showErrorDialog("Actualizar Unidad",
                            e.getMessage(), () -> {
                                sw_status_conductor.setOnCheckedChangeListener(null);
                                if (isActivar) {
                                    //Colca el switch en off o incativo
                                    mMasterSession.values.currentUsuario.setUsuarioActivo(false);
                                    mMasterSession.values.currentUsuario.setUsuarioEnServicio(false);
                                    //Colca ultimo estado a Inactivo
                                    mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("999");
                                } else {
                                    mMasterSession.values.currentUsuario.setUsuarioActivo(true);
                                    mMasterSession.values.currentUsuario.setUsuarioEnServicio(false);
                                    mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("001");
                                }
                                mMasterSession.update();
                                setUpSwitchEstado();
                            });
                }));
    }

    /**
     * Checking the menu item does not call the navigation listener, so a fresh map is loaded here
     * directly.
     */
    public void muestraServicioLite() {
        naw_opciones.getMenu().getItem(1).setChecked(true);
        loadFragment(new ServiceMapaFragment(), ServiceMapaFragment.class.getName());
    }

    /**
     * A map already present is told to show the assigned service. Otherwise, selecting the map
     * item goes through onNavigationItemSelected, which loads a new map.
     */
    private void muestraServicio() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(ServiceMapaFragment.class.getName());
        if (fragment != null) {
            ((ServiceMapaFragment) fragment).mostrarServicioAsignado();
        } else {
            naw_opciones.setSelectedItemId(R.id.navigation_mapa);
        }
    }

    /**
     * Applies the same suspension rule as onViewCreated, using freshly read session values.
     */
    public void showBottonNavigation() {
        mMasterSession = MasterSession.getInstance(getContext());
        naw_opciones.setVisibility((!(mMasterSession.values.currentUsuario.isUsuarioSuspendido())) ? View.VISIBLE : View.GONE);
    }

    /**
     * setSelectedItemId calls onNavigationItemSelected, which loads a new list child.
     */
    public void rechazarServicio() {
        naw_opciones.getMenu().getItem(0).setChecked(true);
        naw_opciones.setSelectedItemId(R.id.navigation_servicios);
    }

    /**
     * True hides the navigation and false shows it.
     */
    public void updateBottomNavigation(boolean hide) {
        // Failures are printed and ignored, for example when the navigation view is not bound.
        try {
            if (hide) {
                naw_opciones.setVisibility(View.GONE);
            } else {
                naw_opciones.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens a dialog that cannot be cancelled, for rating the current service; currentServicio
     * must be non-null because its name and address are read at once. The only way out is the
     * finalize button, whose success and error paths both dismiss the dialog and reset the
     * session.
     */
    public void calificarServicio() {

        bottomSheetBehaviorFinaliza = BottomSheetBehavior.from(bts_fin_servicio);

        // The sheet in this fragment's own layout is collapsed first if it is expanded.
        if (bottomSheetBehaviorFinaliza.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehaviorFinaliza.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        // Inflated with no parent; setContentView supplies one later, which is why getParent is
        // read only after it.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_finalizacion, null);

        // The adapter wraps motivosCalifica. The getView override allows multi-line text and sets
        // the text color for the selected-item view only, not for dropdown rows.
        ArrayAdapter<General> spinnerArrayAdapter = new ArrayAdapter<General>(getActivity(), android.R.layout.simple_spinner_item, mMasterSession.values.motivosCalifica) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);
                v.setSingleLine(false);
                v.setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));
                return v;
            }
        };

        TextView txt_servicio_cliente_fin = view.findViewById(R.id.txt_servicio_cliente_fin);
        txt_servicio_cliente_fin.setText(mMasterSession.values.currentServicio.getServicioNombreCliente());

        TextView txt_servicio_origen_destino = view.findViewById(R.id.txt_servicio_origen_destino);
        txt_servicio_origen_destino.setText(mMasterSession.values.currentServicio.getServicioDireccion());

        AppCompatSpinner spn_servicio_calificacion_motivo = (AppCompatSpinner) view.findViewById(R.id.spn_servicio_calificacion_motivo);
        spn_servicio_calificacion_motivo.setAdapter(spinnerArrayAdapter);

        EditText edt_motivo_califica = view.findViewById(R.id.edt_servicio_calificacion_motivo);
        edt_motivo_califica.setText("");

        // Same id as the spinner that got the adapter, so this is the same view.
        AppCompatSpinner spn_motivo_calificacion = view.findViewById(R.id.spn_servicio_calificacion_motivo);
        spn_motivo_calificacion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                General mMotivoSeleccionado = (General) parent.getItemAtPosition(position);
                // The free-text field appears only for the motive whose description is "{OTROS}".
                if (mMotivoSeleccionado.getDescripcion().equals("{OTROS}")) {
                    edt_motivo_califica.setVisibility(View.VISIBLE);
                } else {
                    edt_motivo_califica.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        view.findViewById(R.id.btn_servicio_finalizar).setOnClickListener((v) -> {

            try {
                // The float rating is turned into text, so 4.5 becomes "4.5". If any of these
                // three reads throws, for example when no motive is selected, the service gets the
                // defaults "5", "1" and "Cliente OK" instead.
                mMasterSession.values.currentServicio.setServicioCalificacion("" + ((AppCompatRatingBar) view.findViewById(R.id.rat_servicio_calificacion)).getRating());
                mMasterSession.values.currentServicio.setServicioMotivoCalificacion(((General) ((AppCompatSpinner) view.findViewById(R.id.spn_servicio_calificacion_motivo)).getSelectedItem()).getCodigo());
                mMasterSession.values.currentServicio.setServicioMotivoCalificacionText(((EditText) view.findViewById(R.id.edt_servicio_calificacion_motivo)).getText().toString());
            } catch (Exception e) {
                // Defaults are written only if a current service still exists.
                if (mMasterSession.values.currentServicio != null) {
                    mMasterSession.values.currentServicio.setServicioCalificacion("5");
                    mMasterSession.values.currentServicio.setServicioMotivoCalificacion("1");
                    mMasterSession.values.currentServicio.setServicioMotivoCalificacionText("Cliente OK");
                }
                e.printStackTrace();
            }

            showProgress("Mensaje", "Enviando Calificación");
            // The rated service is sent on the io scheduler, and the result comes back on the main
            // thread.
            mDisposable.add(mServicioViewModel.calificaServicio(mMasterSession.values.currentServicio)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resource -> {
                        hideProgress();
                        mBottomSheetDialogFinaliza.dismiss();

                        // On success the service is cleared, the user is set back to active "001"
                        // and not in service, the street flag is reset, everything is saved, and
                        // the map's service layout is cleared.
                        mMasterSession.values.currentServicio = null;
                        mMasterSession.values.currentServicioLite = null;
                        mMasterSession.values.currentUsuario.setUsuarioEnServicio(false);
                        mMasterSession.values.currentUsuario.setUsuarioActivo(true);
                        mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("001");
                        mMasterSession.values.conServicioCalle = false;

                        //Actualiza los datos de conductor
                        mMasterSession.update();

                        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(ServiceMapaFragment.class.getName());
                        if (fragment != null) {
                            ((ServiceMapaFragment) fragment).limpiarLayoutServicio();
                        }
                    }, e -> {
                        hideProgress();
                        mBottomSheetDialogFinaliza.dismiss();
                        // On error the same reset runs, but only after the user closes the error
                        // dialog, so the service is cleared locally even though sending failed.
                        showErrorDialog("Error", e.getMessage(), () -> {
                            mMasterSession.values.currentServicio = null;
                            mMasterSession.values.currentServicioLite = null;
                            mMasterSession.values.currentUsuario.setUsuarioEnServicio(false);
                            mMasterSession.values.currentUsuario.setUsuarioActivo(true);
                            mMasterSession.values.currentUsuario.setUsuarioUltimoEstado("001");
                            mMasterSession.values.conServicioCalle = false;

                            //Actualiza los datos de conductor
                            mMasterSession.update();


                            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(ServiceMapaFragment.class.getName());
                            if (fragment != null) {
                                ((ServiceMapaFragment) fragment).limpiarLayoutServicio();
                            }
                        });
                    }));
        });

        // The button lambdas read this field only when their callbacks run, so it is already
        // assigned by then.
        mBottomSheetDialogFinaliza = new BottomSheetDialog(getContext());
        mBottomSheetDialogFinaliza.setContentView(view);

        // A translucent status bar is requested only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetDialogFinaliza.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The container's background is made transparent, so only the inflated layout's own
        // background is drawn.
        View parent = (View) view.getParent();
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // Back press and outside taps cannot close the dialog.
        mBottomSheetDialogFinaliza.setCancelable(false);
        mBottomSheetDialogFinaliza.show();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Unknown item ids leave this null, so loadFragment returns false and the item is not
        // selected.
        Fragment fragmentServicio = null;
        String tagFragment = "";
        switch (item.getItemId()) {
            case R.id.navigation_mapa:
                fragmentServicio = new ServiceMapaFragment();
                tagFragment = ServiceMapaFragment.class.getName();
                break;
            case R.id.navigation_servicios:
                fragmentServicio = new ServiceListaFragment();
                tagFragment = ServiceListaFragment.class.getName();
                break;
        }
        return loadFragment(fragmentServicio, tagFragment);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement IFragmentInteraction makes attaching fail with a
        // RuntimeException.
        if (context instanceof IFragmentInteraction) {
            mListener = (IFragmentInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that result callbacks arriving after detach skip the GPS calls, since those
        // calls check for null.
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
        // Any failure while unregistering, including a missing context, is printed and ignored.
        try {
            if (serviceReceiver != null) {
                LocalBroadcastManager.getInstance(Objects.requireNonNull(getContext())).unregisterReceiver(serviceReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
