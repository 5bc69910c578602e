/*
 * Holds the six views of one list row so a RecyclerView adapter can fill them on each bind without
 * searching the row again. The constructor passes the row to ButterKnife, which runs the matching
 * BeneficioViewHolder_ViewBinding constructor to assign every annotated field.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrelor.sonrisasdriver.R;

public class BeneficioViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.lyt_parent)
    public LinearLayout lyt_parent;

    @BindView(R.id.img_itembeneficio_logo)
    public ImageView img_itembeneficio_logo;
    @BindView(R.id.txt_itembeneficio_empresa)
    public TextView txt_itembeneficio_empresa;
    @BindView(R.id.txt_itembeneficio_direccion)
    public TextView txt_itembeneficio_direccion;
    @BindView(R.id.txt_itembeneficio_descripcion)
    public TextView txt_itembeneficio_descripcion;
    @BindView(R.id.txt_itembeneficio_cupones)
    public TextView txt_itembeneficio_cupones;

    public BeneficioViewHolder(View itemView) {
        super(itemView);

        // The fields stay non-private because the binding class assigns them directly. The
        // returned Unbinder is dropped, so nothing here ever clears them.
        ButterKnife.bind(this, itemView);
    }
}
