/*
 * Looks up the drawer, toolbar and navigation view of a MainActivity in a view tree and stores
 * them in its fields, then clears those fields again on unbind.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.alrelor.sonrisasdriver.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's layout has
    // to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // that drops one of these ids fails here.
    target.drawer_main = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_main'", DrawerLayout.class);
    target.toolbar_main = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar_main'", Toolbar.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer_main = null;
    target.toolbar_main = null;
    target.navigationView = null;
  }
}
