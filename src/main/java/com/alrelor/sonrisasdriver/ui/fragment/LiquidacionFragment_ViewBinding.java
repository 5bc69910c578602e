/*
 * Connects LiquidacionFragment's annotated fields and click handlers to views inside an inflated
 * layout. The constructor looks up each required view by id, assigns it to the matching fragment
 * field, and then puts debouncing click listeners on the two group layouts that call
 * mostrar_porcobrar and mostrar_pordevolver. unbind reverses this by nulling the fields and
 * removing both listeners, and it may run only once per binding.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class LiquidacionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings were already cleared.
   */
  private LiquidacionFragment target;

  /**
   * Kept so that unbind can remove the listener from this view.
   */
  private View viewLytPorcobrar;

  private View viewLytPordevolver;

  public LiquidacionFragment_ViewBinding(final LiquidacionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or has another type, and the quoted text
    // names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ln_sinresultados = Utils.findRequiredViewAsType(source, R.id.ln_sinresultados, "field 'ln_sinresultados'", LinearLayout.class);
    target.txt_titulo_contenido = Utils.findRequiredViewAsType(source, R.id.txt_titulo_contenido, "field 'txt_titulo_contenido'", AppCompatTextView.class);
    target.ln_liquidacion = Utils.findRequiredViewAsType(source, R.id.ln_liquidacion, "field 'ln_liquidacion'", LinearLayout.class);
    target.txt_montototal_liquidacion = Utils.findRequiredViewAsType(source, R.id.txt_montototal_liquidacion, "field 'txt_montototal_liquidacion'", TextView.class);
    target.txt_totalservicios_cobrar = Utils.findRequiredViewAsType(source, R.id.txt_totalservicios_cobrar, "field 'txt_totalservicios_cobrar'", TextView.class);
    target.txt_totalmonto_cobrar = Utils.findRequiredViewAsType(source, R.id.txt_totalmonto_cobrar, "field 'txt_totalmonto_cobrar'", TextView.class);
    target.txt_totalservicios_devolver = Utils.findRequiredViewAsType(source, R.id.txt_totalservicios_devolver, "field 'txt_totalservicios_devolver'", TextView.class);
    target.txt_totalmonto_devolver = Utils.findRequiredViewAsType(source, R.id.txt_totalmonto_devolver, "field 'txt_totalmonto_devolver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lyt_porcobrar, "method 'mostrar_porcobrar'");
    viewLytPorcobrar = view;
    // The debouncing listener ignores clicks that arrive before the previous one is handled, so a
    // quick double tap starts LiquidacionActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mostrar_porcobrar();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_pordevolver, "method 'mostrar_pordevolver'");
    viewLytPordevolver = view;
    // Same pattern for the devolver layout, which calls mostrar_pordevolver.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mostrar_pordevolver();
      }
    });
  }

  @Override
  public void unbind() {
    LiquidacionFragment target = this.target;
    // A second call throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ln_sinresultados = null;
    target.txt_titulo_contenido = null;
    target.ln_liquidacion = null;
    target.txt_montototal_liquidacion = null;
    target.txt_totalservicios_cobrar = null;
    target.txt_totalmonto_cobrar = null;
    target.txt_totalservicios_devolver = null;
    target.txt_totalmonto_devolver = null;

    // Removing the listeners releases the anonymous classes, which hold the fragment.
    viewLytPorcobrar.setOnClickListener(null);
    viewLytPorcobrar = null;
    viewLytPordevolver.setOnClickListener(null);
    viewLytPordevolver = null;
  }
}
