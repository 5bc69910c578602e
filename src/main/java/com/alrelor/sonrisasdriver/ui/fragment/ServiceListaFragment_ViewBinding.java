/*
 * Fills the three view fields of ServiceListaFragment from a root view and clears them again on
 * unbind.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class ServiceListaFragment_ViewBinding implements Unbinder {
  private ServiceListaFragment target;

  @UiThread
  public ServiceListaFragment_ViewBinding(ServiceListaFragment target, View source) {
    this.target = target;

    // Each lookup fails when the layout lacks that id, so fragment_lista_service must contain all
    // three views.
    target.mRecyclerServicios = Utils.findRequiredViewAsType(source, R.id.rcv_servicios_disponibles, "field 'mRecyclerServicios'", RecyclerView.class);
    target.vw_servicios_disable = Utils.findRequiredView(source, R.id.vw_servicios_disable, "field 'vw_servicios_disable'");
    target.img_sinservicios = Utils.findRequiredViewAsType(source, R.id.img_sinservicios, "field 'img_sinservicios'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListaFragment target = this.target;
    // Because target is cleared right after this check, a second unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerServicios = null;
    target.vw_servicios_disable = null;
    target.img_sinservicios = null;
  }
}
