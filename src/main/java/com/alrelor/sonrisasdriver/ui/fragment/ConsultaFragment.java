/*
 * Looks up a driver by unit number or by plate. A spinner picks the search type, and either the
 * keyboard's search action or the floating button calls consultaUnidad. That method checks the
 * typed code, locks the input while the view model's request runs on the io scheduler, and handles
 * the reply on the main thread. A found driver is stored in MasterSession as
 * currentBusquedaConductor, and showDialogResultado reads it back from there to open
 * InfoConsultaFragDialog. An empty reply or an error opens an error dialog instead.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.activity.MainActivity;
import com.alrelor.sonrisasdriver.ui.contract.IFragmentInteraction;
import com.alrelor.sonrisasdriver.viewmodel.ConsultasViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ConsultaFragment extends BaseFragment {


    private static final String LOG_TAG = ConsultaFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_titulo_contenido)
    AppCompatTextView txt_titulo_contenido;
    @BindView(R.id.sp_search_tipo)
    AppCompatSpinner sp_search_tipo;
    @BindView(R.id.txt_search_code)
    EditText txt_search_code;
    @BindView(R.id.fab_search_code)
    FloatingActionButton fab_search_code;
    @BindView(R.id.pgb_search_code)
    ProgressBar pgb_search_code;


    private View root_view;
    private IFragmentInteraction mListener;
    private MasterSession mMasterSession;
    private ConsultasViewModel mConsultaViewModel;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private String[] array_tipobusqueda;


    public ConsultaFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConsultaViewModel = ViewModelProviders.of(this
                , new ConsultasViewModel.Factory(getActivity().getApplication())).get(ConsultasViewModel.class);
        mMasterSession = MasterSession.getInstance(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_consulta, container, false);
        ButterKnife.bind(this, root_view);
        return root_view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolbar();
        setUpInit();

    }


    /**
     * Installs this layout's toolbar as the activity's support action bar with an empty title, and
     * shows the heading in txt_titulo_contenido instead. The heading gets the "off" rounded
     * background only when the current user's last state equals "999". Any exception inside the
     * try is printed and skipped, which can leave the heading partly set; examples are a host that
     * is not MainActivity or a missing current user.
     */
    private void setUpToolbar() {
        try {
            ((MainActivity) getActivity()).getSupportActionBar().hide();
            ((MainActivity) getActivity()).setSupportActionBar(toolbar);
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("");

            txt_titulo_contenido.setText("CONSULTA UNIDAD");
            if (mMasterSession.values.currentUsuario.getUsuarioUltimoEstado().equals("999")) {
                txt_titulo_contenido.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rect_round_solid_off));

            } else {
                txt_titulo_contenido.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_rect_round_solid));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This call sits outside the try, so the drawer is set up against the new toolbar even
        // when the styling above failed.
        mListener.onConfigureNavigationDrawer(toolbar);


    }

    private void setUpInit() {
        // Position 0 of this array is treated as a search by unit in consultaUnidad.
        // spnTipoSelected matches the entry text "Buscar por Unidad".
        array_tipobusqueda = getResources().getStringArray(R.array.opciones_busqueda);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, array_tipobusqueda) {
            // Only getView is overridden, so the colorText tint reaches just the item shown in the
            // closed spinner; the dropdown rows keep the default look.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(getContext().getColor(R.color.colorText));
                return view;

            }
        };

        sp_search_tipo.setAdapter(adapter);

        pgb_search_code.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        txt_search_code.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                consultaUnidad();
                return true;
            }
            return false;
        });


        fab_search_code.setOnClickListener(v -> {
            hideKeyboard();
            consultaUnidad();
        });

    }


    /**
     * Runs through the binding's item-selected listener, including the selection the spinner
     * reports when it is first laid out. It clears any typed code. The entry "Buscar por Unidad"
     * sets a unit-number hint, and every other entry sets a plate hint.
     */
    @OnItemSelected(R.id.sp_search_tipo)
    public void spnTipoSelected(Spinner spinner, int position) {
        txt_search_code.setText("");
        if (array_tipobusqueda[position].equals("Buscar por Unidad")) {
            txt_search_code.setHint("Ingresa el nro. de unidad");
        } else {
            txt_search_code.setHint("Ingresa el nro. de placa");
        }

    }


    /**
     * The code needs at least 2 characters after trimming, so "7" or " 5 " only gets a message,
     * while " 12 " passes. The text sent is the untrimmed one, with type "U" for spinner position
     * 0 and "P" for any other position.
     */
    private void consultaUnidad() {
        if (txt_search_code.getText().toString().trim().length() < 2) {
            MessageUtil.message(getActivity(), "Ingrese un número de unidad/placa válido.");
        } else {
            // While the request runs, the field is disabled, the progress bar shown and the button
            // made transparent. Both callbacks below undo these three steps first.
            txt_search_code.setEnabled(false);
            pgb_search_code.setVisibility(View.VISIBLE);
            fab_search_code.setAlpha(0F);
            // The subscription joins the inherited mDisposable, which onDestroy clears. Both
            // callbacks run on the main thread, so they may touch views.
            mDisposable.add(mConsultaViewModel.consultaConductor(((sp_search_tipo.getSelectedItemPosition() == 0 ? "U" : "P")), txt_search_code.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                                pgb_search_code.setVisibility(View.GONE);
                                fab_search_code.setAlpha(1F);
                                txt_search_code.setEnabled(true);
                                if (res.data != null) {
                                    // The driver must be in the session before the dialog opens,
                                    // because showDialogResultado reads it from there.
                                    mMasterSession.values.currentBusquedaConductor = res.data;
                                    mMasterSession.update();
                                    showDialogResultado();
                                } else {
                                    // A reply without data shows the server's message under "Sin
                                    // Resultados". The empty callback means closing the dialog
                                    // does nothing more.
                                    showErrorDialog("Sin Resultados", res.message, () -> {

                                    });
                                }
                            }
                            , (Throwable error) -> {
                                pgb_search_code.setVisibility(View.GONE);
                                fab_search_code.setAlpha(1F);
                                txt_search_code.setEnabled(true);
                                showErrorDialog("Sin Resultados", error.getMessage(), () -> {

                                });
                            }));

        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails on attach when the host lacks IFragmentInteraction, because setUpToolbar calls it
        // with no null check.
        if (context instanceof IFragmentInteraction) {
            mListener = (IFragmentInteraction) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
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
        try {
            // Clears the subscriptions added to mDisposable; an IllegalArgumentException from this
            // is only logged.
            mDisposable.clear();
        } catch (IllegalArgumentException e) {
            Log.e(LOG_TAG, e.getMessage());
        }

    }


    /**
     * Builds one transaction that first removes any dialog still shown under the same tag, so
     * repeated searches leave a single dialog. The transaction goes on the back stack, so Back
     * pops the dialog, and show commits it tagged with the class name. The driver is handed over
     * before show, since the dialog reads it while building its view.
     */
    private void showDialogResultado() {
        fragmentManager = getActivity().getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(InfoConsultaFragDialog.class.getName());
        if (fragment != null) {
            transaction.remove(fragment);
        }
        transaction.addToBackStack(null);
        fragmentManager = getActivity().getSupportFragmentManager();
        InfoConsultaFragDialog newFragmentDialog = new InfoConsultaFragDialog();
        newFragmentDialog.setConductor(mMasterSession.values.currentBusquedaConductor);
        newFragmentDialog.show(transaction, InfoConsultaFragDialog.class.getName());
    }


    /**
     * Uses the window token of whichever view holds focus in the activity; with no focused view,
     * nothing happens.
     */
    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
