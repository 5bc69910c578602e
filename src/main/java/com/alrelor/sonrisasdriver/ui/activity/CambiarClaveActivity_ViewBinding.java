/*
 * Connects CambiarClaveActivity's annotated fields to the views in its layout by id, and sends
 * clicks on the process button to cambiar_contrasenia. The one-argument constructor searches the
 * activity's window decor view. unbind clears those fields and the click listener, and may be
 * called only once.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.alrelor.sonrisasdriver.R;

public class CambiarClaveActivity_ViewBinding implements Unbinder {
  private CambiarClaveActivity target;

  private View btnChangepassProcesarView;

  public CambiarClaveActivity_ViewBinding(CambiarClaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CambiarClaveActivity_ViewBinding(final CambiarClaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout and the field types must match.
    target.edt_changepass_correo = Utils.findRequiredViewAsType(source, R.id.edt_changepass_correo, "field 'edt_changepass_correo'", TextInputEditText.class);
    target.edt_changepass_contrasenia_actual = Utils.findRequiredViewAsType(source, R.id.edt_changepass_contrasenia_actual, "field 'edt_changepass_contrasenia_actual'", TextInputEditText.class);
    target.edt_changepass_contrasenia_nueva = Utils.findRequiredViewAsType(source, R.id.edt_changepass_contrasenia_nueva, "field 'edt_changepass_contrasenia_nueva'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_changepass_procesar, "field 'btn_changepass_procesar' and method 'cambiar_contrasenia'");
    target.btn_changepass_procesar = Utils.castView(view, R.id.btn_changepass_procesar, "field 'btn_changepass_procesar'", AppCompatButton.class);
    // Kept so unbind can remove the listener after the activity's field has been cleared.
    btnChangepassProcesarView = view;
    // The debouncing listener drops repeat clicks in the same main-loop pass, so a double tap
    // starts a single change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cambiar_contrasenia();
      }
    });
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    CambiarClaveActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_changepass_correo = null;
    target.edt_changepass_contrasenia_actual = null;
    target.edt_changepass_contrasenia_nueva = null;
    target.btn_changepass_procesar = null;
    target.txtVersion = null;

    btnChangepassProcesarView.setOnClickListener(null);
    btnChangepassProcesarView = null;
  }
}
