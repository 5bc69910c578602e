/*
 * Runs a dialog where the fare of the current service in MasterSession is entered, or looked up
 * from the chosen origin and destination, and then reports whether the payment was completed.
 * initComponent reads the service, pre-fills the amount and attaches a text watcher. On every
 * change, recalcularMontoServicio parses the text, shows the total and writes it back to the
 * session. Choosing an end opens OrigDestFragDialog with this fragment as its callback. Once both
 * ends have codes, sendResult triggers consultaTarifa, whose fare is written into the amount field
 * and flows through the same recalculation. realizarPagoServicio validates the amount, sends the
 * result to the registered callback and closes the dialog.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.General;
import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.core.utis.DateUtil;
import com.alrelor.core.utis.MathUtil;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.contract.ICallbackResultFragmenDialog;
import com.alrelor.sonrisasdriver.ui.utils.Tools;
import com.alrelor.sonrisasdriver.viewmodel.ServicioViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the result callback so OrigDestFragDialog can hand back a selected or removed origin
 * or destination. The owner must call setOnCallbackResult before showing the dialog, or the
 * payment outcome reaches no one.
 */
public class PagoServicioCalleFragDialog extends DialogFragment implements ICallbackResultFragmenDialog<Object> {
    /**
     * Bound by ButterKnife.bind in onCreateView, so these views cannot be used before that call.
     */
    @BindView(R.id.crd_dialog_pago_content)
    CardView crd_dialog_pago_content;
    @BindView(R.id.ln_dialog_pago_ptoorigen)
    LinearLayout ln_dialog_pago_ptoorigen;
    @BindView(R.id.ln_dialog_pago_ptodestino)
    LinearLayout ln_dialog_pago_ptodestino;

    @BindView(R.id.txt_dialog_pago_dirorigen)
    TextView txt_dialog_pago_dirorigen;
    @BindView(R.id.txt_dialog_pago_dirdestino)
    TextView txt_dialog_pago_dirdestino;
    @BindView(R.id.txt_dialog_pago_ptoorigen)
    TextView txt_dialog_pago_ptoorigen;
    @BindView(R.id.txt_dialog_pago_ptodestino)
    TextView txt_dialog_pago_ptodestino;

    @BindView(R.id.edt_dialog_pago_montotarifa)
    EditText edt_dialog_pago_montotarifa;
    @BindView(R.id.btn_dialog_pago_finalizar)
    AppCompatButton btn_dialog_pago_finalizar;
    @BindView(R.id.txt_dialog_pago_montototal)
    TextView txt_dialog_pago_montototal;

    //VIEWMODELS
    private ServicioViewModel mServicioViewModel;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    /**
     * May stay null, in which case sendPagoResult silently does nothing.
     */
    private ICallbackResultFragmenDialog<Object> callbackResult;

    /**
     * Holds the tariff query subscription so that onDestroyView can drop it.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    private MasterSession mMasterSession;
    /**
     * Taken from the session in initComponent. When it is null, the dialog reports failure and
     * closes immediately.
     */
    private Servicio currentServicio;

    private View root_view;

    /**
     * montoFinal is always set equal to montotarifa; no surcharge or discount is added.
     */
    private double montotarifa = 0, montoFinal = 0;

