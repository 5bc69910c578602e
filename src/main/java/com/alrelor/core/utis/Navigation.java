package com.alrelor.core.utis;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/*
 * Clase para la navegacion en la app.
 */
public class Navigation {

    /**
     * Lazily created; it holds no state of its own.
     */
    private static Navigation instance;

    /**
     * Rechecks under the lock so that concurrent first calls create only one instance.
     */
    private static synchronized void createInstance() {
        if (instance == null) {
            instance = new Navigation();
        }
    }

    public static Navigation getInstance() {
        if (instance == null) {
            Navigation.createInstance();
        }
        return instance;
    }

    /**
     * Metodo que inicia las Actividades.
     *
     * @param contexto Contexto de la aplicacion.
     * @param myBundle Objeto Bundle para transladar datos entre ventanas.
     * @param package_and_class El nombre del paquete donde se encuentra el
     *                          acvitity + El nombre de la clase a instanciar.
     * @param resetActv Parametro para definir si se debe o no resetear la activity.
     * @param FLAG_ACT Si es distinto de -1 se agrega FLAG_ACTIVITY_NEW_TASK
     *                 a la activity a crear.
     */
    public void startActivity(Context contexto, Bundle myBundle,
                              String package_and_class, boolean resetActv, int FLAG_ACT) {

        // contexto must be an Activity; the cast throws ClassCastException, which is not caught.
        // Only ActivityNotFoundException is caught, and it is just printed.
        try {
            Intent miintent = new Intent();
            if (myBundle != null)
                miintent.putExtras(myBundle);

			// Here, any FLAG_ACT other than -1 adds NEW_TASK. The Class overload does the reverse:
			// -1 means NEW_TASK, and any other value is used as the flags.
			if (FLAG_ACT != -1)
				miintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			miintent.setClassName(contexto, package_and_class);
			((Activity) contexto).startActivity(miintent);
			// Finishing after the start removes the current screen from the back stack.
			if (resetActv)
				((Activity) contexto).finish();
		} 
		catch (ActivityNotFoundException anfe) {
			anfe.printStackTrace();
		}

	}

	public void startActivity(Context contexto, Bundle myBundle, Class activityClass, boolean resetActv, int FLAG_ACT) {

		try {
			if (myBundle != null) {
				Intent miintent = new Intent();
				miintent.putExtras(myBundle);

                // -1 selects NEW_TASK; any other value replaces all flags as given.
                if (FLAG_ACT == -1)
                    miintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                else
                    miintent.setFlags(FLAG_ACT);

				miintent.setClass(contexto, activityClass);
				((Activity) contexto).startActivity(miintent);
				if (resetActv)
					((Activity) contexto).finish();
			}
			else {
				Intent miintent = new Intent();
				if (FLAG_ACT == -1)
					miintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                else
                    miintent.setFlags(FLAG_ACT);
				miintent.setClass(contexto, activityClass);
				((Activity) contexto).startActivity(miintent);
				if (resetActv)
					((Activity) contexto).finish();
			}
		} 
		catch (ActivityNotFoundException anfe) {
			anfe.printStackTrace();
		}

	}

	/**
	 * Metodo para  iniciar una actividad y esperar su resultado
	 * @param contexto contexto de la actividad
	 * @param myBundle Parametros extras que se le quiere enviar a la activity
	 * @param package_and_class El nombre del paquete donde se encuentra el
	 * acvitity + El nombre de la clase a instanciar
	 * @param resetActv
	 * @param  myRequest
	 */
	public void startActivityAndResult(Context contexto, Bundle myBundle, String package_and_class, boolean resetActv, int myRequest) {
        try {
            if (myBundle != null) {
                Intent miintent = new Intent();
                miintent.putExtras(myBundle);
                miintent.setClassName(contexto, package_and_class);
                ((Activity) contexto).startActivityForResult(miintent, myRequest);
                // If resetActv is true, the caller finishes right away and will not be there to
                // receive the result for myRequest.
                if (resetActv)
                    ((Activity) contexto).finish();
            }
            else {
                Intent miintent = new Intent();
                miintent.setClassName(contexto, package_and_class);
                ((Activity) contexto).startActivityForResult(miintent, myRequest);
                if (resetActv)
                    ((Activity) contexto).finish();
            }

        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }

    public void startActivityAndResult(Context contexto, Bundle myBundle, Class activityClass, boolean resetActv, int myRequest) {
        try {
            if (myBundle != null) {
                Intent miintent = new Intent();
                miintent.putExtras(myBundle);
                miintent.setClass(contexto, activityClass);
                ((Activity) contexto).startActivityForResult(miintent, myRequest);
                // Same as the String overload: finishing here means the caller won't receive the
                // result.
                if (resetActv)
                    ((Activity) contexto).finish();
            }
            else {
                Intent miintent = new Intent();
                miintent.setClass(contexto, activityClass);
                ((Activity) contexto).startActivityForResult(miintent, myRequest);
                if (resetActv)
                    ((Activity) contexto).finish();
            }

        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }

}
