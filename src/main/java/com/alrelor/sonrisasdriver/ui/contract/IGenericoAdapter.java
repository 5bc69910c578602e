/*
 * Click callback passing a list item's model and its position.
 */
package com.alrelor.sonrisasdriver.ui.contract;

public interface IGenericoAdapter<T> {
    void onClickItem(T model, int position);
}
