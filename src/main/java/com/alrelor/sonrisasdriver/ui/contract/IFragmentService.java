package com.alrelor.sonrisasdriver.ui.contract;

/**
 * Actions a service fragment asks its host to carry out.
 */
public interface IFragmentService {
    /**
     * Interfaz para proceso de Calificar el servicio
     */
    void calificarServicio();


    /**
     * Interfaz para realizar llamada
     *
     * @param phoneNumber
     */
    void realizarLlamada(String phoneNumber);

    /**
     * Actualiza estados del taxi al rechazar servicio rptTaxi
     */
    void rechazarServicio();

    /**
     * Muestra los datos del servicio en lite
     */
    void muestraServicioLite();

    /**
     * true shows the bottom navigation, false hides it.
     */
    void updateBottomNavigation(boolean showOrHide);
}
