/*
 * Connects a LiquidacionActivity to its layout by looking up the toolbar, title text, empty-state
 * panel, total text and list by id and storing each in the activity's fields. unbind clears the
 * same five fields and can run only once.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class LiquidacionActivity_ViewBinding implements Unbinder {
  private LiquidacionActivity target;

  public LiquidacionActivity_ViewBinding(LiquidacionActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public LiquidacionActivity_ViewBinding(LiquidacionActivity target, View source) {
    this.target = target;

    // Any missing id, or a view of the wrong class, makes the required lookup throw.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_titulo_contenido = Utils.findRequiredViewAsType(source, R.id.txt_titulo_contenido, "field 'txt_titulo_contenido'", AppCompatTextView.class);
    target.ln_sinresultados = Utils.findRequiredViewAsType(source, R.id.ln_sinresultados, "field 'ln_sinresultados'", LinearLayout.class);
    target.txt_montototal_liquidacion = Utils.findRequiredViewAsType(source, R.id.txt_montototal_liquidacion, "field 'txt_montototal_liquidacion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiquidacionActivity target = this.target;
    // A second unbind throws here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txt_titulo_contenido = null;
    target.ln_sinresultados = null;
    target.txt_montototal_liquidacion = null;
    target.recyclerView = null;
  }
}
