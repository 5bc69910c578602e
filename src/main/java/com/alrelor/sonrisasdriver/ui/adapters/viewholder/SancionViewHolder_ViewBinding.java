package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

/**
 * Binds and clears the six fields of one SancionViewHolder. Holds the target until unbind.
 */
public class SancionViewHolder_ViewBinding implements Unbinder {
  private SancionViewHolder target;

  public SancionViewHolder_ViewBinding(SancionViewHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws IllegalStateException, labelled with
    // the quoted field name.
    target.txt_itemsancion_codigo = Utils.findRequiredViewAsType(source, R.id.txt_itemsancion_codigo, "field 'txt_itemsancion_codigo'", TextView.class);
    target.txt_itemsancion_fecha = Utils.findRequiredViewAsType(source, R.id.txt_itemsancion_fecha, "field 'txt_itemsancion_fecha'", TextView.class);
    target.txt_itemsancion_descripcion = Utils.findRequiredViewAsType(source, R.id.txt_itemsancion_descripcion, "field 'txt_itemsancion_descripcion'", TextView.class);
    target.txt_itemsancion_costo = Utils.findRequiredViewAsType(source, R.id.txt_itemsancion_costo, "field 'txt_itemsancion_costo'", TextView.class);
    target.txt_itemsancion_efectiva = Utils.findRequiredViewAsType(source, R.id.txt_itemsancion_efectiva, "field 'txt_itemsancion_efectiva'", TextView.class);
    target.txt_itemsancion_observacion = Utils.findRequiredViewAsType(source, R.id.txt_itemsancion_observacion, "field 'txt_itemsancion_observacion'", TextView.class);
  }

  @Override
  public void unbind() {
    SancionViewHolder target = this.target;
    // A second unbind throws, because the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the holder no longer refers to the row views.
    target.txt_itemsancion_codigo = null;
    target.txt_itemsancion_fecha = null;
    target.txt_itemsancion_descripcion = null;
    target.txt_itemsancion_costo = null;
    target.txt_itemsancion_efectiva = null;
    target.txt_itemsancion_observacion = null;
  }
}