    /**
     * Parses today's date joined with a shift time. The configured shift times must be in HH:mm:ss
     * form, or parsing throws.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory needs the Application, so this relies on the fragment already being attached
        // to its activity.
        ServicioViewModel.Factory factory = new ServicioViewModel.Factory(getActivity().getApplication());
        mServicioViewModel = ViewModelProviders.of(this, factory).get(ServicioViewModel.class);
        mMasterSession = MasterSession.getInstance(getContext());


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Transparent window background, so only the inflated layout's own shape is visible.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        root_view = inflater.inflate(R.layout.content_dialog_pago_scalle, container, false);

        ButterKnife.bind(this, root_view);

        return root_view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run after binding, because initComponent touches the bound views.
        initComponent();
    }

    private void initComponent() {
        currentServicio = mMasterSession.values.currentServicio;

        if (currentServicio != null) {
            // The stored fare is shown only if it compares greater than "0". For example, "0.00"
            // leaves the field empty for fresh typing, while "12.5" is shown as is.
            edt_dialog_pago_montotarifa.setText((MathUtil.compareFloat(currentServicio.getServicioMontoTarifa(), "0") > 0) ? currentServicio.getServicioMontoTarifa() : "");
            edt_dialog_pago_montotarifa.setSelectAllOnFocus(true);
            edt_dialog_pago_montotarifa.requestFocus();

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Forces the soft keyboard open so the amount can be typed at once.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            // Without a service there is nothing to charge: disable the content, report false and
            // close.
            crd_dialog_pago_content.setEnabled(false);
            sendPagoResult(false);
            dismissDialog();
        }

        // Called explicitly because the setText above ran before the watcher existed, so the total
        // label would otherwise stay stale.
        recalcularMontoServicio();

        edt_dialog_pago_montotarifa.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for user typing and also for programmatic setText from consultaTarifa and
                // removeObject, so every change is persisted.
                recalcularMontoServicio();
            }
        });
        btn_dialog_pago_finalizar.setOnClickListener(view -> realizarPagoServicio());
        ln_dialog_pago_ptoorigen.setOnClickListener(view -> {
            // 11 marks the origin and 22 the destination. The same codes come back in sendResult
            // and removeObject.
            showDialogOrigenDestino(11);
        });
        ln_dialog_pago_ptodestino.setOnClickListener(view -> {
            showDialogOrigenDestino(22);
        });
    }

    private void showDialogOrigenDestino(int requestCode) {
        // Any previous picker with the same tag is removed in the same transaction that shows the
        // new one, and the transaction goes on the back stack. currentServicio must be non-null
        // here to supply the current selection.
        fragmentManager = getActivity().getSupportFragmentManager();

        transaction = fragmentManager.beginTransaction();
        Fragment prev = getActivity().getSupportFragmentManager()
                .findFragmentByTag(OrigDestFragDialog.class.getName());
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);
        fragmentManager = getActivity().getSupportFragmentManager();

        OrigDestFragDialog dialogFrag = new OrigDestFragDialog();

        dialogFrag.setRequestCode(requestCode);
        dialogFrag.setOrigdestSelect((requestCode==11)?currentServicio.getServicioOrigen():currentServicio.getServicioDestino());
        dialogFrag.setOnCallbackResult(this);
        dialogFrag.show(transaction, OrigDestFragDialog.class.getName());
    }

    private void recalcularMontoServicio() {
        try {
            Log.w("Servicio",  new GsonBuilder().create().toJson(mMasterSession.values.currentServicio));
            // Empty or non-numeric text yields 0, so "abc" gives a total of 0. If parsing still
            // throws, the previous montotarifa is kept.
            montotarifa = (MathUtil.isNumber(edt_dialog_pago_montotarifa.getText().toString())) ?
                    Double.parseDouble(edt_dialog_pago_montotarifa.getText().toString()) : 0;
        }catch (Exception e) {
            e.printStackTrace();
        }
        montoFinal = montotarifa;
        // For example, 1234.5 is shown as "S/ 1,234.50", with grouping and always two decimals.
        NumberFormat df = new DecimalFormat("#,###.00");
        txt_dialog_pago_montototal.setText("S/ " + df.format(montoFinal));

        // Stored as the double's string form: 12 becomes "12.0". update() then persists the
        // session.
        if (mMasterSession.values.currentServicio!=null) mMasterSession.values.currentServicio.setServicioMontoTarifa(montotarifa+"");
        mMasterSession.update();
    }

    private void realizarPagoServicio() {
        // Two gates apply. The text must be numeric, and further down it must also be greater than
        // zero, each failing with the same message.
        if (!MathUtil.isNumber(edt_dialog_pago_montotarifa.getText().toString())) {
            MessageUtil.message(getActivity(), "Ingrese un monto válido para el servicio!");
        } else {
            // Recalculates first so montotarifa and the session reflect the exact text being
            // submitted.
            recalcularMontoServicio();
            try {
                if (Double.parseDouble(edt_dialog_pago_montotarifa.getText().toString()) > 0) {
                    mMasterSession.values.currentServicio.setServicioMontoTarifa(montotarifa+"");

                    mMasterSession.update();

                    sendPagoResult(true);

                    InputMethodManager imm = (InputMethodManager) edt_dialog_pago_montotarifa.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden through the field's window token before the dialog
                    // closes.
                    imm.hideSoftInputFromWindow(edt_dialog_pago_montotarifa.getWindowToken(), 0);

                    dismissDialog();
                } else {
                    MessageUtil.message(getActivity(), "Ingrese un monto válido para el servicio!");
                }
            } catch (Exception e) {
                // Any exception in the submit path is reported as an invalid fare instead of
                // closing the dialog.
                MessageUtil.message(getActivity(), "Monto de tarifa no válido!");
                e.printStackTrace();
            }
        }
    }

    private void sendPagoResult(boolean isPagoRealizado) {
        // The outcome is sent with request code 2222 and a boolean payload.
        if (callbackResult!=null) callbackResult.sendResult(2222, isPagoRealizado);
    }

    private void dismissDialog() {
        Tools.hideKeyboardFragment(this);
        dismiss();
    }

    private void consultaTarifa() {
        // This requires non-null origin and destination with codes, plus the service ID. The query
        // runs on the io scheduler and its result is handled on the main thread.
        mDisposable.add(mServicioViewModel.consultarTarifa(currentServicio.getServicioOrigen().getCodigo(), currentServicio.getServicioDestino().getCodigo(), currentServicio.getServicioID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((resource) -> {
                    if (resource.data != null) {
                        if (resource.data.size() > 0) {
                            try {
                                // Night fare (index 1) applies from the start of the night shift or until its end;
                                // a single entry is the fare at any hour
                                Date dateIniNoche = simpleDateFormat.parse(DateUtil.getDateNowFormat("dd/MM/yyyy") + " " + mMasterSession.values.currentConfiguracion.getIniturnoNoche());
                                // Example: if the night shift starts at 22:00:00 and ends at
                                // 06:00:00 on today's date, 23:10 takes the first branch and 03:00
                                // the second, both using index 1. 14:00 falls through to index 0.
                                if (DateUtil.getDateNow().getTime() >= dateIniNoche.getTime()) {
                                    edt_dialog_pago_montotarifa.setText((resource.data.size() > 1) ? (resource.data.get(1).getPrecio() + "") : (resource.data.get(0).getPrecio() + ""));
                                } else {
                                    Date dateFinNoche = simpleDateFormat.parse(DateUtil.getDateNowFormat("dd/MM/yyyy") + " " + mMasterSession.values.currentConfiguracion.getFinturnoNoche());
                                    if (DateUtil.getDateNow().getTime() <= dateFinNoche.getTime()) {
                                        edt_dialog_pago_montotarifa.setText((resource.data.size() > 1) ? (resource.data.get(1).getPrecio() + "") : (resource.data.get(0).getPrecio() + ""));
                                    } else {
                                        edt_dialog_pago_montotarifa.setText((resource.data.size() > 0) ? (resource.data.get(0).getPrecio() + "") : "0.00");
                                    }
                                }
                                // Moves focus to the finish button once a fare has been filled in.
                                btn_dialog_pago_finalizar.requestFocus();
                            } catch (Exception e) {
                                // Any parse or lookup failure here resets the amount to 0.00
                                // rather than leaving the old value.
                                edt_dialog_pago_montotarifa.setText("0.00");
                                e.printStackTrace();
                            }

                        }
                        else
                            edt_dialog_pago_montotarifa.setText((resource.data.size() > 0) ? (resource.data.get(0).getPrecio() + "") : "0.00");

                        // Each setText above already triggered the watcher; this call recalculates
                        // once more on the final text.
                        recalcularMontoServicio();
                    } else {
                        // A resource with no data carries an error message, which is shown. Stream
                        // errors show the throwable's message instead.
                        MessageUtil.message(getActivity(), resource.message);
                    }
                }, (throwable) -> MessageUtil.message(getActivity(), throwable.getMessage())));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title is removed before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog!=null) {
            // Set in onStart, once the dialog window exists, so the dialog spans the full width
            // and wraps its content height.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // clear() disposes a pending tariff query, so its result never reaches views that are
        // gone. The container stays reusable afterwards.
        mDisposable.clear();
    }

    @Override
    public void sendResult(int requestCode, Object object) {
        // Only General payloads are handled. Each one updates the service, its label and the
        // session, then queries the tariff once both ends carry non-empty codes. Example: choosing
        // an origin while the destination is null does nothing more, and picking the destination
        // afterwards runs the query.
        switch (requestCode) {
            case 11:
            case 22:
                try{
                    if (object instanceof General && requestCode == 11) {
                        currentServicio.setServicioOrigen((General) object);
                        txt_dialog_pago_ptoorigen.setText(((General) object).getDescripcion());

                        mMasterSession.values.currentServicio.setServicioOrigen((General) object);
                        mMasterSession.update();

                        if (currentServicio.getServicioOrigen()!=null && currentServicio.getServicioDestino()!=null && !StringUtils.isEmpty(currentServicio.getServicioOrigen().getCodigo()) && !StringUtils.isEmpty(currentServicio.getServicioDestino().getCodigo())) {
                            consultaTarifa();
                        }
                    }else if (object instanceof General && requestCode == 22) {
                        currentServicio.setServicioDestino((General) object);
                        txt_dialog_pago_ptodestino.setText(((General) object).getDescripcion());

                        mMasterSession.values.currentServicio.setServicioDestino((General) object);
                        mMasterSession.update();

                        if (currentServicio.getServicioOrigen()!=null && currentServicio.getServicioDestino()!=null && !StringUtils.isEmpty(currentServicio.getServicioOrigen().getCodigo()) && !StringUtils.isEmpty(currentServicio.getServicioDestino().getCodigo())) {
                            consultaTarifa();
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void removeObject(int requestCode) {
        switch (requestCode) {
            case 11:
            case 22:
                if (requestCode==11) {
                    currentServicio.setServicioOrigen(null);
                    txt_dialog_pago_ptoorigen.setText("ORIGEN");

                    mMasterSession.values.currentServicio.setServicioOrigen(null);
                    mMasterSession.update();

                    edt_dialog_pago_montotarifa.setText("0.00");
                } else if (requestCode==22) {
                    currentServicio.setServicioDestino(null);
                    txt_dialog_pago_ptodestino.setText("DESTINO");

                    mMasterSession.values.currentServicio.setServicioDestino(null);
                    mMasterSession.update();

                    edt_dialog_pago_montotarifa.setText("0.00");
                }

                break;
        }
    }

    /**
     * Should be called before the dialog is shown, since both the early failure path and the final
     * payment report use this callback.
     */
    public void setOnCallbackResult(ICallbackResultFragmenDialog<Object> callbackResult) {
        this.callbackResult = callbackResult;
    }
}
