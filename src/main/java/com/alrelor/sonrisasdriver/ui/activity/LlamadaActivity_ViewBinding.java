/*
 * Connects a LlamadaActivity to its layout by looking up ten views and storing each in the
 * activity's matching field: the option row, five text labels, three buttons and the call image.
 * No click listeners are set here, because the activity wires its buttons itself in initComponent.
 * unbind clears all ten fields and can run only once per binding.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class LlamadaActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as released.
   */
  private LlamadaActivity target;

  public LlamadaActivity_ViewBinding(LlamadaActivity target) {
    // Lookups start from the activity window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LlamadaActivity_ViewBinding(LlamadaActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from the layout or the view is not of the
    // requested class, so the layout must contain all ten views.
    target.ln_content_opc_call = Utils.findRequiredViewAsType(source, R.id.ln_content_opc_call, "field 'ln_content_opc_call'", LinearLayout.class);
    target.txt_incomingcall_titulo = Utils.findRequiredViewAsType(source, R.id.txt_incomingcall_titulo, "field 'txt_incomingcall_titulo'", TextView.class);
    target.txt_incomingcall_duration = Utils.findRequiredViewAsType(source, R.id.txt_incomingcall_duration, "field 'txt_incomingcall_duration'", TextView.class);
    target.txt_incomingcall_servicio = Utils.findRequiredViewAsType(source, R.id.txt_incomingcall_servicio, "field 'txt_incomingcall_servicio'", TextView.class);
    target.txt_incomingcall_cliente = Utils.findRequiredViewAsType(source, R.id.txt_incomingcall_cliente, "field 'txt_incomingcall_cliente'", TextView.class);
    target.txt_incomingcall_direccion = Utils.findRequiredViewAsType(source, R.id.txt_incomingcall_direccion, "field 'txt_incomingcall_direccion'", TextView.class);
    target.btn_incomingcall_atender = Utils.findRequiredViewAsType(source, R.id.btn_incomingcall_atender, "field 'btn_incomingcall_atender'", AppCompatButton.class);
    target.btn_incomingcall_cancel = Utils.findRequiredViewAsType(source, R.id.btn_incomingcall_cancel, "field 'btn_incomingcall_cancel'", AppCompatButton.class);
    target.btn_incomingcall_end = Utils.findRequiredViewAsType(source, R.id.btn_incomingcall_end, "field 'btn_incomingcall_end'", AppCompatButton.class);
    target.img_incoming = Utils.findRequiredViewAsType(source, R.id.img_incoming, "field 'img_incoming'", ImageView.class);
  }

  @Override
  public void unbind() {
    LlamadaActivity target = this.target;
    // Guards against a second unbind; the target is cleared before the fields, so a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ln_content_opc_call = null;
    target.txt_incomingcall_titulo = null;
    target.txt_incomingcall_duration = null;
    target.txt_incomingcall_servicio = null;
    target.txt_incomingcall_cliente = null;
    target.txt_incomingcall_direccion = null;
    target.btn_incomingcall_atender = null;
    target.btn_incomingcall_cancel = null;
    target.btn_incomingcall_end = null;
    target.img_incoming = null;
  }
}
