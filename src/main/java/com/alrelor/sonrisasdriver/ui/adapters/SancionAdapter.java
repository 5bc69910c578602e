/*
 * Lists a driver's suspensions, one card per Suspension with a labelled code, date, detail, DYP
 * cost, effective flag and observation. A long press on a card puts the current user's mobile
 * code, joined to the suspension code, on the clipboard and shows a confirmation message. The user
 * comes from the MasterSession obtained in the constructor, so the session must hold a user before
 * a long press.
 */
package com.alrelor.sonrisasdriver.ui.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Suspension;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.adapters.viewholder.SancionViewHolder;

import java.util.List;

public class SancionAdapter extends RecyclerView.Adapter<SancionViewHolder> {

    private Context iContext;
    private List<Suspension> lstSanciones;
    /**
     * Read when the long press happens, not at bind time, so the copied prefix comes from whatever
     * user the session holds at that moment.
     */
    private MasterSession mMasterSession;

    public SancionAdapter(Context iContext, List<Suspension> lstSanciones) {
        this.iContext = iContext;
        this.lstSanciones = lstSanciones;
        mMasterSession = MasterSession.getInstance(iContext);
    }

    @NonNull
    @Override
    public SancionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_sancion, parent, false);
        return new SancionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SancionViewHolder holder, int position) {

        try {
            Suspension mSancion = lstSanciones.get(position);

            holder.txt_itemsancion_codigo.setText("Código: " + mSancion.getSuspensionCodigo());
            holder.txt_itemsancion_fecha.setText("Fecha Suspensión: " + mSancion.getSuspensionFecha());
            holder.txt_itemsancion_descripcion.setText("Detalle: " + mSancion.getSuspensionDescripcion());
            holder.txt_itemsancion_costo.setText("DYP: " + mSancion.getSuspensionCosto());
            // The boolean effective flag is shown as SI or NO.
            holder.txt_itemsancion_efectiva.setText("Efectiva: " + (mSancion.isSuspensionEfectiva() ? "SI" : "NO"));
            holder.txt_itemsancion_observacion.setText("Observación: " + mSancion.getSuspensionObservacion());

            holder.setItemLongClickListener((v, pos) -> {
                // pasar a postapeles
                ClipboardManager clipboard = (ClipboardManager) iContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // For example, mobile code M7 and suspension code 15 put the text M7-15 on the
                // clipboard. The item is looked up again by the position the holder passes, not
                // taken from the captured mSancion.
                ClipData clip = ClipData.newPlainText("text", mMasterSession.values.currentUsuario.getUsuarioCodMovil() + "-" + lstSanciones.get(pos).getSuspensionCodigo());
                clipboard.setPrimaryClip(clip);
                MessageUtil.message(iContext, "Suspensión copiada al postapapeles");
            });

        } catch (Exception e) {
            // An error while binding is only printed. If it happens before the long-press listener
            // is set, the row keeps the listener from its earlier item.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return lstSanciones.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
