/*
 * Binds BeneficioActivity's views by id into its fields and routes clicks on the register button
 * to subRegistrar through a debouncing listener; unbind clears those fields and the listener
 * again. The one-argument constructor searches the activity's decor view.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class BeneficioActivity_ViewBinding implements Unbinder {
  private BeneficioActivity target;

  private View btnRegistrar;

  public BeneficioActivity_ViewBinding(BeneficioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BeneficioActivity_ViewBinding(final BeneficioActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is missing or has another type, naming the field
    // in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edt_beneficio_cupones = Utils.findRequiredViewAsType(source, R.id.edt_beneficio_cupones, "field 'edt_beneficio_cupones'", EditText.class);
    target.edt_beneficio_comentario = Utils.findRequiredViewAsType(source, R.id.edt_beneficio_comentario, "field 'edt_beneficio_comentario'", EditText.class);
    target.img_beneficio_logo = Utils.findRequiredViewAsType(source, R.id.img_beneficio_logo, "field 'img_beneficio_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_beneficio_registrar, "method 'subRegistrar'");
    btnRegistrar = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, which limits
    // duplicate register attempts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subRegistrar();
      }
    });
  }

  @Override
  public void unbind() {
    BeneficioActivity target = this.target;
    // Target is set to null on the first unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edt_beneficio_cupones = null;
    target.edt_beneficio_comentario = null;
    target.img_beneficio_logo = null;

    btnRegistrar.setOnClickListener(null);
    btnRegistrar = null;
  }
}
