/*
 * Binds the four views of the suspensions screen into a SancionesFragment and releases them again.
 * The constructor throws if any id is missing or of another type, and unbind() may be called only
 * once.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class SancionesFragment_ViewBinding implements Unbinder {
  private SancionesFragment target;

  public SancionesFragment_ViewBinding(SancionesFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ln_sinresultados = Utils.findRequiredViewAsType(source, R.id.ln_sinresultados, "field 'ln_sinresultados'", LinearLayout.class);
    target.txt_titulo_contenido = Utils.findRequiredViewAsType(source, R.id.txt_titulo_contenido, "field 'txt_titulo_contenido'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SancionesFragment target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the four fields assigned in the constructor, so the fragment stops holding the
    // old view tree.
    target.toolbar = null;
    target.ln_sinresultados = null;
    target.txt_titulo_contenido = null;
    target.recyclerView = null;
  }
}
