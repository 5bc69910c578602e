/*
 * Lists service payments with service id, client, address, the getPagoFechaSubePasajero text and
 * three amounts: service, to settle and to invoice. A long press copies a reference for the
 * pressed payment to the clipboard. The reference joins the session user's mobile code, a SERV or
 * DIF tag chosen by the session's viewLiquidacionCobros flag, and the service id. The session
 * singleton is obtained once in the constructor, while the user and the flag are read at press
 * time.
 */
package com.alrelor.sonrisasdriver.ui.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.PagoServicio;
import com.alrelor.core.utis.MathUtil;
import com.alrelor.core.utis.MessageUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.adapters.viewholder.LiquidacionViewHolder;
import com.alrelor.sonrisasdriver.ui.contract.ILongClickItemWithHolder;

import java.util.List;

public class LiquidacionAdapter extends RecyclerView.Adapter<LiquidacionViewHolder> {

    private List<PagoServicio> lstDocumentos;
    private Context iContext;
    private MasterSession mMasterSession;

    public LiquidacionAdapter(Context iContext, List<PagoServicio> lstDoc) {
        this.iContext = iContext;
        this.lstDocumentos = lstDoc;
        mMasterSession = MasterSession.getInstance(this.iContext);
    }

    @Override
    public LiquidacionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liquidacion, parent, false);
        return new LiquidacionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LiquidacionViewHolder liquidacionViewHolder, int position) {
        try {
            PagoServicio pagoServicio = lstDocumentos.get(position);
            liquidacionViewHolder.txt_itemliquidacion_servicio.setText("Servicio: " + pagoServicio.getPagoIDServicio());
            liquidacionViewHolder.txt_itemliquidacion_cliente.setText("Cliente: " + pagoServicio.getPagoClienteServicio());
            liquidacionViewHolder.txt_itemliquidacion_direccion.setText("Dirección: " + pagoServicio.getPagoDireccionServicio());
            // This value is set as is, with no prefix or formatting.
            liquidacionViewHolder.txt_itemliquidacion_fecha.setText(pagoServicio.getPagoFechaSubePasajero());
            // Each amount is concatenated into a string and passed to MathUtil.setScale with scale
            // 2 before its label is prefixed.
            liquidacionViewHolder.txt_itemliquidacion_montoservicio.setText("Servicio: S/" + MathUtil.setScale( "" + pagoServicio.getPagoMontoServicio(),2));
            // Type "PP" is labelled Devolver and any other type, or none, Cobrar.
            liquidacionViewHolder.txt_itemliquidacion_montoliquidar.setText(("PP".equals(pagoServicio.getPagoTipoServicio()) ? "Devolver" : "Cobrar") + ": S/" + MathUtil.setScale( "" + pagoServicio.getPagoMontoLiquidar(),2));
            liquidacionViewHolder.txt_itemliquidacion_montofactura.setText("Facturar: S/" + MathUtil.setScale( "" + pagoServicio.getPagoMontoFacturar(),2));
            // A new listener is set on every bind; it uses the position the holder reports at
            // press time, not the bound one.
            liquidacionViewHolder.setItemLongClickListener(new ILongClickItemWithHolder() {
                @Override
                public void onItemLongClick(View v, int position) {
                    Log.w("Long", "LongClick");
                    ClipboardManager clipboard = (ClipboardManager) iContext.getSystemService(iContext.CLIPBOARD_SERVICE);
                    // With the flag set, code M7 and service id 120, the text is M7-SERV-120; with
                    // the flag clear, it is M7-DIF-120.
                    ClipData clip = ClipData.newPlainText("text"
                            , mMasterSession.values.currentUsuario.getUsuarioCodMovil() + "-" + (mMasterSession.values.viewLiquidacionCobros ? "SERV" : "DIF") + "-" + lstDocumentos.get(position).getPagoIDServicio());
                    clipboard.setPrimaryClip(clip);
                    MessageUtil.message(iContext, "Pago copiado al postapapeles");
                }
            });
        } catch (Exception ex) {
            // Binding errors are only printed, so a row may show partly updated text.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lstDocumentos.size();
    }

    /**
     * The position doubles as the id, so ids shift when items move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
