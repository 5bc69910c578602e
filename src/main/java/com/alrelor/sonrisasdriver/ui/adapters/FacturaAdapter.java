/*
 * Binds invoice records into read-only rows showing document number, issue date, client tax id
 * with business name, address, gloss and amount. The adapter holds no context or listener.
 */
package com.alrelor.sonrisasdriver.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrelor.core.domain.entity.Facturacion;
import com.alrelor.core.utis.DateUtil;
import com.alrelor.core.utis.MathUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.adapters.viewholder.FacturaViewHolder;

import java.util.List;

public class FacturaAdapter extends RecyclerView.Adapter<FacturaViewHolder> {

    private List<Facturacion> lstFacturas;

    public FacturaAdapter(List<Facturacion> lstFacturas) {
        this.lstFacturas = lstFacturas;
    }

    @Override
    public FacturaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factura, parent, false);
        return new FacturaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FacturaViewHolder facturaViewHolder, int position) {
        try {
            Facturacion facturacion = lstFacturas.get(position);
            facturaViewHolder.txt_itemfactura_numero.setText("Documento: " + facturacion.getFacturacionNroDocumento());
            // DateUtil formats the date with the dd/MM/yyyy pattern.
            facturaViewHolder.txt_itemfactura_fecha.setText("Fecha Emisión: " + DateUtil.dateToString(facturacion.getFacturacionFecha(),"dd/MM/yyyy"));
            // Tax id and business name share one line, separated by " | ".
            facturaViewHolder.txt_itemfactura_razonsocial.setText(facturacion.getFacturacionRUCCliente() + " | " + facturacion.getFacturacionRazonSocial());
            facturaViewHolder.txt_itemfactura_direccion.setText("Direccion: " + facturacion.getFacturacionDireccion());
            facturaViewHolder.txt_itemfactura_glosa.setText("Efectiva: " + facturacion.getFacturacionGlosa());
            // The amount is turned into a string by concatenation and handed to MathUtil.setScale
            // with scale 2.
            facturaViewHolder.txt_itemfactura_importe.setText("Importe: S/ " + MathUtil.setScale( "" + facturacion.getFacturacionImporte(), 2));
        } catch (Exception ex) {
            // If any getter or formatter throws, the rest of the row is skipped and the exception
            // is only printed.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lstFacturas.size();
    }

    /**
     * Ids equal positions, so they are not tied to the invoice itself.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
