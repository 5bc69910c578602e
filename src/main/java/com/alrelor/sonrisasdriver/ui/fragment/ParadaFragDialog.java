/*
 * Shows a dialog that times one stop during a service and hands the finished stop back through a
 * callback. The caller sets the service, the stop type and the callback before the view is
 * created, because initComponent reads the first two once to build the title. The OK button works
 * in two presses. The first starts the chronometer and stamps the start time. The second stamps
 * the end time and type, reports the stop with result code 1111 and closes the dialog. Cancel
 * closes it without sending anything.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.core.domain.entity.ServicioParada;
import com.alrelor.core.utis.DateUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.contract.ICallbackResultFragmenDialog;

public class ParadaFragDialog extends DialogFragment {

    private ServicioParada parada;
    private View root_view;

    /**
     * Defaults to "S". The title treats any other value as multiple, while the toast says multiple
     * only for "M".
     */
    private String tipoParada = "S";
    private Servicio currentServicio;
    /**
     * False until the first OK press; decides which half of the two-step button the next press
     * runs.
     */
    private boolean paradaIniciada = false;

    private ICallbackResultFragmenDialog<Object> callbackResult;

    public ParadaFragDialog() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background so only the inflated layout's own shapes are drawn.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        root_view = inflater.inflate(R.layout.content_dialog_paradas, container, false);
        initComponent();
        return root_view;
    }

    private void initComponent() {
        LinearLayout lnTitulo = root_view.findViewById(R.id.ln_parada_titulo);
        TextView txtTitulo = root_view.findViewById(R.id.txt_parada_titulo);
        Chronometer chrTiempo = root_view.findViewById(R.id.chr_parada_tiempo);

        AppCompatButton btnOk = root_view.findViewById(R.id.btn_parada_ok);
        AppCompatButton btnCancel = root_view.findViewById(R.id.btn_parada_cancel);

        if(currentServicio != null){
            int nroParada = 1;
            // The number shown is the service's current count of that stop type plus one; for
            // example, a getParadasTS() of 2 gives "PARADA SIMPLE N° 3".
            if(tipoParada.equals("S")){
                nroParada = currentServicio.getParadasTS()+1;
                txtTitulo.setText("PARADA SIMPLE N° " + nroParada);
            }else{
                nroParada = currentServicio.getParadasTM()+1;
                txtTitulo.setText("PARADA MULTIPLE N° " + nroParada);
            }

            // Only simple stops recolor the title bar; multiple stops keep the layout's color.
            if(tipoParada.equals("S")){
                lnTitulo.setBackgroundColor(getResources().getColor(R.color.blue_700));
            }
        }else{
            txtTitulo.setText("NUEVA PARADA");
        }

        // The first press starts timing from now and the second completes the stop, so the
        // chronometer shows the time elapsed between the two presses.
        btnOk.setOnClickListener(v -> {
            if(!paradaIniciada){
                paradaIniciada = true;
                btnOk.setText("TERMINAR");
                chrTiempo.setBase(SystemClock.elapsedRealtime());
                chrTiempo.start();
                parada.setParadaFechaHoraIni(DateUtil.formatISOToDateT(DateUtil.getDateNow()));
            }else{
                parada.setParadaFechaHoraFin(DateUtil.formatISOToDateT(DateUtil.getDateNow()));
                chrTiempo.stop();
                parada.setParadaTipo(tipoParada);
                Toast.makeText(getActivity(),"Se agregó una parada "+((tipoParada.equals("M"))?"multiple":"simple")+" al servicio",Toast.LENGTH_LONG).show();
                sendDataResult(parada);
                dismissDialog();
            }
        });

        btnCancel.setOnClickListener(v -> dismissDialog());

        // Assigned after the listeners, which read the field at click time; no click can come
        // before this method returns, so the first press finds a fresh, empty stop.
        parada = new ServicioParada();
    }

    private void sendDataResult(ServicioParada parada) {
        // Without a callback the stop is dropped silently, even though the toast has already
        // announced it.
        if (getCallbackResult() != null) {
            getCallbackResult().sendResult(1111, parada);
        }
    }

    private void dismissDialog() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removing the title must happen here, before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // Widens the window to full width once the dialog starts; the height follows the
            // content.
            int width = LinearLayout.LayoutParams.MATCH_PARENT;
            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public void setOnCallbackResult(ICallbackResultFragmenDialog<Object> callback) {
        setCallbackResult(callback);
    }

    public void setServicio(Servicio servicio) {
        this.currentServicio = servicio;
    }

    public void setTipoParada(String tipo) {
        this.tipoParada = tipo;
    }

    public ICallbackResultFragmenDialog<Object> getCallbackResult() {
        return callbackResult;
    }

    public void setCallbackResult(ICallbackResultFragmenDialog<Object> callbackResult) {
        this.callbackResult = callbackResult;
    }


}
