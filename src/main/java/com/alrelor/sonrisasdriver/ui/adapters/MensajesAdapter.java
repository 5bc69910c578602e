/*
 * Binds messages into rows showing the publication date text and the content, with no click
 * handling.
 */
package com.alrelor.sonrisasdriver.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelor.core.domain.entity.Mensaje;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.adapters.viewholder.MensajeViewHolder;

import java.util.List;

public class MensajesAdapter extends RecyclerView.Adapter<MensajeViewHolder> {

    private List<Mensaje> lstMensajes;

    public MensajesAdapter(List<Mensaje> lstMensajes) {
        this.lstMensajes = lstMensajes;
    }

    @Override
    public MensajeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mensaje, parent, false);
        return new MensajeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MensajeViewHolder mensajeViewHolder, int position) {
        try {
            Mensaje mensaje = lstMensajes.get(position);
            // The date is appended in whatever string form getMensajeFecha gives; no formatting is
            // applied here.
            mensajeViewHolder.txt_itemmensaje_fecha.setText("Fecha Publicación: " + mensaje.getMensajeFecha());
            mensajeViewHolder.txt_itemmensaje_contenido.setText(mensaje.getMensajeContenido());
        } catch (Exception ex) {
            // An exception while binding is printed and the row keeps its earlier text.
            ex.printStackTrace();
        }
    }

    /**
     * The count comes straight from the list passed in, which is held by reference.
     */
    @Override
    public int getItemCount() {
        return lstMensajes.size();
    }

    /**
     * Ids are plain positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
