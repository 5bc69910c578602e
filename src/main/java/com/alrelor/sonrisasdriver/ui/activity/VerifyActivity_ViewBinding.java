/*
 * Fills VerifyActivity's code field and its two buttons from a view tree, and wires the buttons to
 * reenviarClave and confirmarClave through debouncing click listeners. The button views are kept
 * so that unbind can remove those listeners as well as clear the activity's fields.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.alrelor.sonrisasdriver.R;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity's own field is nulled separately.
   */
  private View btnReenvioView;

  private View btnContinuarView;

  @UiThread
  public VerifyActivity_ViewBinding(VerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    target.edt_verificacion = Utils.findRequiredViewAsType(source, R.id.edt_verification_codigo, "field 'edt_verificacion'", TextInputEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_verification_reenvio, "field 'btn_reenviar' and method 'reenviarClave'");
    target.btn_reenviar = Utils.castView(view, R.id.btn_verification_reenvio, "field 'btn_reenviar'", AppCompatButton.class);
    btnReenvioView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has finished
    // dispatching, so a quick double tap starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reenviarClave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verification_continuar, "field 'btn_verification' and method 'confirmarClave'");
    target.btn_verification = Utils.castView(view, R.id.btn_verification_continuar, "field 'btn_verification'", AppCompatButton.class);
    btnContinuarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmarClave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyActivity target = this.target;
    // Unbinding twice fails here. The listeners are removed after the fields, so the buttons no
    // longer call into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_verificacion = null;
    target.btn_reenviar = null;
    target.btn_verification = null;

    btnReenvioView.setOnClickListener(null);
    btnReenvioView = null;
    btnContinuarView.setOnClickListener(null);
    btnContinuarView = null;
  }
}
