package com.alrelor.sonrisasdriver.ui.contract;

/**
 * interfaz para envio de resultados
 * Uso: AlertDialog, DialogFragment
 */
public interface ICallbackResultFragmenDialog<T> {
    /**
     * requestCode lets one receiver tell apart results from several dialogs.
     */
    void sendResult(int requestCode, T result);

    void removeObject(int position);
}
