/*
 * Assigns the six text-view fields of a FacturaViewHolder from its row view, and can null them
 * again through unbind. The constructor does all lookups eagerly, and unbind reverses them exactly
 * once.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class FacturaViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; null afterwards.
   */
  private FacturaViewHolder target;

  public FacturaViewHolder_ViewBinding(FacturaViewHolder target, View source) {
    this.target = target;

    // Each call finds the id under source and casts it to TextView, throwing with the quoted field
    // name if the view is absent or of another type.
    target.txt_itemfactura_numero = Utils.findRequiredViewAsType(source, R.id.txt_itemfactura_numero, "field 'txt_itemfactura_numero'", TextView.class);
    target.txt_itemfactura_importe = Utils.findRequiredViewAsType(source, R.id.txt_itemfactura_importe, "field 'txt_itemfactura_importe'", TextView.class);
    target.txt_itemfactura_fecha = Utils.findRequiredViewAsType(source, R.id.txt_itemfactura_fecha, "field 'txt_itemfactura_fecha'", TextView.class);
    target.txt_itemfactura_razonsocial = Utils.findRequiredViewAsType(source, R.id.txt_itemfactura_razonsocial, "field 'txt_itemfactura_razonsocial'", TextView.class);
    target.txt_itemfactura_direccion = Utils.findRequiredViewAsType(source, R.id.txt_itemfactura_direccion, "field 'txt_itemfactura_direccion'", TextView.class);
    target.txt_itemfactura_glosa = Utils.findRequiredViewAsType(source, R.id.txt_itemfactura_glosa, "field 'txt_itemfactura_glosa'", TextView.class);
  }

  @Override
  public void unbind() {
    FacturaViewHolder target = this.target;
    // Guards against a repeated unbind, which would otherwise silently null fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields lets the row's views be collected even if the holder object is
    // kept longer.
    target.txt_itemfactura_numero = null;
    target.txt_itemfactura_importe = null;
    target.txt_itemfactura_fecha = null;
    target.txt_itemfactura_razonsocial = null;
    target.txt_itemfactura_direccion = null;
    target.txt_itemfactura_glosa = null;
  }
}
