package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.contract.ILongClickItemWithHolder;

/**
 * Row holder with six text fields. Long presses on the row go to the listener set by the adapter.
 */
public class SancionViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

    @BindView(R.id.txt_itemsancion_codigo)
    public TextView txt_itemsancion_codigo;
    @BindView(R.id.txt_itemsancion_fecha)
    public TextView txt_itemsancion_fecha;
    @BindView(R.id.txt_itemsancion_descripcion)
    public TextView txt_itemsancion_descripcion;
    @BindView(R.id.txt_itemsancion_costo)
    public TextView txt_itemsancion_costo;
    @BindView(R.id.txt_itemsancion_efectiva)
    public TextView txt_itemsancion_efectiva;
    @BindView(R.id.txt_itemsancion_observacion)
    public TextView txt_itemsancion_observacion;

    ILongClickItemWithHolder itemLongClickListener;

    public SancionViewHolder(View itemView) {
        super(itemView);

        // Fills the @BindView fields and throws if an id is missing or of another type.
        ButterKnife.bind(this, itemView);

        // Set once per holder. The handler itself is attached later through
        // setItemLongClickListener.
        itemView.setOnLongClickListener(this);
    }

    public void setItemLongClickListener(ILongClickItemWithHolder itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        // Expects a listener to be set already. Reports the layout position, which may differ from
        // the adapter position during pending updates.
        itemLongClickListener.onItemLongClick(v, this.getLayoutPosition());
        // false means the long press is not consumed.
        return false;
    }
}
