/*
 * Fills and clears the seven text-view fields of a LiquidacionViewHolder. The constructor looks up
 * every id in the row view, casts it to TextView and stores it in the holder. unbind nulls the
 * same fields and forgets the holder, and may run only once per binding.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class LiquidacionViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind nulls it, and a later unbind treats null as already cleared.
   */
  private LiquidacionViewHolder target;

  public LiquidacionViewHolder_ViewBinding(LiquidacionViewHolder target, View source) {
    this.target = target;

    // The lookups run in field order. If one throws for a missing id or wrong type, the exception
    // leaves the holder's constructor, so the half-filled holder is never used.
    target.txt_itemliquidacion_servicio = Utils.findRequiredViewAsType(source, R.id.txt_itemliquidacion_servicio, "field 'txt_itemliquidacion_servicio'", TextView.class);
    target.txt_itemliquidacion_fecha = Utils.findRequiredViewAsType(source, R.id.txt_itemliquidacion_fecha, "field 'txt_itemliquidacion_fecha'", TextView.class);
    target.txt_itemliquidacion_cliente = Utils.findRequiredViewAsType(source, R.id.txt_itemliquidacion_cliente, "field 'txt_itemliquidacion_cliente'", TextView.class);
    target.txt_itemliquidacion_direccion = Utils.findRequiredViewAsType(source, R.id.txt_itemliquidacion_direccion, "field 'txt_itemliquidacion_direccion'", TextView.class);
    target.txt_itemliquidacion_montoservicio = Utils.findRequiredViewAsType(source, R.id.txt_itemliquidacion_montoservicio, "field 'txt_itemliquidacion_montoservicio'", TextView.class);
    target.txt_itemliquidacion_montoliquidar = Utils.findRequiredViewAsType(source, R.id.txt_itemliquidacion_montoliquidar, "field 'txt_itemliquidacion_montoliquidar'", TextView.class);
    target.txt_itemliquidacion_montofactura = Utils.findRequiredViewAsType(source, R.id.txt_itemliquidacion_montofactura, "field 'txt_itemliquidacion_montofactura'", TextView.class);
  }

  @Override
  public void unbind() {
    LiquidacionViewHolder target = this.target;
    // The target is copied to a local and nulled before the fields are cleared. A second call
    // therefore finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be collected even if the holder object
    // survives.
    target.txt_itemliquidacion_servicio = null;
    target.txt_itemliquidacion_fecha = null;
    target.txt_itemliquidacion_cliente = null;
    target.txt_itemliquidacion_direccion = null;
    target.txt_itemliquidacion_montoservicio = null;
    target.txt_itemliquidacion_montoliquidar = null;
    target.txt_itemliquidacion_montofactura = null;
  }
}
