/*
 * Shows a full-screen search dialog that lists general-table entries loaded through
 * GeneralViewModel, lets the user narrow them by typing, and reports either the tapped entry or a
 * removal request to a registered callback. The caller sets the request code and current selection
 * before the view is created, because initComponent reads both only once. The list arrives
 * asynchronously on the io scheduler and is wired into the RecyclerView on the main thread. Its
 * subscription is held in a CompositeDisposable that is cleared when the view is destroyed, and
 * the dialog's own back, remove and pick actions hide the keyboard before dismissing.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelor.core.domain.entity.General;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.adapters.OrigenDestinoAdapter;
import com.alrelor.sonrisasdriver.ui.contract.ICallbackResultFragmenDialog;
import com.alrelor.sonrisasdriver.ui.contract.IGenericoAdapter;
import com.alrelor.sonrisasdriver.ui.utils.Tools;
import com.alrelor.sonrisasdriver.viewmodel.GeneralViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Implements IGenericoAdapter so the list adapter can report taps back through onClickItem.
 */
public class OrigDestFragDialog extends DialogFragment implements IGenericoAdapter<General> {

    @BindView(R.id.img_dialog_busqueda_clear)
    ImageView img_dialog_busqueda_clear;
    @BindView(R.id.edt_dialog_busqueda_filtro)
    EditText edt_dialog_busqueda_filtro;
    @BindView(R.id.lyt_dialog_busqueda_current)
    LinearLayout lyt_dialog_busqueda_current;
    @BindView(R.id.rcv_dialog_busqueda_contenido)
    RecyclerView rcv_dialog_busqueda_contenido;
    @BindView(R.id.txt_dialog_busqueda_obj)
    TextView txt_dialog_busqueda_obj;
    @BindView(R.id.txt_dialog_busqueda_seleccionado)
    TextView txt_dialog_busqueda_seleccionado;
    @BindView(R.id.txt_dialog_busqueda_borrar)
    TextView txt_dialog_busqueda_borrar;

    private View root_view;
    /**
     * Holds the last list emitted by the view model; stays null until the first emission arrives.
     */
    private List<General> origendestList;
    /**
     * Entry shown as the current value in the header row; when null the whole row is hidden.
     */
    private General origdestSelect;
    OrigenDestinoAdapter mAdapter;
    private GeneralViewModel mGeneralViewModel;
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * May stay null, in which case picking or removing an entry only closes the dialog.
     */
    public ICallbackResultFragmenDialog<Object> callbackResult;
    /**
     * Defaults to 11, which selects the origin label; any other value shows the destination label,
     * and the same code is passed back with every result so the caller can tell which field it
     * belongs to.
     */
    private int request_code = 11;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scopes the view model to this fragment and builds it from the Activity's Application, so
        // getActivity() must be non-null here.
        mGeneralViewModel = ViewModelProviders
                .of(this, new GeneralViewModel.Factory(getActivity().getApplication()))
                .get(GeneralViewModel.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_dialog_busqueda, container, false);
        // Fills the annotated view fields from the inflated layout; every view access below
        // depends on this running first.
        ButterKnife.bind(this, root_view);
        return root_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Tools.setSystemBarColorFragment(getActivity(), this, R.color.grey_100);
        Tools.setSystemBarLightFragment(this);

        configureRecycler();
        initComponent();
    }

    private void initComponent() {

        root_view.findViewById(R.id.img_dialog_busqueda_back).setOnClickListener(view -> {
            dismissDialog();
        });

        // For example, with the default code 11 the label reads "Origen Actual: ", while a code of
        // 12 gives "Destino Actual:".
        txt_dialog_busqueda_obj.setText(request_code ==11?"Origen Actual: ": "Destino Actual:");
        if(origdestSelect!=null){
            txt_dialog_busqueda_seleccionado.setText(origdestSelect.getDescripcion());
        }else{
            lyt_dialog_busqueda_current.setVisibility(View.GONE);
        }
        // Asks the caller to clear its value for this request code, then closes.
        txt_dialog_busqueda_borrar.setOnClickListener(v -> {
            removeOrigenDestino();
            dismissDialog();
        });
        // The clear icon empties the filter; the filter listener then shows every point again.
        img_dialog_busqueda_clear.setOnClickListener(v -> edt_dialog_busqueda_filtro.setText(""));

        edt_dialog_busqueda_filtro.requestFocus();
    }

    private void configureRecycler() {
        // Added to mDisposable so onDestroyView can cancel a load that is still running.
        mDisposable.add(
                mGeneralViewModel.getTablaGeneral("PTO")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tablaGenerals -> {
                            origendestList = tablaGenerals;
                            mAdapter = new OrigenDestinoAdapter(getActivity(), origendestList);
                            rcv_dialog_busqueda_contenido.setLayoutManager(new LinearLayoutManager(getActivity()));
                            rcv_dialog_busqueda_contenido.setHasFixedSize(true);
                            rcv_dialog_busqueda_contenido.setAdapter(mAdapter);
                            mAdapter.setOnItemClickListener(this);

                            // The watcher is attached only after mAdapter exists, so onTextChanged
                            // never sees a null adapter.
                            edt_dialog_busqueda_filtro.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Hands the entire current text, not just the changed span, to
                                    // the adapter's filter on every keystroke.
                                    mAdapter.getFilter().filter(edt_dialog_busqueda_filtro.getText() != null ? edt_dialog_busqueda_filtro.getText().toString() : "");
                                    // The clear icon appears only for non-blank text: typing "  "
                                    // leaves it invisible, while " a" shows it.
                                    if (!edt_dialog_busqueda_filtro.getText().toString().trim().equals("")) {
                                        img_dialog_busqueda_clear.setVisibility(View.VISIBLE);
                                    } else {
                                        img_dialog_busqueda_clear.setVisibility(View.INVISIBLE);
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });


                        }, throwable -> MessageUtil.message(getActivity(), throwable.getMessage()))
        );

    }


    /**
     * Does nothing without a callback; otherwise passes the chosen entry together with
     * request_code.
     */
    private void sendDataResult(General origendest) {
        if (callbackResult != null){
            callbackResult.sendResult(request_code,origendest);
        }
    }

    private void removeOrigenDestino() {
        if (callbackResult != null){
            callbackResult.removeObject(request_code);
        }
    }

    private void dismissDialog(){
        // Hides the soft keyboard first, because the filter field requests focus on open and would
        // otherwise keep it up after the dialog closes.
        Tools.hideKeyboardFragment(OrigDestFragDialog.this);
        this.dismiss();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before the dialog is shown; a window feature cannot be requested after its
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onClickItem(General origendest, int position) {
        sendDataResult(origendest);
        dismissDialog();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() cancels the pending load so its callback cannot touch views after they are gone,
        // while leaving the composite usable for a new subscription if the view is created again.
        mDisposable.clear();
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_FullScreenDialog;
    }

    public void setOnCallbackResult(ICallbackResultFragmenDialog<Object> callbackResult) {
        this.callbackResult = callbackResult;
    }

    /**
     * Takes effect only if called before onViewCreated, since the label is set from it there.
     */
    public void setRequestCode(int requestCode) {
        this.request_code = requestCode;
    }

    /**
     * Like the request code, this is read once in initComponent, so later calls do not update the
     * header.
     */
    public void setOrigdestSelect(General origdestSelect) {
        this.origdestSelect = origdestSelect;
    }



}
