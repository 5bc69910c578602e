/*
 * Lists fare entries, one row each with the fare name and its price. The list given to the
 * constructor is shown as is, with no click handling and with item IDs equal to positions.
 */
package com.alrelor.sonrisasdriver.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelor.core.domain.entity.Tarifa;
import com.alrelor.core.utis.MathUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.adapters.viewholder.TarifaViewHolder;

import java.util.List;

public class TarifaAdapter extends RecyclerView.Adapter<TarifaViewHolder> {

    private List<Tarifa> lstTarifa;

    public TarifaAdapter(List<Tarifa> lstTarifa) {
        this.lstTarifa = lstTarifa;
    }

    @NonNull
    @Override
    public TarifaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_tarifa, parent, false);
        return new TarifaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TarifaViewHolder holder, int position) {

        try {

            Tarifa mTarifa = lstTarifa.get(position);

            holder.txt_itemtarifa_titulo.setText("Tarifa: " + mTarifa.getTarifa());
            // The price is turned into text and passed to MathUtil.setScale with a scale of 2,
            // then prefixed with S/. An exception from that call is caught below and printed, and
            // the row keeps its earlier price text.
            holder.txt_itemtarifa_monto.setText("Precio: S/ " + MathUtil.setScale(mTarifa.getPrecio() + "", 2));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return lstTarifa.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
