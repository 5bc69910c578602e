/*
 * Connects ServiceMapaFragment to the views of its inflated layout, and undoes that connection
 * when asked. The constructor looks up each view by resource id under the given root. It casts the
 * view to the type of the matching fragment field and stores it there. Eight views also get click
 * listeners that call fragment methods, and those views are kept in private fields of this binder.
 * unbind must come after construction and may run only once. It nulls every fragment field and
 * detaches every listener, so the fragment's view fields hold views only between these two calls.
 */
package com.alrelor.sonrisasdriver.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alrelor.sonrisasdriver.R;

/**
 * Implements the Unbinder contract, so whoever creates this binder must keep the returned object
 * and call unbind when the views go away.
 */
public class ServiceMapaFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs, and becomes null afterwards. unbind uses the null
   * value to reject a second call.
   */
  private ServiceMapaFragment target;

  /**
   * Each of these eight fields holds a view that got a click listener. They are kept here, apart
   * from the fragment's fields, so unbind can still reach each view to remove its listener after
   * the fragment fields are nulled.
   */
  private View telefonoView;
  private View aceptarView;
  private View rechazarView;
  private View opcFonoView;
  private View opc1View;
  private View opc2View;
  private View primeroView;
  private View segundoView;

  /**
   * source is the root of the inflated layout. Any id that is missing under it, or a view of the
   * wrong class, throws IllegalStateException and the binding stops there. So the layout must
   * contain every id looked up below.
   */
  public ServiceMapaFragment_ViewBinding(final ServiceMapaFragment target, View source) {
    this.target = target;

    // Scratch reference, reused for each view that needs both a field and a listener.
    View view;
    // Looks up and casts in one step. The quoted text only names the field in the error message
    // when the lookup fails.
    target.crd_content_mensaje = Utils.findRequiredViewAsType(source, R.id.crd_servicio_mensaje, "field 'crd_content_mensaje'", CardView.class);
    target.bt_toggle_info = Utils.findRequiredViewAsType(source, R.id.btn_toggle_info, "field 'bt_toggle_info'", ImageButton.class);
    target.bt_hide_info = Utils.findRequiredViewAsType(source, R.id.btn_hide_info, "field 'bt_hide_info'", Button.class);
    target.ln_expand_mensaje = Utils.findRequiredViewAsType(source, R.id.ln_expand_mensaje, "field 'ln_expand_mensaje'", LinearLayout.class);
    target.txt_mensaje_dia = Utils.findRequiredViewAsType(source, R.id.txt_mensaje_dia, "field 'txt_mensaje_dia'", TextView.class);
    target.ln_content_offline = Utils.findRequiredViewAsType(source, R.id.ln_content_offline, "field 'ln_content_offline'", LinearLayout.class);
    target.chr_tiempo_espera = Utils.findRequiredViewAsType(source, R.id.chr_tiempo_espera, "field 'chr_tiempo_espera'", Chronometer.class);
    target.ln_content_buttons = Utils.findRequiredViewAsType(source, R.id.ln_content_buttons, "field 'ln_content_buttons'", LinearLayout.class);
    target.fab_center_gps = Utils.findRequiredViewAsType(source, R.id.fab_center_gps, "field 'fab_center_gps'", FloatingActionButton.class);
    target.fab_liberar_unidad = Utils.findRequiredViewAsType(source, R.id.fab_liberar_unidad, "field 'fab_liberar_unidad'", FloatingActionButton.class);
    // The field name and the resource id are spelled differently here. Renaming either one means
    // changing this line by hand.
    target.fab_servicio_scalle = Utils.findRequiredViewAsType(source, R.id.fab_servicio_calle, "field 'fab_servicio_scalle'", FloatingActionButton.class);
    target.fab_buscar_servicio = Utils.findRequiredViewAsType(source, R.id.fab_buscar_servicio, "field 'fab_buscar_servicio'", FloatingActionButton.class);
    target.fab_more_options = Utils.findRequiredViewAsType(source, R.id.fab_more_options, "field 'fab_more_options'", FloatingActionButton.class);
    target.bts_servicio = Utils.findRequiredViewAsType(source, R.id.bts_servicio, "field 'bts_servicio'", LinearLayout.class);
    // The plain lookup without a cast is used because the field is typed as View.
    target.top_shadow_servicio = Utils.findRequiredView(source, R.id.top_shadow, "field 'top_shadow_servicio'");
    target.txt_servicio_tipohora = Utils.findRequiredViewAsType(source, R.id.txt_servicio_tipohora, "field 'txt_servicio_tipohora'", TextView.class);
    target.txt_servicio_cliente = Utils.findRequiredViewAsType(source, R.id.txt_servicio_cliente, "field 'txt_servicio_cliente'", TextView.class);
    target.ln_servicio_tipo = Utils.findRequiredViewAsType(source, R.id.ln_servicio_tipo, "field 'ln_servicio_tipo'", LinearLayout.class);
    target.txt_servicio_tipo = Utils.findRequiredViewAsType(source, R.id.txt_servicio_tipo, "field 'txt_servicio_tipo'", TextView.class);
    target.ln_servicio_mpago = Utils.findRequiredViewAsType(source, R.id.ln_servicio_mpago, "field 'ln_servicio_mpago'", LinearLayout.class);
    target.txt_servicio_mpago = Utils.findRequiredViewAsType(source, R.id.txt_servicio_mpago, "field 'txt_servicio_mpago'", TextView.class);
    target.ln_servicio_modalidad = Utils.findRequiredViewAsType(source, R.id.ln_servicio_modalidad, "field 'ln_servicio_modalidad'", LinearLayout.class);
    target.txt_servicio_modalidad = Utils.findRequiredViewAsType(source, R.id.txt_servicio_modalidad, "field 'txt_servicio_modalidad'", TextView.class);
    // Lookup and cast are split here because the same untyped view is needed again for the
    // listener. The description names both the field and the handler method, so a failure message
    // points to both.
    view = Utils.findRequiredView(source, R.id.ln_servicio_telefono, "field 'ln_servicio_telefono' and method 'llamar_cliente_telefono'");
    target.ln_servicio_telefono = Utils.castView(view, R.id.ln_servicio_telefono, "field 'ln_servicio_telefono'", LinearLayout.class);
    // Kept so unbind can remove the listener below.
    telefonoView = view;
    // The debouncing listener drops a click that arrives too soon after an accepted one, so a
    // double tap does not start the call twice. The clicked view passed to doClick is ignored, and
    // the fragment method takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llamar_cliente_telefono();
      }
    });
    target.txt_servicio_telefono = Utils.findRequiredViewAsType(source, R.id.txt_servicio_telefono, "field 'txt_servicio_telefono'", TextView.class);
    target.vw_separador_puntos = Utils.findRequiredView(source, R.id.vw_separador_puntos, "field 'vw_separador_puntos'");
    target.txt_servicio_origen = Utils.findRequiredViewAsType(source, R.id.txt_servicio_origen, "field 'txt_servicio_origen'", TextView.class);
    target.txt_servicio_destino = Utils.findRequiredViewAsType(source, R.id.txt_servicio_destino, "field 'txt_servicio_destino'", TextView.class);
    target.txt_servicio_referencia = Utils.findRequiredViewAsType(source, R.id.txt_servicio_referencia, "field 'txt_servicio_referencia'", TextView.class);
    target.txt_servicio_zona = Utils.findRequiredViewAsType(source, R.id.txt_servicio_zona, "field 'txt_servicio_zona'", TextView.class);
    target.ln_content_secretkey = Utils.findRequiredViewAsType(source, R.id.ln_content_secretkey, "field 'ln_content_secretkey'", LinearLayout.class);
    target.txt_clave_secreta = Utils.findRequiredViewAsType(source, R.id.txt_clave_secreta, "field 'txt_clave_secreta'", TextView.class);
    // The ids are prefixed fab, but the fields are typed AppCompatButton. If the layout changes
    // these views to another class, castView throws instead of assigning.
    view = Utils.findRequiredView(source, R.id.fab_servicio_aceptar, "field 'fab_servicio_aceptar' and method 'fab_aceptar_servicio'");
    target.fab_servicio_aceptar = Utils.castView(view, R.id.fab_servicio_aceptar, "field 'fab_servicio_aceptar'", AppCompatButton.class);
    aceptarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fab_aceptar_servicio();
      }
    });
    // Same pattern as the accept button: find the view, cast it, keep it, and forward a debounced
    // click to the fragment's reject handler.
    view = Utils.findRequiredView(source, R.id.fab_servicio_rechazar, "field 'fab_servicio_rechazar' and method 'fab_rechazar_servicio'");
    target.fab_servicio_rechazar = Utils.castView(view, R.id.fab_servicio_rechazar, "field 'fab_servicio_rechazar'", AppCompatButton.class);
    rechazarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fab_rechazar_servicio();
      }
    });
    // Unlike the accept and reject buttons, this option view and the two after it are cast to
    // FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.fab_servicio_opcFono, "field 'fab_servicio_opcFono' and method 'fab_opcionFono_servicio'");
    target.fab_servicio_opcFono = Utils.castView(view, R.id.fab_servicio_opcFono, "field 'fab_servicio_opcFono'", FloatingActionButton.class);
    opcFonoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fab_opcionFono_servicio();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_servicio_opc1, "field 'fab_servicio_opc1' and method 'fab_opcion1_servicio'");
    target.fab_servicio_opc1 = Utils.castView(view, R.id.fab_servicio_opc1, "field 'fab_servicio_opc1'", FloatingActionButton.class);
    opc1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fab_opcion1_servicio();
      }
    });
    // Second option button. Its click goes to a separate fragment method, not one shared with the
    // first option.
    view = Utils.findRequiredView(source, R.id.fab_servicio_opc2, "field 'fab_servicio_opc2' and method 'fab_opcion2_servicio'");
    target.fab_servicio_opc2 = Utils.castView(view, R.id.fab_servicio_opc2, "field 'fab_servicio_opc2'", FloatingActionButton.class);
    opc2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fab_opcion2_servicio();
      }
    });
    // Plain text fields need no listener, so they use the single-step typed lookup.
    target.txt_servicio_parada_tm = Utils.findRequiredViewAsType(source, R.id.txt_servicio_parada_tm, "field 'txt_servicio_parada_tm'", TextView.class);
    target.txt_servicio_parada_ts = Utils.findRequiredViewAsType(source, R.id.txt_servicio_parada_ts, "field 'txt_servicio_parada_ts'", TextView.class);
    target.ln_acciones = Utils.findRequiredViewAsType(source, R.id.ln_acciones, "field 'ln_acciones'", LinearLayout.class);
    // Both generic action buttons inside the actions container are wired to separate fragment
    // methods. What each one does is decided by the fragment at click time, not here.
    view = Utils.findRequiredView(source, R.id.btn_servicio_primero, "field 'btn_servicio_primero' and method 'servicio_primer_boton'");
    target.btn_servicio_primero = Utils.castView(view, R.id.btn_servicio_primero, "field 'btn_servicio_primero'", AppCompatButton.class);
    primeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.servicio_primer_boton();
      }
    });
    // A separator that needs no cast, bound between the two action buttons.
    target.vw_separador = Utils.findRequiredView(source, R.id.vw_separador, "field 'vw_separador'");
    view = Utils.findRequiredView(source, R.id.btn_servicio_segundo, "field 'btn_servicio_segundo' and method 'servicio_segundo_boton'");
    target.btn_servicio_segundo = Utils.castView(view, R.id.btn_servicio_segundo, "field 'btn_servicio_segundo'", AppCompatButton.class);
    segundoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.servicio_segundo_boton();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first, so the fields can still be cleared after this.target is set to
    // null.
    ServiceMapaFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so that an exception further down still leaves the binder
    // marked as unbound.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view hierarchy. After
    // this, fragment code that reads these fields without a null check throws NullPointerException
    // until a new binding is made.
    target.crd_content_mensaje = null;
    target.bt_toggle_info = null;
    target.bt_hide_info = null;
    target.ln_expand_mensaje = null;
    target.txt_mensaje_dia = null;
    target.ln_content_offline = null;
    target.chr_tiempo_espera = null;
    target.ln_content_buttons = null;
    target.fab_center_gps = null;
    target.fab_liberar_unidad = null;
    target.fab_servicio_scalle = null;
    target.fab_buscar_servicio = null;
    target.fab_more_options = null;
    target.bts_servicio = null;
    target.top_shadow_servicio = null;
    target.txt_servicio_tipohora = null;
    target.txt_servicio_cliente = null;
    target.ln_servicio_tipo = null;
    target.txt_servicio_tipo = null;
    target.ln_servicio_mpago = null;
    target.txt_servicio_mpago = null;
    target.ln_servicio_modalidad = null;
    target.txt_servicio_modalidad = null;
    target.ln_servicio_telefono = null;
    target.txt_servicio_telefono = null;
    target.vw_separador_puntos = null;
    target.txt_servicio_origen = null;
    target.txt_servicio_destino = null;
    target.txt_servicio_referencia = null;
    target.txt_servicio_zona = null;
    target.ln_content_secretkey = null;
    target.txt_clave_secreta = null;
    target.fab_servicio_aceptar = null;
    target.fab_servicio_rechazar = null;
    target.fab_servicio_opcFono = null;
    target.fab_servicio_opc1 = null;
    target.fab_servicio_opc2 = null;
    target.txt_servicio_parada_tm = null;
    target.txt_servicio_parada_ts = null;
    target.ln_acciones = null;
    target.btn_servicio_primero = null;
    target.vw_separador = null;
    target.btn_servicio_segundo = null;

    // Each listener is an anonymous class that captures target. Setting the listener to null
    // breaks the link from a view that may outlive this binder back to the fragment. The stored
    // view is then dropped as well.
    telefonoView.setOnClickListener(null);
    telefonoView = null;
    aceptarView.setOnClickListener(null);
    aceptarView = null;
    rechazarView.setOnClickListener(null);
    rechazarView = null;
    opcFonoView.setOnClickListener(null);
    opcFonoView = null;
    opc1View.setOnClickListener(null);
    opc1View = null;
    opc2View.setOnClickListener(null);
    opc2View = null;
    primeroView.setOnClickListener(null);
    primeroView = null;
    segundoView.setOnClickListener(null);
    // After this line the binder holds no references and cannot be reused. A new binding needs a
    // new instance built through the constructor.
    segundoView = null;
  }
}
