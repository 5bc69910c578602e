/*
 * Caches the six text views of one list row for a RecyclerView adapter. ButterKnife.bind in the
 * constructor runs the binding class named after this holder, so all six fields are assigned
 * before construction returns.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelor.sonrisasdriver.R;

public class ServicioRptViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_itemservicio_numero)
    public TextView txt_itemservicio_numero;
    @BindView(R.id.txt_itemservicio_monto)
    public TextView txt_itemservicio_monto;
    @BindView(R.id.txt_itemservicio_tiemposervicio)
    public TextView txt_itemservicio_tiemposervicio;
    @BindView(R.id.txt_itemservicio_horaatencion)
    public TextView txt_itemservicio_horaatencion;
    @BindView(R.id.txt_itemservicio_tiempoespera)
    public TextView txt_itemservicio_tiempoespera;
    @BindView(R.id.txt_itemservicio_direccion)
    public TextView txt_itemservicio_direccion;

    public ServicioRptViewHolder(View itemView) {
        super(itemView);

        // If any of the six ids is missing or is not a TextView, this call throws and the holder
        // is not created. The Unbinder result is ignored.
        ButterKnife.bind(this, itemView);
    }
}
