/*
 * Keeps direct references to the selectable container, image and two text views of one list row.
 * They are looked up once with findViewById, so an adapter can refill them on every bind.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelor.sonrisasdriver.R;

public class OrigDestViewHolder extends RecyclerView.ViewHolder {

    //region Variables
    public View ln_item_seleccionar;
    /**
     * The image and both text fields read ids named with seleccionar, not with origdest, so a
     * layout change must keep those ids.
     */
    public ImageView img_item_select_origdest;
    public TextView txt_item_select_origdest_nombre, txt_item_select_origdest_codigo;
    //endregion

    public OrigDestViewHolder(View view) {
        super(view);
        // These lookups are unchecked. An id absent from the inflated layout leaves its field
        // null, and the failure appears only when the adapter uses that field.
        ln_item_seleccionar = view.findViewById(R.id.ln_item_seleccionar);
        img_item_select_origdest = view.findViewById(R.id.img_item_seleccionar);
        txt_item_select_origdest_nombre = view.findViewById(R.id.txt_item_seleccionar_nombre);
        txt_item_select_origdest_codigo = view.findViewById(R.id.txt_item_seleccionar_codigo);
    }
}
