/*
 * Caches the seven text views of one list row and routes long presses on the row to a listener as
 * a position. The constructor binds the views through ButterKnife and registers the holder for
 * long clicks. The adapter must then call setItemLongClickListener, because onLongClick forwards
 * to that listener.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.contract.ILongClickItemWithHolder;

public class LiquidacionViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

    @BindView(R.id.txt_itemliquidacion_servicio)
    public TextView txt_itemliquidacion_servicio;
    @BindView(R.id.txt_itemliquidacion_fecha)
    public TextView txt_itemliquidacion_fecha;
    @BindView(R.id.txt_itemliquidacion_cliente)
    public TextView txt_itemliquidacion_cliente;
    @BindView(R.id.txt_itemliquidacion_direccion)
    public TextView txt_itemliquidacion_direccion;
    @BindView(R.id.txt_itemliquidacion_montoservicio)
    public TextView txt_itemliquidacion_montoservicio;
    @BindView(R.id.txt_itemliquidacion_montoliquidar)
    public TextView txt_itemliquidacion_montoliquidar;
    @BindView(R.id.txt_itemliquidacion_montofactura)
    public TextView txt_itemliquidacion_montofactura;

    /**
     * Null until setItemLongClickListener is called. onLongClick uses it unchecked, so the adapter
     * must set it for every holder it creates.
     */
    ILongClickItemWithHolder itemLongClickListener;

    public LiquidacionViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        itemView.setOnLongClickListener(this);
    }

    public void setItemLongClickListener(ILongClickItemWithHolder itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        // getLayoutPosition gives the position from the last layout pass. It can differ from the
        // adapter position while data changes are still pending.
        itemLongClickListener.onItemLongClick(v, this.getLayoutPosition());
        // Returning false leaves the long click unconsumed, so Android may still show a context
        // menu for the row.
        return false;
    }
}
