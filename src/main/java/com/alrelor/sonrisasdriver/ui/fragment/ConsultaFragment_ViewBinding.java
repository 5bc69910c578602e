/*
 * Assigns ConsultaFragment's bound fields from views in its inflated layout and routes spinner
 * selections to spnTipoSelected. unbind reverses each of these steps.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alrelor.sonrisasdriver.R;

public class ConsultaFragment_ViewBinding implements Unbinder {
  private ConsultaFragment target;

  private View spSearchTipoView;

  /**
   * Each lookup throws an exception naming the field when the id is absent from source or the view
   * has another type, so the layout must contain all six ids. The spinner is also kept in
   * spSearchTipoView so unbind can remove its listener.
   */
  @UiThread
  public ConsultaFragment_ViewBinding(ConsultaFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_titulo_contenido = Utils.findRequiredViewAsType(source, R.id.txt_titulo_contenido, "field 'txt_titulo_contenido'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sp_search_tipo, "field 'sp_search_tipo' and method 'spnTipoSelected'");
    target.sp_search_tipo = Utils.castView(view, R.id.sp_search_tipo, "field 'sp_search_tipo'", AppCompatSpinner.class);
    spSearchTipoView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Passes the parent, cast to Spinner, and the position. onNothingSelected is empty, so
        // losing the selection calls nothing.
        target.spnTipoSelected(Utils.castParam(parent, "onItemSelected", 0, "spnTipoSelected", 0, Spinner.class), position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.txt_search_code = Utils.findRequiredViewAsType(source, R.id.txt_search_code, "field 'txt_search_code'", EditText.class);
    target.fab_search_code = Utils.findRequiredViewAsType(source, R.id.fab_search_code, "field 'fab_search_code'", FloatingActionButton.class);
    target.pgb_search_code = Utils.findRequiredViewAsType(source, R.id.pgb_search_code, "field 'pgb_search_code'", ProgressBar.class);
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException. Afterwards the
   * fragment's bound fields are null and the spinner no longer calls back.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConsultaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txt_titulo_contenido = null;
    target.sp_search_tipo = null;
    target.txt_search_code = null;
    target.fab_search_code = null;
    target.pgb_search_code = null;

    ((AdapterView<?>) spSearchTipoView).setOnItemSelectedListener(null);
    spSearchTipoView = null;
  }
}
