/*
 * Holds the two text views of a list row and reports long presses on the whole row, with the row's
 * position, to a listener. The constructor binds the views through ButterKnife and makes the
 * holder the row's long-click listener. The adapter then supplies the real listener with
 * setItemLongClickListener.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.contract.ILongClickItemWithHolder;

public class GeneralViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

    @BindView(R.id.txt_itemgeneral_texto1)
    public TextView txt_itemgeneral_texto1;
    @BindView(R.id.txt_itemgeneral_texto2)
    public TextView txt_itemgeneral_texto2;

    /**
     * Package-private and null until the setter runs. onLongClick calls it without a check, so it
     * must be set before any long press.
     */
    ILongClickItemWithHolder itemLongClickListener;

    public GeneralViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        itemView.setOnLongClickListener(this);
    }

    public void setItemLongClickListener(ILongClickItemWithHolder itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        itemLongClickListener.onItemLongClick(v, this.getLayoutPosition());
        return false;
    }
}
