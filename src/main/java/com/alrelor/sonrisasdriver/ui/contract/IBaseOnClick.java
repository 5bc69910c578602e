package com.alrelor.sonrisasdriver.ui.contract;

/**
 * contrato para devolver llamadas asincronas al cerrar dialogos
 */
public interface IBaseOnClick {
    /**
     * Devuelve llamada de evento Click
     */
    public void onBtnClick();
}
