/*
 * Screen that asks the user to turn on location: its one button opens the system location settings
 * and closes this screen.
 */
package com.alrelor.sonrisasdriver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.utils.Tools;

public class ChekGPSActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chek_gps);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Metodo encargado de inicializar la data
     */
    private void init() {
        Tools.setSystemBarTransparent(this);
    }

    /**
     * Metodo encargado de abrir la configuración de ubicación
     */
    @OnClick(R.id.btn_activar_gps)
    public void activarGPS() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        // Closing this screen means that backing out of settings does not land on it again.
        finish();
    }

}
