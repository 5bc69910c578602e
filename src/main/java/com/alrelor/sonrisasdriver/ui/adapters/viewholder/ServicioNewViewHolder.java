/*
 * Holds the card, one plain view and five text views of a list row. Each is found by id once in
 * the constructor, so an adapter can update them per item without searching again.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelor.sonrisasdriver.R;

public class ServicioNewViewHolder extends RecyclerView.ViewHolder {

    //region Variables
    public CardView itemServicio;
    public View view_distancia_cliente;
    /**
     * These fields are declared together but assigned one by one below. txt_hora_solicitud is read
     * from the id txt_titulo_hora, not from an id matching its own name.
     */
    public TextView txt_hora_solicitud, txt_calificacion_cliente, txt_direccion_cliente,  txt_referencia_cliente, txt_distancia_cliente;
    //endregion

    public ServicioNewViewHolder(View view) {
        super(view);
        // findViewById returns null for an id missing from this layout. Nothing here checks for
        // that, so a missing view surfaces only when the adapter first touches the field.
        itemServicio = view.findViewById(R.id.itemServicio);
        view_distancia_cliente = view.findViewById(R.id.view_distancia_cliente);
        txt_hora_solicitud = view.findViewById(R.id.txt_titulo_hora);
        txt_calificacion_cliente = view.findViewById(R.id.txt_calificacion_cliente);
        txt_direccion_cliente = view.findViewById(R.id.txt_direccion_cliente);
        txt_referencia_cliente = view.findViewById(R.id.txt_referencia_cliente);
        txt_distancia_cliente = view.findViewById(R.id.txt_distancia_cliente);
    }
}
