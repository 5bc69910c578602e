/*
 * Connects the views of the services layout to ServiciosFragment's fields. The constructor looks
 * up each required view by id in the given root and assigns it to the matching field. unbind sets
 * all of them back to null and may run only once per binding.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrelor.sonrisasdriver.R;

public class ServiciosFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind nulls it so a second call can be detected.
   */
  private ServiciosFragment target;

  @UiThread
  public ServiciosFragment_ViewBinding(ServiciosFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ln_sinresultados = Utils.findRequiredViewAsType(source, R.id.ln_sinresultados, "field 'ln_sinresultados'", LinearLayout.class);
    target.txt_titulo_contenido = Utils.findRequiredViewAsType(source, R.id.txt_titulo_contenido, "field 'txt_titulo_contenido'", AppCompatTextView.class);
    target.txt_montototal_servicios = Utils.findRequiredViewAsType(source, R.id.txt_montototal_servicios, "field 'txt_montototal_servicios'", TextView.class);
    target.contentCalendar = Utils.findRequiredViewAsType(source, R.id.content_calendar, "field 'contentCalendar'", LinearLayout.class);
    target.rcv_servicios = Utils.findRequiredViewAsType(source, R.id.rcv_servicios, "field 'rcv_servicios'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiciosFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ln_sinresultados = null;
    target.txt_titulo_contenido = null;
    target.txt_montototal_servicios = null;
    target.contentCalendar = null;
    target.rcv_servicios = null;
  }
}
