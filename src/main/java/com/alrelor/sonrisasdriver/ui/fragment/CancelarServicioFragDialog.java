/*
 * A dialog that collects a cancellation reason and a comment for the service held in
 * MasterSession. When the view is created, it fills a spinner with the session's list of reasons,
 * and adds a single "Ninguno" entry with code "-1" when that list is null or empty. Pressing the
 * button writes the comment and the chosen reason's code onto the current service, saves the
 * session, reports true through the registered callback with code 6666, and closes the dialog.
 * Without a callback set through setOnCallbackResult, the session is still saved, but no one is
 * told.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.General;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.contract.ICallbackResultFragmenDialog;
import com.alrelor.sonrisasdriver.ui.utils.Tools;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class CancelarServicioFragDialog extends DialogFragment {

    @BindView(R.id.spn_servicio_cancelacion_motivo)
    AppCompatSpinner spn_servicio_cancelacion_motivo;
    @BindView(R.id.edt_servicio_cancelacion_comentario)
    EditText edt_servicio_cancelacion_comentario;
    @BindView(R.id.btn_servicio_cancelar)
    AppCompatButton btn_servicio_cancelar;

    //Callback
    private ICallbackResultFragmenDialog<Object> callbackResult;

    //Session
    private MasterSession mMasterSession;

    //Rxjava
    private CompositeDisposable mDisposable = new CompositeDisposable();

    //Cache
    private View root_view;

    public CancelarServicioFragDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMasterSession = MasterSession.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        root_view = inflater.inflate(R.layout.content_dialog_cancelar, container, false);
        ButterKnife.bind(this, root_view);

        return root_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initComponent();
    }

    private void initComponent() {
        // The fallback entry keeps the list non-empty, so the spinner always has a selection and
        // getSelectedItem in realizarCancelacionServicio returns an item.
        if(mMasterSession.values.motivosCancela == null ||
                mMasterSession.values.motivosCancela.isEmpty()) {
            mMasterSession.values.motivosCancela = new ArrayList<>();

            General general = new General();
            general.setCodigo("-1");
            general.setDescripcion("Ninguno");
            general.setGrupo("M");
            mMasterSession.values.motivosCancela.add(general);
        }

        // Only the closed spinner's view is restyled: its text may wrap over several lines and
        // uses colorText. Dropdown rows keep the default look.
        ArrayAdapter<General> adapter = new ArrayAdapter<General>(getActivity(), android.R.layout.simple_spinner_item,
                                            mMasterSession.values.motivosCancela)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view  = super.getView(position, convertView, parent);
                ((TextView)view).setSingleLine(false);
                ((TextView) view).setTextColor(ContextCompat.getColor(getContext(),R.color.colorText));
                return view ;
            }
        };
        spn_servicio_cancelacion_motivo.setAdapter(adapter);

        btn_servicio_cancelar.setOnClickListener(v -> realizarCancelacionServicio());
    }

    private void realizarCancelacionServicio() {
        mMasterSession.values.currentServicio.setServicioComentarioCancel(edt_servicio_cancelacion_comentario.getText().toString());
        // The cast holds because the adapter is built over General items; the stored value is the
        // reason's code, such as "-1" for the fallback entry.
        mMasterSession.values.currentServicio.setServicioIDMotivoCancel(((General) spn_servicio_cancelacion_motivo.getSelectedItem()).getCodigo());
        // Saves the session after both fields are set, so the comment and the reason are stored
        // together.
        mMasterSession.update();

        sendCancelResult(true);
        dismissDialog();
    }

    private void sendCancelResult(boolean result) {
        if (callbackResult != null) {
            // The request code is fixed at 6666; result is always true from the only caller shown.
            callbackResult.sendResult(6666, result);
        }
    }

    private void dismissDialog() {
        // The keyboard is hidden first, since the comment field may still have focus when the
        // dialog closes.
        Tools.hideKeyboardFragment(this);
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog's title bar; this is done here, before the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //Sin Titulo

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width with wrap-content height; this is applied in onStart because the dialog
            // window exists by then.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDisposable.clear();
    }

    public void setOnCallbackResult(ICallbackResultFragmenDialog<Object> callbackResult) {
        this.callbackResult = callbackResult;
    }

}
