/*
 * Connects a FacturacionActivity to its layout. The constructors look up the toolbar and six text
 * fields by id, store them straight into the activity's fields, and wire the send button so that a
 * click calls subEnviarDatos on the activity. unbind reverses this by clearing the fields and
 * detaching the click listener, and it can run only once per binding.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class FacturacionActivity_ViewBinding implements Unbinder {
  private FacturacionActivity target;

  /**
   * Holds the send button so unbind can remove its listener; it is null after unbind.
   */
  private View view7f090050;

  public FacturacionActivity_ViewBinding(FacturacionActivity target) {
    // With no explicit root, lookups run against the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FacturacionActivity_ViewBinding(final FacturacionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edt_facturacion_ruc = Utils.findRequiredViewAsType(source, R.id.edt_facturacion_ruc, "field 'edt_facturacion_ruc'", EditText.class);
    target.edt_facturacion_cliente = Utils.findRequiredViewAsType(source, R.id.edt_facturacion_cliente, "field 'edt_facturacion_cliente'", EditText.class);
    target.edt_facturacion_direccion = Utils.findRequiredViewAsType(source, R.id.edt_facturacion_direccion, "field 'edt_facturacion_direccion'", EditText.class);
    target.edt_facturacion_descripcion = Utils.findRequiredViewAsType(source, R.id.edt_facturacion_descripcion, "field 'edt_facturacion_descripcion'", EditText.class);
    target.edt_facturacion_correo = Utils.findRequiredViewAsType(source, R.id.edt_facturacion_correo, "field 'edt_facturacion_correo'", EditText.class);
    target.edt_facturacion_importe = Utils.findRequiredViewAsType(source, R.id.edt_facturacion_importe, "field 'edt_facturacion_importe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_facturacion_enviar, "method 'subEnviarDatos'");
    view7f090050 = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a fast double
    // tap calls subEnviarDatos only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subEnviarDatos();
      }
    });
  }

  @Override
  public void unbind() {
    FacturacionActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails here and never touches the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edt_facturacion_ruc = null;
    target.edt_facturacion_cliente = null;
    target.edt_facturacion_direccion = null;
    target.edt_facturacion_descripcion = null;
    target.edt_facturacion_correo = null;
    target.edt_facturacion_importe = null;

    view7f090050.setOnClickListener(null);
    view7f090050 = null;
  }
}
