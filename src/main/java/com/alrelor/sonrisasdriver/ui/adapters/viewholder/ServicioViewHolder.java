/*
 * Shows one service request as a list row. bind turns a Firestore DocumentSnapshot into a
 * ServicioLite and writes five values: the request time, the client rating, the origin address,
 * the reference, and the distance from the driver to the origin. The five TextViews are looked up
 * once in the constructor and reused by each bind, so every field of a recycled row is
 * overwritten.
 */
package com.alrelor.sonrisasdriver.ui.adapters.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.alrelor.core.domain.entity.ServicioLite;
import com.alrelor.core.utis.DateUtil;
import com.alrelor.core.utis.MathUtil;
import com.alrelor.sonrisasdriver.R;
import com.alrelor.sonrisasdriver.ui.adapters.ServicioLiteAdapter;
import com.alrelor.sonrisasdriver.ui.utils.Tools;

public class ServicioViewHolder extends RecyclerView.ViewHolder {
    public TextView txt_hora_solicitud, txt_calificacion_cliente, txt_direccion_cliente, txt_referencia_cliente, txt_distancia_cliente;

    public ServicioViewHolder(View itemView) {
        super(itemView);
        txt_hora_solicitud = itemView.findViewById(R.id.txt_titulo_hora);
        txt_calificacion_cliente = itemView.findViewById(R.id.txt_calificacion_cliente);
        txt_direccion_cliente = itemView.findViewById(R.id.txt_direccion_cliente);
        txt_referencia_cliente = itemView.findViewById(R.id.txt_referencia_cliente);
        txt_distancia_cliente = itemView.findViewById(R.id.txt_distancia_cliente);
    }

    public void bind(DocumentSnapshot snapshot, ServicioLiteAdapter.OnServiceSelectedListener listener, String latitudActual, String longitudActual) {
        ServicioLite servicioItem = snapshot.toObject(ServicioLite.class);
        // Concatenating with an empty string turns the date value into text before the ISO
        // formatting; a null date becomes the text "null".
        txt_hora_solicitud.setText("Hora Solicitud: " + DateUtil.formatISOToHora(servicioItem.getServicioFecha() + ""));
        txt_calificacion_cliente.setText(servicioItem.getServicioCalificacion() + "");


        txt_direccion_cliente.setText(servicioItem.getServicioDireccionOrigen().toUpperCase());
        txt_referencia_cliente.setText(servicioItem.getServicioReferencia().toUpperCase());

        // Coordinates arrive as strings. A null or non-numeric one throws from Float.parseFloat,
        // and the catch then shows "0.00 Km" instead of a distance.
        try {
            String distancia = Tools.distance2Points(Float.parseFloat(latitudActual),
                    Float.parseFloat(longitudActual),
                    Float.parseFloat(servicioItem.getServicioLatitudOrigen()),
                    Float.parseFloat(servicioItem.getServicioLongitudOrigen())) + "";

            // The distance from Tools.distance2Points is turned into text and passed to
            // MathUtil.setScale with scale 2 before the unit is added.
            txt_distancia_cliente.setText(MathUtil.setScale(distancia, 2) + " Km");
        } catch (Exception ex) {
            Log.e("AdapterSvr", ex.getMessage());
            txt_distancia_cliente.setText("0.00 Km");
        }
    }
}
