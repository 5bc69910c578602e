/*
 * Fills the six TextView fields of a ServicioRptViewHolder from its item view in the constructor,
 * and sets them back to null in unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which throws when the id is missing or the view has another type.
 * That error names the field from its description string. The target reference doubles as the
 * bound flag, so unbind works once per binding.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class ServicioRptViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already gone.
   */
  private ServicioRptViewHolder target;

  public ServicioRptViewHolder_ViewBinding(ServicioRptViewHolder target, View source) {
    this.target = target;

    target.txt_itemservicio_numero = Utils.findRequiredViewAsType(source, R.id.txt_itemservicio_numero, "field 'txt_itemservicio_numero'", TextView.class);
    target.txt_itemservicio_horaatencion = Utils.findRequiredViewAsType(source, R.id.txt_itemservicio_horaatencion, "field 'txt_itemservicio_horaatencion'", TextView.class);
    target.txt_itemservicio_direccion = Utils.findRequiredViewAsType(source, R.id.txt_itemservicio_direccion, "field 'txt_itemservicio_direccion'", TextView.class);
    target.txt_itemservicio_tiemposervicio = Utils.findRequiredViewAsType(source, R.id.txt_itemservicio_tiemposervicio, "field 'txt_itemservicio_tiemposervicio'", TextView.class);
    target.txt_itemservicio_tiempoespera = Utils.findRequiredViewAsType(source, R.id.txt_itemservicio_tiempoespera, "field 'txt_itemservicio_tiempoespera'", TextView.class);
    target.txt_itemservicio_monto = Utils.findRequiredViewAsType(source, R.id.txt_itemservicio_monto, "field 'txt_itemservicio_monto'", TextView.class);
  }

  @Override
  public void unbind() {
    ServicioRptViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_itemservicio_numero = null;
    target.txt_itemservicio_horaatencion = null;
    target.txt_itemservicio_direccion = null;
    target.txt_itemservicio_tiemposervicio = null;
    target.txt_itemservicio_tiempoespera = null;
    target.txt_itemservicio_monto = null;
  }
}
