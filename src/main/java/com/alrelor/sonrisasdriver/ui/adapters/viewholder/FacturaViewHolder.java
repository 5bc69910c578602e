/*
 * Caches the six text views of one list row for a RecyclerView adapter. ButterKnife.bind in the
 * constructor finds FacturaViewHolder_ViewBinding by name and runs it, so all fields are set once
 * construction returns.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelor.sonrisasdriver.R;

public class FacturaViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_itemfactura_numero)
    public TextView txt_itemfactura_numero;
    @BindView(R.id.txt_itemfactura_importe)
    public TextView txt_itemfactura_importe;
    @BindView(R.id.txt_itemfactura_fecha)
    public TextView txt_itemfactura_fecha;
    @BindView(R.id.txt_itemfactura_razonsocial)
    public TextView txt_itemfactura_razonsocial;
    @BindView(R.id.txt_itemfactura_direccion)
    public TextView txt_itemfactura_direccion;
    @BindView(R.id.txt_itemfactura_glosa)
    public TextView txt_itemfactura_glosa;

    public FacturaViewHolder(View itemView) {
        super(itemView);

        // If the row layout lacks any of the six ids, this call throws and the holder is never
        // created. The returned Unbinder is discarded.
        ButterKnife.bind(this, itemView);
    }
}
