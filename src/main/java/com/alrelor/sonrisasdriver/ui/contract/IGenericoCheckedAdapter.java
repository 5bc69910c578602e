/*
 * Click callback passing the model, its position and the item's checked state.
 */
package com.alrelor.sonrisasdriver.ui.contract;

public interface IGenericoCheckedAdapter<T> {
    void onClickItem(T model, int position, boolean isChecked);
}
