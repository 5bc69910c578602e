/*
 * Click callback passing the item's model, its position and its view holder.
 */
package com.alrelor.sonrisasdriver.ui.contract;

public interface IGenericoAdapterWithHolder<T, H> {
    void onClickItem(T model, int position, H holder);
}
