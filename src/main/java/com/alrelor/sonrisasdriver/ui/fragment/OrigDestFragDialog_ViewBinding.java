/*
 * Attaches the seven view fields of OrigDestFragDialog from an inflated layout and later detaches
 * them. The constructor looks up each id in source and stores the view, already cast to the
 * field's type, directly into the target's fields. unbind nulls those fields and its own target
 * reference, so it can run only once per binding.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class OrigDestFragDialog_ViewBinding implements Unbinder {
  private OrigDestFragDialog target;

  public OrigDestFragDialog_ViewBinding(OrigDestFragDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.img_dialog_busqueda_clear = Utils.findRequiredViewAsType(source, R.id.img_dialog_busqueda_clear, "field 'img_dialog_busqueda_clear'", ImageView.class);
    target.edt_dialog_busqueda_filtro = Utils.findRequiredViewAsType(source, R.id.edt_dialog_busqueda_filtro, "field 'edt_dialog_busqueda_filtro'", EditText.class);
    target.lyt_dialog_busqueda_current = Utils.findRequiredViewAsType(source, R.id.lyt_dialog_busqueda_current, "field 'lyt_dialog_busqueda_current'", LinearLayout.class);
    target.rcv_dialog_busqueda_contenido = Utils.findRequiredViewAsType(source, R.id.rcv_dialog_busqueda_contenido, "field 'rcv_dialog_busqueda_contenido'", RecyclerView.class);
    target.txt_dialog_busqueda_obj = Utils.findRequiredViewAsType(source, R.id.txt_dialog_busqueda_obj, "field 'txt_dialog_busqueda_obj'", TextView.class);
    target.txt_dialog_busqueda_seleccionado = Utils.findRequiredViewAsType(source, R.id.txt_dialog_busqueda_seleccionado, "field 'txt_dialog_busqueda_seleccionado'", TextView.class);
    target.txt_dialog_busqueda_borrar = Utils.findRequiredViewAsType(source, R.id.txt_dialog_busqueda_borrar, "field 'txt_dialog_busqueda_borrar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrigDestFragDialog target = this.target;
    // A second unbind on the same binding ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeated call is caught by the check above.
    this.target = null;

    // Dropping these references lets the destroyed views be collected while the fragment instance
    // itself lives on.
    target.img_dialog_busqueda_clear = null;
    target.edt_dialog_busqueda_filtro = null;
    target.lyt_dialog_busqueda_current = null;
    target.rcv_dialog_busqueda_contenido = null;
    target.txt_dialog_busqueda_obj = null;
    target.txt_dialog_busqueda_seleccionado = null;
    target.txt_dialog_busqueda_borrar = null;
  }
}
