/*
 * Wires the payment dialog's views into the fields of a PagoServicioFragDialog and later releases
 * them. The constructor looks up each view by its resource id under the given root view and stores
 * it in the matching target field. unbind() detaches the target and sets those same fields back to
 * null. The two steps must run in that order, and unbind() only once, since a second call finds no
 * target and throws. A view that is missing from the layout, or is of another type, makes the
 * constructor fail before the dialog can use a partial set of fields.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alrelor.sonrisasdriver.R;

/**
 * Holds a reference to one dialog instance between binding and unbinding; the caller keeps it as
 * an Unbinder so it can release the views later.
 */
public class PagoServicioFragDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() runs; null afterwards marks the bindings as already
   * cleared.
   */
  private PagoServicioFragDialog target;

  /**
   * source must contain every id looked up below; it is only searched and not stored, so the views
   * stay reachable through the target's fields alone.
   */
  public PagoServicioFragDialog_ViewBinding(PagoServicioFragDialog target, View source) {
    this.target = target;

    // Each lookup finds the view with this id inside source and casts it to the given class. If
    // the id is absent, or the view is of another class, the call throws, and the quoted field
    // name appears in that error so the failing field can be identified.
    target.crd_dialog_pago_content = Utils.findRequiredViewAsType(source, R.id.crd_dialog_pago_content, "field 'crd_dialog_pago_content'", CardView.class);
    target.txt_dialog_pago_nombrecliente = Utils.findRequiredViewAsType(source, R.id.txt_dialog_pago_nombrecliente, "field 'txt_dialog_pago_nombrecliente'", TextView.class);
    target.ln_dialog_pago_ptoorigen = Utils.findRequiredViewAsType(source, R.id.ln_dialog_pago_ptoorigen, "field 'ln_dialog_pago_ptoorigen'", LinearLayout.class);
    target.ln_dialog_pago_ptodestino = Utils.findRequiredViewAsType(source, R.id.ln_dialog_pago_ptodestino, "field 'ln_dialog_pago_ptodestino'", LinearLayout.class);
    target.txt_dialog_pago_dirorigen = Utils.findRequiredViewAsType(source, R.id.txt_dialog_pago_dirorigen, "field 'txt_dialog_pago_dirorigen'", TextView.class);
    target.txt_dialog_pago_dirdestino = Utils.findRequiredViewAsType(source, R.id.txt_dialog_pago_dirdestino, "field 'txt_dialog_pago_dirdestino'", TextView.class);
    target.txt_dialog_pago_ptoorigen = Utils.findRequiredViewAsType(source, R.id.txt_dialog_pago_ptoorigen, "field 'txt_dialog_pago_ptoorigen'", TextView.class);
    target.txt_dialog_pago_ptodestino = Utils.findRequiredViewAsType(source, R.id.txt_dialog_pago_ptodestino, "field 'txt_dialog_pago_ptodestino'", TextView.class);
    // Like every field here, these text inputs get only a reference; no text, listener or
    // visibility is set on them in this class.
    target.edt_dialog_pago_montotarifa = Utils.findRequiredViewAsType(source, R.id.edt_dialog_pago_montotarifa, "field 'edt_dialog_pago_montotarifa'", EditText.class);
    target.edt_dialog_pago_bultos = Utils.findRequiredViewAsType(source, R.id.edt_dialog_pago_bultos, "field 'edt_dialog_pago_bultos'", EditText.class);
    target.edt_dialog_pago_compra = Utils.findRequiredViewAsType(source, R.id.edt_dialog_pago_compra, "field 'edt_dialog_pago_compra'", EditText.class);
    target.edt_dialog_pago_delivery = Utils.findRequiredViewAsType(source, R.id.edt_dialog_pago_delivery, "field 'edt_dialog_pago_delivery'", EditText.class);
    target.edt_dialog_pago_parqueo = Utils.findRequiredViewAsType(source, R.id.edt_dialog_pago_parqueo, "field 'edt_dialog_pago_parqueo'", EditText.class);
    target.cbx_dialog_pago_bultos = Utils.findRequiredViewAsType(source, R.id.cbx_dialog_pago_bultos, "field 'cbx_dialog_pago_bultos'", AppCompatCheckBox.class);
    target.cbx_dialog_pago_compra = Utils.findRequiredViewAsType(source, R.id.cbx_dialog_pago_compra, "field 'cbx_dialog_pago_compra'", AppCompatCheckBox.class);
    target.cbx_dialog_pago_delivery = Utils.findRequiredViewAsType(source, R.id.cbx_dialog_pago_delivery, "field 'cbx_dialog_pago_delivery'", AppCompatCheckBox.class);
    target.cbx_dialog_pago_parqueo = Utils.findRequiredViewAsType(source, R.id.cbx_dialog_pago_parqueo, "field 'cbx_dialog_pago_parqueo'", AppCompatCheckBox.class);
    target.cbx_dialog_pago_exceso_espera = Utils.findRequiredViewAsType(source, R.id.cbx_dialog_pago_exceso_espera, "field 'cbx_dialog_pago_exceso_espera'", AppCompatCheckBox.class);
    target.txt_dialog_pago_nroparadas = Utils.findRequiredViewAsType(source, R.id.txt_dialog_pago_nroparadas, "field 'txt_dialog_pago_nroparadas'", TextView.class);
    target.txt_dialog_pago_paradamulti = Utils.findRequiredViewAsType(source, R.id.txt_dialog_pago_paradamulti, "field 'txt_dialog_pago_paradamulti'", TextView.class);
    target.txt_dialog_pago_paradasimple = Utils.findRequiredViewAsType(source, R.id.txt_dialog_pago_paradasimple, "field 'txt_dialog_pago_paradasimple'", TextView.class);
    target.ln_dialog_pago_bultos = Utils.findRequiredViewAsType(source, R.id.ln_dialog_pago_bultos, "field 'ln_dialog_pago_bultos'", LinearLayout.class);
    target.ln_dialog_pago_delivery = Utils.findRequiredViewAsType(source, R.id.ln_dialog_pago_delivery, "field 'ln_dialog_pago_delivery'", LinearLayout.class);
    target.ln_dialog_pago_compra = Utils.findRequiredViewAsType(source, R.id.ln_dialog_pago_compra, "field 'ln_dialog_pago_compra'", LinearLayout.class);
    target.ln_dialog_pago_parqueo = Utils.findRequiredViewAsType(source, R.id.ln_dialog_pago_parqueo, "field 'ln_dialog_pago_parqueo'", LinearLayout.class);
    target.ln_dialog_pago_espera = Utils.findRequiredViewAsType(source, R.id.ln_dialog_pago_espera, "field 'ln_dialog_pago_espera'", LinearLayout.class);
    target.ln_dialog_pago_metodopago = Utils.findRequiredViewAsType(source, R.id.ln_dialog_pago_metodopago, "field 'ln_dialog_pago_metodopago'", LinearLayout.class);
    // Bound as AppCompatSpinner, so the layout must declare that class or a subclass of it for the
    // cast to succeed.
    target.spn_dialog_pago_metodopago = Utils.findRequiredViewAsType(source, R.id.spn_dialog_pago_metodopago, "field 'spn_dialog_pago_metodopago'", AppCompatSpinner.class);
    // Buttons are bound as plain fields, and no click listener is attached to them in this class.
    target.fab_dialog_pago_notificar = Utils.findRequiredViewAsType(source, R.id.fab_dialog_pago_notificar, "field 'fab_dialog_pago_notificar'", FloatingActionButton.class);
    target.btn_dialog_pago_finalizar = Utils.findRequiredViewAsType(source, R.id.btn_dialog_pago_finalizar, "field 'btn_dialog_pago_finalizar'", AppCompatButton.class);
    target.btn_dialog_pago_solicitafactura = Utils.findRequiredViewAsType(source, R.id.btn_dialog_pago_solicitafactura, "field 'btn_dialog_pago_solicitafactura'", AppCompatButton.class);
    target.txt_dialog_pago_montototal = Utils.findRequiredViewAsType(source, R.id.txt_dialog_pago_montototal, "field 'txt_dialog_pago_montototal'", TextView.class);
  }

  @Override
  public void unbind() {
    PagoServicioFragDialog target = this.target;
    // Guards against a second call: the first call leaves this.target null, so calling again
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binder stops keeping the dialog reachable; the local copy
    // is what the nulling below works on.
    this.target = null;

    // Sets to null exactly the fields the constructor assigned, in the same order. A field added
    // to the constructor needs a matching line here, or its view stays referenced.
    target.crd_dialog_pago_content = null;
    target.txt_dialog_pago_nombrecliente = null;
    target.ln_dialog_pago_ptoorigen = null;
    target.ln_dialog_pago_ptodestino = null;
    target.txt_dialog_pago_dirorigen = null;
    target.txt_dialog_pago_dirdestino = null;
    target.txt_dialog_pago_ptoorigen = null;
    target.txt_dialog_pago_ptodestino = null;
    target.edt_dialog_pago_montotarifa = null;
    target.edt_dialog_pago_bultos = null;
    target.edt_dialog_pago_compra = null;
    target.edt_dialog_pago_delivery = null;
    target.edt_dialog_pago_parqueo = null;
    target.cbx_dialog_pago_bultos = null;
    target.cbx_dialog_pago_compra = null;
    target.cbx_dialog_pago_delivery = null;
    target.cbx_dialog_pago_parqueo = null;
    target.cbx_dialog_pago_exceso_espera = null;
    target.txt_dialog_pago_nroparadas = null;
    target.txt_dialog_pago_paradamulti = null;
    target.txt_dialog_pago_paradasimple = null;
    target.ln_dialog_pago_bultos = null;
    target.ln_dialog_pago_delivery = null;
    target.ln_dialog_pago_compra = null;
    target.ln_dialog_pago_parqueo = null;
    target.ln_dialog_pago_espera = null;
    target.ln_dialog_pago_metodopago = null;
    target.spn_dialog_pago_metodopago = null;
    target.fab_dialog_pago_notificar = null;
    target.btn_dialog_pago_finalizar = null;
    target.btn_dialog_pago_solicitafactura = null;
    target.txt_dialog_pago_montototal = null;
  }
}
