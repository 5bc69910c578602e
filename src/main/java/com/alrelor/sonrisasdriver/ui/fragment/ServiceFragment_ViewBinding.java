/*
 * Wires ServiceFragment's five view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alrelor.sonrisasdriver.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type; the description string names the field
    // in the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_status_conductor = Utils.findRequiredViewAsType(source, R.id.txt_status_conductor, "field 'txt_status_conductor'", AppCompatTextView.class);
    target.sw_status_conductor = Utils.findRequiredViewAsType(source, R.id.sw_status_conductor, "field 'sw_status_conductor'", SwitchCompat.class);
    target.naw_opciones = Utils.findRequiredViewAsType(source, R.id.naw_opciones, "field 'naw_opciones'", BottomNavigationView.class);
    // bts_fin_servicio is looked up as a plain View, with no type check.
    target.bts_fin_servicio = Utils.findRequiredView(source, R.id.bts_fin_servicio, "field 'bts_fin_servicio'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // Unbinding twice fails, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call reaches the check above.
    this.target = null;

    target.toolbar = null;
    target.txt_status_conductor = null;
    target.sw_status_conductor = null;
    target.naw_opciones = null;
    target.bts_fin_servicio = null;
  }
}
