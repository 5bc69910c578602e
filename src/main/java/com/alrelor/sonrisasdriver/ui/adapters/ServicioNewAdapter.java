/*
 * Shows ServicioLite entries as cards with the date, client rating, origin address, reference and
 * distance, and colours a strip by distance band. A click on a card hands the item and its
 * position to the listener set through setOnItemClickListener. With no listener set, the click
 * does nothing. The context given to the constructor is used to resolve the colours.
 */
package com.alrelor.sonrisasdriver.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelor.core.domain.entity.ServicioLite;
import com.alrelor.core.utis.DateUtil;
import com.alrelor.core.utis.MathUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.adapters.viewholder.ServicioNewViewHolder;
import com.alrelor.sonrisasdriver.ui.contract.IGenericoAdapter;

import java.util.List;

public class ServicioNewAdapter extends RecyclerView.Adapter<ServicioNewViewHolder> {

    private List<ServicioLite> lstServicios;

    private Context iContext;

    private IGenericoAdapter mListener;

    public ServicioNewAdapter(Context iContext, List<ServicioLite> lstServicios) {
        this.iContext = iContext;
        this.lstServicios = lstServicios;
    }

    @NonNull
    @Override
    public ServicioNewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_servicio, parent, false);

        return new ServicioNewViewHolder(view);
    }

    public void setOnItemClickListener(IGenericoAdapter listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(ServicioNewViewHolder holder, int position) {

        try {

            ServicioLite mServicio = lstServicios.get(position);

            // The date value is turned into a string by concatenation before
            // DateUtil.formatISOToDateHora formats it.
            holder.txt_hora_solicitud.setText("Fecha: " + DateUtil.formatISOToDateHora(mServicio.getServicioFecha() + ""));
            holder.txt_calificacion_cliente.setText(mServicio.getServicioCalificacion() + "");
            holder.txt_direccion_cliente.setText(mServicio.getServicioDireccionOrigen().toUpperCase());
            // The reference is shown uppercased and is hidden when it is empty or only whitespace.
            // A null address or reference makes toUpperCase throw, which ends binding for this
            // row.
            holder.txt_referencia_cliente.setText(mServicio.getServicioReferencia().toUpperCase());

            // control de refrencia
            holder.txt_referencia_cliente.setVisibility(mServicio.getServicioReferencia().trim().equals("") ? View.GONE : View.VISIBLE);

            // The distance text goes through MathUtil.setScale with a scale of 2. The strip colour
            // uses bands checked in order: up to 0.5 is green, above 0.5 to 1.0 is blue, above 1.0
            // to 2 is yellow, above 2 to 3 is purple, and anything greater is red. For example,
            // 1.7 fails the first two tests and lands on yellow, while 3.2 falls through to red.
            holder.txt_distancia_cliente.setText(MathUtil.setScale(mServicio.getServicioDistancia() + "", 2) + "");
            // cargar color para distancia
            if (mServicio.getServicioDistancia() <= 0.5)
                holder.view_distancia_cliente.setBackgroundColor(iContext.getColor(R.color.green_400));
            else if (mServicio.getServicioDistancia() > 0.5 && mServicio.getServicioDistancia() <= 1.0)
                holder.view_distancia_cliente.setBackgroundColor(iContext.getColor(R.color.blue_500));
            else if (mServicio.getServicioDistancia() > 1.0 && mServicio.getServicioDistancia() <= 2)
                holder.view_distancia_cliente.setBackgroundColor(iContext.getColor(R.color.yellow_700));
            else if (mServicio.getServicioDistancia() > 2.0 && mServicio.getServicioDistancia() <= 3)
                holder.view_distancia_cliente.setBackgroundColor(iContext.getColor(R.color.purple_700));
            else
                holder.view_distancia_cliente.setBackgroundColor(iContext.getColor(R.color.red_900));

            // cargar oyente para detalle de servicio
            holder.itemServicio.setOnClickListener(v -> {
                // The position is the one captured at bind time; it is not re-read when the click
                // happens.
                if (mListener != null) {
                    mListener.onClickItem(mServicio, position);
                }
            });

        } catch (Exception e) {
            // The exception is printed, and any fields after the failing step keep the content
            // from the row's earlier item.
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
