/*
 * Sends clicks on btn_activar_gps to ChekGPSActivity.activarGPS through a debouncing listener. The
 * button is looked up in the given view, or in the activity's decor view for the one-argument
 * constructor. No fields of the activity are assigned.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class ChekGPSActivity_ViewBinding implements Unbinder {
  private ChekGPSActivity target;

  private View btnActivarGpsView;

  public ChekGPSActivity_ViewBinding(ChekGPSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChekGPSActivity_ViewBinding(final ChekGPSActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without this id throws while binding.
    view = Utils.findRequiredView(source, R.id.btn_activar_gps, "method 'activarGPS'");
    btnActivarGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activarGPS();
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind nulls target, so a second call throws; removing the listener stops the
    // button from calling into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnActivarGpsView.setOnClickListener(null);
    btnActivarGpsView = null;
  }
}
