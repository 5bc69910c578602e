/*
 * Finds FacturasFragment's five bound views in its layout and assigns them; unbind sets them back
 * to null.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class FacturasFragment_ViewBinding implements Unbinder {
  private FacturasFragment target;

  /**
   * Any id missing from source, or bound to a view of another type, throws an exception whose
   * message names the field.
   */
  @UiThread
  public FacturasFragment_ViewBinding(FacturasFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ln_sinresultados = Utils.findRequiredViewAsType(source, R.id.ln_sinresultados, "field 'ln_sinresultados'", LinearLayout.class);
    target.txt_titulo_contenido = Utils.findRequiredViewAsType(source, R.id.txt_titulo_contenido, "field 'txt_titulo_contenido'", AppCompatTextView.class);
    target.txt_montototal_facturas = Utils.findRequiredViewAsType(source, R.id.txt_montototal_facturas, "field 'txt_montototal_facturas'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * target is cleared before the fields, so a second unbind throws IllegalStateException instead
   * of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    FacturasFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ln_sinresultados = null;
    target.txt_titulo_contenido = null;
    target.txt_montototal_facturas = null;
    target.recyclerView = null;
  }
}
