package com.alrelor.sonrisasdriver.ui.contract;

import androidx.appcompat.widget.Toolbar;

public interface IFragmentInteraction {
    /**
     * Configuracion de menu principal
     *
     * @param toolbar
     */
    void onConfigureNavigationDrawer(Toolbar toolbar);

    /**
     * Asks the host to turn sending of GPS positions on or off.
     */
    void onActivateSendGPS(boolean activate);
}
