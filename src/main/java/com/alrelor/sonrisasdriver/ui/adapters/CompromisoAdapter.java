/*
 * Lists commitments with their gloss and balance. On a long press it copies a reference to the
 * clipboard, built from the session user's mobile code and the item's gloss. The session singleton
 * is fetched once in the constructor, while the user is read at press time.
 */
package com.alrelor.sonrisasdriver.ui.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Compromiso;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.adapters.viewholder.GeneralViewHolder;
import com.alrelor.sonrisasdriver.ui.contract.ILongClickItemWithHolder;

import java.util.List;

public class CompromisoAdapter extends RecyclerView.Adapter<GeneralViewHolder> {

    private List<Compromiso> lstCompromiso;
    private Context iContext;
    private MasterSession mMasterSession;

    public CompromisoAdapter(Context iContext, List<Compromiso> lstCompromiso) {
        this.iContext = iContext;
        this.lstCompromiso = lstCompromiso;
        mMasterSession = MasterSession.getInstance(this.iContext);
    }

    @Override
    public GeneralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_general, parent, false);
        return new GeneralViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GeneralViewHolder generalViewHolder, int position) {
        try {
            Compromiso compromiso = lstCompromiso.get(position);
            generalViewHolder.txt_itemgeneral_texto1.setText("Glosa: " + compromiso.getGlosa());
            // The balance is concatenated as is after the currency prefix, with no rounding here.
            generalViewHolder.txt_itemgeneral_texto2.setText("Saldo: S/ " + compromiso.getSaldo());
            // The callback's own position parameter shadows the bound one, so the item is looked
            // up by the position the holder passes when pressed.
            generalViewHolder.setItemLongClickListener(new ILongClickItemWithHolder() {
                @Override
                public void onItemLongClick(View v, int position) {
                    ClipboardManager clipboard = (ClipboardManager) iContext.getSystemService(iContext.CLIPBOARD_SERVICE);
                    // For mobile code M7 and gloss ABC, the copied text is M7-ABC.
                    ClipData clip = ClipData.newPlainText("text", mMasterSession.values.currentUsuario.getUsuarioCodMovil() + "-" + lstCompromiso.get(position).getGlosa());
                    clipboard.setPrimaryClip(clip);
                    MessageUtil.message(iContext, "Compromiso copiado al postapapeles");
                }
            });

        } catch (Exception ex) {
            // Failures while binding are printed and the row keeps its previous content.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lstCompromiso.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
