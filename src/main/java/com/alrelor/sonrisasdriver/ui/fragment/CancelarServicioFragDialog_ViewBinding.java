/*
 * Links CancelarServicioFragDialog's spinner, comment field and button to views in an inflated
 * layout, and later clears them. The constructor looks up each id in source and casts it to the
 * field's type; a missing view or a view of another type throws. unbind nulls the three fields.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class CancelarServicioFragDialog_ViewBinding implements Unbinder {
  private CancelarServicioFragDialog target;

  @UiThread
  public CancelarServicioFragDialog_ViewBinding(CancelarServicioFragDialog target, View source) {
    // The target is kept so that unbind knows whose fields to clear.
    this.target = target;

    target.spn_servicio_cancelacion_motivo = Utils.findRequiredViewAsType(source, R.id.spn_servicio_cancelacion_motivo, "field 'spn_servicio_cancelacion_motivo'", AppCompatSpinner.class);
    target.edt_servicio_cancelacion_comentario = Utils.findRequiredViewAsType(source, R.id.edt_servicio_cancelacion_comentario, "field 'edt_servicio_cancelacion_comentario'", EditText.class);
    target.btn_servicio_cancelar = Utils.findRequiredViewAsType(source, R.id.btn_servicio_cancelar, "field 'btn_servicio_cancelar'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelarServicioFragDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spn_servicio_cancelacion_motivo = null;
    target.edt_servicio_cancelacion_comentario = null;
    target.btn_servicio_cancelar = null;
  }
}
