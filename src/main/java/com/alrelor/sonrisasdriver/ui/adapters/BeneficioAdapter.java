/*
 * Shows a list of establishments as benefit cards with name, address, description, available
 * coupon count and logo. A tap on a card is reported to the listener set through
 * setOnItemClickListener. The tap is passed on only while the item's count is above zero;
 * otherwise a toast tells the user there are no coupons.
 */
package com.alrelor.sonrisasdriver.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelor.core.domain.entity.Establecimiento;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.core.utis.media.GlideLoader;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.adapters.viewholder.BeneficioViewHolder;
import com.alrelor.sonrisasdriver.ui.contract.IGenericoAdapter;

import java.util.List;

public class BeneficioAdapter extends RecyclerView.Adapter<BeneficioViewHolder> {

    private List<Establecimiento> lstEstablecimientos;
    /**
     * May stay null; clicks then only show the no-coupons message.
     */
    private IGenericoAdapter mListener;
    private Context mContext;

    public BeneficioAdapter(Context iContext, List<Establecimiento> lstEstablecimientos) {
        this.lstEstablecimientos = lstEstablecimientos;
        this.mContext = iContext;
    }

    @Override
    public BeneficioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beneficio, parent, false);
        return new BeneficioViewHolder(v);
    }

    public void setOnItemClickListener(IGenericoAdapter listener){
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(BeneficioViewHolder holder, int position) {
        try {
            final Establecimiento establecimiento = lstEstablecimientos.get(position);
            holder.txt_itembeneficio_empresa.setText(establecimiento.getEstablecimientoNombre());
            holder.txt_itembeneficio_direccion.setText(establecimiento.getEstablecimientoDireccion());
            holder.txt_itembeneficio_descripcion.setText(establecimiento.getEstablecimientoDescripcion());
            // The raw count is concatenated into the label, so a count of 3 gives "Disponibles:
            // 3".
            holder.txt_itembeneficio_cupones.setText("Disponibles: " + establecimiento.getEstablecimientoDiponibles());

            // A count of zero or less marks the label with the red shape; any other count gets
            // the layout's green back, since the holder may have shown an exhausted item.
            if(establecimiento.getEstablecimientoDiponibles() <= 0) {
                holder.txt_itembeneficio_cupones.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_rectangle_red));
            } else {
                holder.txt_itembeneficio_cupones.setBackgroundColor(Color.parseColor("#388E3C"));
            }

            // A new GlideLoader is made for every bind and loads the logo URL into the holder's
            // image.
            GlideLoader glide = new GlideLoader();
            glide.load(establecimiento.getEstablecimientoUrlLogo(), holder.img_itembeneficio_logo);

            // The listener is replaced on each bind and captures this item and position, so a
            // recycled holder never reports its previous item.
            holder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count is read again at tap time, so a change made to the same object
                    // after binding is honoured; with a count of 0, or no listener, the message is
                    // shown.
                    if (mListener != null && establecimiento.getEstablecimientoDiponibles() > 0) {
                        mListener.onClickItem(establecimiento, position);
                    }
                    else {
                        MessageUtil.message(mContext, "No hay cupones disponibles para utilizar este beneficio.");
                    }
                }
            });
        } catch (Exception ex) {
            // Any exception while binding is only printed, leaving the holder with whatever it
            // showed before.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lstEstablecimientos.size();
    }

    /**
     * The id is just the position, so it changes whenever items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
