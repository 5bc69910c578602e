/*
 * Binds LoginActivity's view fields and click handlers to views found under a root view, and later
 * undoes that binding. The constructor looks up each view by resource id, casts it to the field's
 * type, stores it in the activity, and gives three views click listeners that call login,
 * resetar_sesion and cambiar_clave. Those three views are also kept here so unbind can detach
 * their listeners. After construction, unbind may be called only once.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.alrelor.sonrisasdriver.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its nulling to detect a second call.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the next two fields work the
   * same way.
   */
  private View viewBtnIngresar;

  private View viewResetSesion;

  private View viewChangePass;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type;
    // the quoted text names the field in that error.
    target.edt_telefono = Utils.findRequiredViewAsType(source, R.id.ed_login_telefono, "field 'edt_telefono'", TextInputEditText.class);
    target.edt_correo = Utils.findRequiredViewAsType(source, R.id.ed_login_correo, "field 'edt_correo'", TextInputEditText.class);
    target.edt_contrasenia = Utils.findRequiredViewAsType(source, R.id.ed_login_contrasenia, "field 'edt_contrasenia'", TextInputEditText.class);
    target.rly_banner = Utils.findRequiredViewAsType(source, R.id.rly_login_registrobanner, "field 'rly_banner'", RelativeLayout.class);
    target.ln_titulo_acceso = Utils.findRequiredViewAsType(source, R.id.ln_login_titulo, "field 'ln_titulo_acceso'", LinearLayout.class);
    target.img_logo_empresa = Utils.findRequiredViewAsType(source, R.id.img_login_logo, "field 'img_logo_empresa'", ImageView.class);
    target.img_background = Utils.findRequiredViewAsType(source, R.id.img_login_bg, "field 'img_background'", ImageView.class);
    target.vw_background = Utils.findRequiredView(source, R.id.view_login_bg, "field 'vw_background'");
    // Found once as a plain View so the same reference can feed the typed field, the listener and
    // viewBtnIngresar.
    view = Utils.findRequiredView(source, R.id.btn_login_ingresar, "field 'btn_ingresar' and method 'login'");
    target.btn_ingresar = Utils.castView(view, R.id.btn_login_ingresar, "field 'btn_ingresar'", AppCompatButton.class);
    viewBtnIngresar = view;
    // Butterknife's debouncing listener drops further clicks until this one has been handled, so a
    // quick double tap calls login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    target.ln_login_complemento = Utils.findRequiredViewAsType(source, R.id.ln_login_complemento, "field 'ln_login_complemento'", LinearLayout.class);
    // Same pattern as the login button, routing clicks to resetar_sesion.
    view = Utils.findRequiredView(source, R.id.ln_login_resetsesion, "field 'ln_login_resetsesion' and method 'resetar_sesion'");
    target.ln_login_resetsesion = Utils.castView(view, R.id.ln_login_resetsesion, "field 'ln_login_resetsesion'", LinearLayout.class);
    viewResetSesion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetar_sesion();
      }
    });
    // Same pattern again, routing clicks to cambiar_clave.
    view = Utils.findRequiredView(source, R.id.ln_login_changepass, "field 'ln_login_changepass' and method 'cambiar_clave'");
    target.ln_login_changepass = Utils.castView(view, R.id.ln_login_changepass, "field 'ln_login_changepass'", LinearLayout.class);
    viewChangePass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cambiar_clave();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call reaches the exception above.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.edt_telefono = null;
    target.edt_correo = null;
    target.edt_contrasenia = null;
    target.rly_banner = null;
    target.ln_titulo_acceso = null;
    target.img_logo_empresa = null;
    target.img_background = null;
    target.vw_background = null;
    target.btn_ingresar = null;
    target.txtVersion = null;
    target.ln_login_complemento = null;
    target.ln_login_resetsesion = null;
    target.ln_login_changepass = null;

    // The anonymous listeners capture target, so removing them drops the views' references back to
    // the activity.
    viewBtnIngresar.setOnClickListener(null);
    viewBtnIngresar = null;
    viewResetSesion.setOnClickListener(null);
    viewResetSesion = null;
    viewChangePass.setOnClickListener(null);
    viewChangePass = null;
  }
}
