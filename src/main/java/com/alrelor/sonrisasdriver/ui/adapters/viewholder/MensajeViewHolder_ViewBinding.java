/*
 * Assigns the two text-view fields of a MensajeViewHolder from its row view, and can clear them
 * again through unbind. The constructor does the lookups immediately, and unbind undoes them once.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class MensajeViewHolder_ViewBinding implements Unbinder {
  private MensajeViewHolder target;

  public MensajeViewHolder_ViewBinding(MensajeViewHolder target, View source) {
    this.target = target;

    // Required lookups: an absent id or a non-TextView throws, with the quoted field name in the
    // message.
    target.txt_itemmensaje_fecha = Utils.findRequiredViewAsType(source, R.id.txt_itemmensaje_fecha, "field 'txt_itemmensaje_fecha'", TextView.class);
    target.txt_itemmensaje_contenido = Utils.findRequiredViewAsType(source, R.id.txt_itemmensaje_contenido, "field 'txt_itemmensaje_contenido'", TextView.class);
  }

  @Override
  public void unbind() {
    MensajeViewHolder target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_itemmensaje_fecha = null;
    target.txt_itemmensaje_contenido = null;
  }
}
