/*
 * Wires each ButterKnife-annotated field of the payment dialog to its view inside a given root,
 * checking both the id and the expected type, and clears them again on unbind. The constructor
 * runs when ButterKnife.bind is called from the dialog's onCreateView.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class PagoServicioCalleFragDialog_ViewBinding implements Unbinder {
  /**
   * A non-null target means the bindings are live; it is set to null once unbind runs.
   */
  private PagoServicioCalleFragDialog target;

  @UiThread
  public PagoServicioCalleFragDialog_ViewBinding(PagoServicioCalleFragDialog target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type, and the quoted field name in its
    // message identifies which binding failed.
    target.crd_dialog_pago_content = Utils.findRequiredViewAsType(source, R.id.crd_dialog_pago_content, "field 'crd_dialog_pago_content'", CardView.class);
    target.ln_dialog_pago_ptoorigen = Utils.findRequiredViewAsType(source, R.id.ln_dialog_pago_ptoorigen, "field 'ln_dialog_pago_ptoorigen'", LinearLayout.class);
    target.ln_dialog_pago_ptodestino = Utils.findRequiredViewAsType(source, R.id.ln_dialog_pago_ptodestino, "field 'ln_dialog_pago_ptodestino'", LinearLayout.class);
    target.txt_dialog_pago_dirorigen = Utils.findRequiredViewAsType(source, R.id.txt_dialog_pago_dirorigen, "field 'txt_dialog_pago_dirorigen'", TextView.class);
    target.txt_dialog_pago_dirdestino = Utils.findRequiredViewAsType(source, R.id.txt_dialog_pago_dirdestino, "field 'txt_dialog_pago_dirdestino'", TextView.class);
    target.txt_dialog_pago_ptoorigen = Utils.findRequiredViewAsType(source, R.id.txt_dialog_pago_ptoorigen, "field 'txt_dialog_pago_ptoorigen'", TextView.class);
    target.txt_dialog_pago_ptodestino = Utils.findRequiredViewAsType(source, R.id.txt_dialog_pago_ptodestino, "field 'txt_dialog_pago_ptodestino'", TextView.class);
    target.edt_dialog_pago_montotarifa = Utils.findRequiredViewAsType(source, R.id.edt_dialog_pago_montotarifa, "field 'edt_dialog_pago_montotarifa'", EditText.class);
    target.btn_dialog_pago_finalizar = Utils.findRequiredViewAsType(source, R.id.btn_dialog_pago_finalizar, "field 'btn_dialog_pago_finalizar'", AppCompatButton.class);
    target.txt_dialog_pago_montototal = Utils.findRequiredViewAsType(source, R.id.txt_dialog_pago_montototal, "field 'txt_dialog_pago_montototal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagoServicioCalleFragDialog target = this.target;
    // unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed view hierarchy, so the
    // fragment no longer holds those views.
    target.crd_dialog_pago_content = null;
    target.ln_dialog_pago_ptoorigen = null;
    target.ln_dialog_pago_ptodestino = null;
    target.txt_dialog_pago_dirorigen = null;
    target.txt_dialog_pago_dirdestino = null;
    target.txt_dialog_pago_ptoorigen = null;
    target.txt_dialog_pago_ptodestino = null;
    target.edt_dialog_pago_montotarifa = null;
    target.btn_dialog_pago_finalizar = null;
    target.txt_dialog_pago_montototal = null;
  }
}
