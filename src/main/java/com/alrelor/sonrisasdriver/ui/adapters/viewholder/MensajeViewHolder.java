/*
 * Caches the two text views of one list row. ButterKnife.bind runs MensajeViewHolder_ViewBinding,
 * which throws if either id is missing from the row layout.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelor.sonrisasdriver.R;

public class MensajeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_itemmensaje_fecha)
    public TextView txt_itemmensaje_fecha;
    @BindView(R.id.txt_itemmensaje_contenido)
    public TextView txt_itemmensaje_contenido;

    public MensajeViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }
}
