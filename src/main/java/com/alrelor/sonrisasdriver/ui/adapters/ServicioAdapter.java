/*
 * Shows a read-only report of Servicio records. Each row has the ID, attention time, address,
 * service and waiting times, and the amount prefixed with S/. Rows have no click handling, and the
 * list passed to the constructor is shown as given.
 */
package com.alrelor.sonrisasdriver.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.adapters.viewholder.ServicioRptViewHolder;

import java.util.List;

public class ServicioAdapter extends RecyclerView.Adapter<ServicioRptViewHolder> {

    private List<Servicio> lstServicios;

    public ServicioAdapter(List<Servicio> lstServicios) {
        this.lstServicios = lstServicios;
    }

    @NonNull
    @Override
    public ServicioRptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_servicio_rpt, parent, false);
        return new ServicioRptViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServicioRptViewHolder holder, int position) {

        try {

            Servicio mServicio = lstServicios.get(position);

            // Values are joined to fixed labels by string concatenation, so a null field shows as
            // the text null instead of throwing.
            holder.txt_itemservicio_numero.setText("Código: " + mServicio.getServicioID());
            holder.txt_itemservicio_horaatencion.setText("Hora: " + mServicio.getServicioHoraAtencion());
            holder.txt_itemservicio_direccion.setText(mServicio.getServicioDireccion());
            holder.txt_itemservicio_tiemposervicio.setText("Tiempo de Servicio: " + mServicio.getServicioTiempoServicio());
            holder.txt_itemservicio_tiempoespera.setText("Tiempo de Espera: " + mServicio.getServicioTiempoEspera());
            holder.txt_itemservicio_monto.setText("S/ " + mServicio.getServicioMontoServicio());

        } catch (Exception e) {
            // If an exception stops binding partway, the recycled row keeps the previous item's
            // text in the fields not yet set.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return lstServicios.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
