/*
 * Holds the title and amount TextViews of a tariff row. ButterKnife.bind in the constructor fills
 * the two @BindView fields through TarifaViewHolder_ViewBinding, so both are set once construction
 * returns.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelor.sonrisasdriver.R;

public class TarifaViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_itemtarifa_titulo)
    public TextView txt_itemtarifa_titulo;

    @BindView(R.id.txt_itemtarifa_monto)
    public TextView txt_itemtarifa_monto;

    public TarifaViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
