/*
 * Declares the invoice operations as RxJava types. Deletion by a date string only signals
 * completion or an error, and the report is a Flowable that can emit several Resource-wrapped
 * lists over time. The invoice lookup, the tax-id check and the registration each emit a single
 * Resource.
 */
package com.alrelor.sonrisasdriver.repository;

import com.alrelor.core.data.api.response.Resource;
import com.alrelor.core.domain.entity.Facturacion;
import com.alrelor.core.domain.entity.Usuario;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

/**
 * Invoice requests: stored on the device and sent to the server, plus the invoice lookups.
 */
public interface FacturacionRepository {

    Completable eliminarFacturasByFecha(String fecha);

    Flowable<Resource<List<Facturacion>>> reporteFacturacion(Usuario usuario);

    Single<Resource<Facturacion>> consultaFactura(Facturacion factura);

    Single<Resource<Facturacion>> validaRucCliente(String ruc);

    Single<Resource<Map<String, Object>>> registrarFacturacion(Facturacion factura);

}
