/*
 * Assigns and later clears the two text-view fields of a GeneralViewHolder. The constructor looks
 * both up in the row view, and unbind nulls them and releases the holder once.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class GeneralViewHolder_ViewBinding implements Unbinder {
  private GeneralViewHolder target;

  public GeneralViewHolder_ViewBinding(GeneralViewHolder target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a non-TextView throws, naming the field from the
    // quoted string.
    target.txt_itemgeneral_texto1 = Utils.findRequiredViewAsType(source, R.id.txt_itemgeneral_texto1, "field 'txt_itemgeneral_texto1'", TextView.class);
    target.txt_itemgeneral_texto2 = Utils.findRequiredViewAsType(source, R.id.txt_itemgeneral_texto2, "field 'txt_itemgeneral_texto2'", TextView.class);
  }

  @Override
  public void unbind() {
    GeneralViewHolder target = this.target;
    // A repeated unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_itemgeneral_texto1 = null;
    target.txt_itemgeneral_texto2 = null;
  }
}
