/*
 * Binds the title and amount TextViews of a TarifaViewHolder by id, failing at once when either is
 * missing or has the wrong type, and nulls both in unbind.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class TarifaViewHolder_ViewBinding implements Unbinder {
  private TarifaViewHolder target;

  public TarifaViewHolder_ViewBinding(TarifaViewHolder target, View source) {
    this.target = target;

    target.txt_itemtarifa_titulo = Utils.findRequiredViewAsType(source, R.id.txt_itemtarifa_titulo, "field 'txt_itemtarifa_titulo'", TextView.class);
    target.txt_itemtarifa_monto = Utils.findRequiredViewAsType(source, R.id.txt_itemtarifa_monto, "field 'txt_itemtarifa_monto'", TextView.class);
  }

  @Override
  public void unbind() {
    TarifaViewHolder target = this.target;
    // Target doubles as the bound flag, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_itemtarifa_titulo = null;
    target.txt_itemtarifa_monto = null;
  }
}
