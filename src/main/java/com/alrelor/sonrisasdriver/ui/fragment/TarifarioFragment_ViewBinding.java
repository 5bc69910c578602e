/*
 * Connects the view fields of a TarifarioFragment to the views of its layout, and later clears
 * them. The constructor looks up each view id in the given root and stores the typed view in the
 * matching fragment field. unbind sets those fields to null once, and a second unbind throws. The
 * host calls unbind when its view goes away, so the fragment keeps no references to views that no
 * longer exist.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class TarifarioFragment_ViewBinding implements Unbinder {
  /**
   * Not null between construction and unbind; unbind uses null to mark bindings that are already
   * cleared.
   */
  private TarifarioFragment target;

  @UiThread
  public TarifarioFragment_ViewBinding(TarifarioFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_titulo_contenido = Utils.findRequiredViewAsType(source, R.id.txt_titulo_contenido, "field 'txt_titulo_contenido'", AppCompatTextView.class);
    target.cardViewTarifa = Utils.findRequiredViewAsType(source, R.id.cardViewTarifa, "field 'cardViewTarifa'", CardView.class);
    target.ln_tarifario_origen = Utils.findRequiredViewAsType(source, R.id.ln_tarifario_origen, "field 'ln_tarifario_origen'", LinearLayout.class);
    target.ln_tarifario_destino = Utils.findRequiredViewAsType(source, R.id.ln_tarifario_destino, "field 'ln_tarifario_destino'", LinearLayout.class);
    target.txt_tarifario_ptoorigen = Utils.findRequiredViewAsType(source, R.id.txt_tarifario_ptoorigen, "field 'txt_tarifario_ptoorigen'", TextView.class);
    target.txt_tarifario_ptodestino = Utils.findRequiredViewAsType(source, R.id.txt_tarifario_ptodestino, "field 'txt_tarifario_ptodestino'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TarifarioFragment target = this.target;
    // A second unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the views be garbage collected while the fragment itself lives on.
    target.toolbar = null;
    target.txt_titulo_contenido = null;
    target.cardViewTarifa = null;
    target.ln_tarifario_origen = null;
    target.ln_tarifario_destino = null;
    target.txt_tarifario_ptoorigen = null;
    target.txt_tarifario_ptodestino = null;
    target.progress_bar = null;
    target.recyclerView = null;
  }
}
