/*
 * Long-press callback passing the pressed view and its list position.
 */
package com.alrelor.sonrisasdriver.ui.contract;

import android.view.View;

public interface ILongClickItemWithHolder {
    void onItemLongClick(View view, int position);
}
