/*
 * Shows one driver found by a search. The caller passes a Conductor through setConductor before
 * showing the dialog, and onCreateView inflates the layout and fills it from that object. The
 * photo is loaded by GlideLoader from BASE_URL plus "unidad/getfotoconductor/" and the DNI, with
 * the session user's token sent as a Bearer authorization. onCreateDialog removes the title bar,
 * onCreateView makes the window background transparent, and onStart stretches the window to full
 * width. The close button dismisses the dialog.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.alrelor.core.data.api.BaseRemote;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Conductor;
import com.alrelor.core.utis.media.GlideLoader;
import com.alrelor.sonrisasdriver.R;

public class InfoConsultaFragDialog extends DialogFragment {

    private View root_view;
    private Conductor currentConductor;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // By this point the dialog from onCreateDialog already exists, so its window can be styled
        // here.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        root_view = inflater.inflate(R.layout.content_dialog_consulta, container, false);

        initComponent();
        return root_view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs after super.onStart has shown the dialog. Width fills the screen and height
            // follows the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
    }


    private void initComponent() {
        CircularImageView imgConsultaFoto = root_view.findViewById(R.id.img_consulta_foto);
        TextView txtConsultaNombreconductor = root_view.findViewById(R.id.txt_consulta_nombreconductor);
        TextView txtConsultaPlaca = root_view.findViewById(R.id.txt_consulta_placa);
        TextView txtConsultaUnidad = root_view.findViewById(R.id.txt_consulta_unidad);
        TextView txtConsultaMarca = root_view.findViewById(R.id.txt_consulta_marca);
        TextView txtConsultaModelo = root_view.findViewById(R.id.txt_consulta_modelo);
        TextView txtConsultaColor = root_view.findViewById(R.id.txt_consulta_color);
        FloatingActionButton fabClosedConsulta = root_view.findViewById(R.id.fab_closed_consulta);

        MasterSession mMasterSession=MasterSession.getInstance(getContext());

        GlideLoader glideLoader=new GlideLoader();
        // The header value is "Bearer " followed by the token, so token "abc" gives "Bearer abc".
        // The ic_conductor drawable is also passed to loadAuthorization.
        String token="Bearer "+mMasterSession.values.currentUsuario.getUsuarioToken() ;
        String url=BaseRemote.BASE_URL + "unidad/getfotoconductor/"+currentConductor.getOnductorDNI();
        glideLoader.loadAuthorization(url,token,imgConsultaFoto,ContextCompat.getDrawable(getContext(),R.drawable.ic_conductor));

        // Each text view takes the matching Conductor getter's value as is. currentConductor must
        // be set before the view is created, or these calls throw.
        txtConsultaNombreconductor.setText(currentConductor.getConductorNombre());
        txtConsultaPlaca.setText(currentConductor.getConductorPlacaVehiculo());
        txtConsultaUnidad.setText(currentConductor.getConductorUnidadVehiculo());
        txtConsultaMarca.setText(currentConductor.getConductorMarcaVehiculo());
        txtConsultaModelo.setText(currentConductor.getConductorModeloVehiculo());
        txtConsultaColor.setText(currentConductor.getConductorColorVehiculo());


        fabClosedConsulta.setOnClickListener(v -> {
            dismissDialog();
        });

    }

    private void dismissDialog() {
        dismiss();
    }

    /**
     * Stores the driver that initComponent reads, so it must be called before show.
     */
    public void setConductor(Conductor conductor) {
        this.currentConductor = conductor;

    }
}
