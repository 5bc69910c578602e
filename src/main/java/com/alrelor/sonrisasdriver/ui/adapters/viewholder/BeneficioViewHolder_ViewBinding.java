/*
 * Fills and later clears the view fields of a BeneficioViewHolder. The constructor looks up each
 * id in the row view and stores the typed view in the holder. unbind nulls those same fields and
 * releases the holder. The two form a one-shot pair, because each binding object can be unbound
 * only once.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class BeneficioViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null means this binding has already been
   * cleared.
   */
  private BeneficioViewHolder target;

  public BeneficioViewHolder_ViewBinding(BeneficioViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, throws an exception
    // described with the quoted field string, so dropping one of these ids from the layout fails
    // as soon as the row is created.
    target.lyt_parent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'lyt_parent'", LinearLayout.class);
    target.img_itembeneficio_logo = Utils.findRequiredViewAsType(source, R.id.img_itembeneficio_logo, "field 'img_itembeneficio_logo'", ImageView.class);
    target.txt_itembeneficio_empresa = Utils.findRequiredViewAsType(source, R.id.txt_itembeneficio_empresa, "field 'txt_itembeneficio_empresa'", TextView.class);
    target.txt_itembeneficio_direccion = Utils.findRequiredViewAsType(source, R.id.txt_itembeneficio_direccion, "field 'txt_itembeneficio_direccion'", TextView.class);
    target.txt_itembeneficio_descripcion = Utils.findRequiredViewAsType(source, R.id.txt_itembeneficio_descripcion, "field 'txt_itembeneficio_descripcion'", TextView.class);
    target.txt_itembeneficio_cupones = Utils.findRequiredViewAsType(source, R.id.txt_itembeneficio_cupones, "field 'txt_itembeneficio_cupones'", TextView.class);
  }

  @Override
  public void unbind() {
    BeneficioViewHolder target = this.target;
    // A second call throws instead of doing nothing. The target is read into a local and cleared
    // first, so the holder is released even while its fields are nulled through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyt_parent = null;
    target.img_itembeneficio_logo = null;
    target.txt_itembeneficio_empresa = null;
    target.txt_itembeneficio_direccion = null;
    target.txt_itembeneficio_descripcion = null;
    target.txt_itembeneficio_cupones = null;
  }
}
