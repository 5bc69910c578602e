/*
 * Declares the driver API endpoints as Retrofit methods, each path resolved against the base URL
 * held by BaseRemote. The login-related calls send no Authorization header. Every other call takes
 * the header value as its first argument, so callers supply it each time. Most calls return an
 * RxJava Single or Flowable that runs when subscribed. The two Call methods can be executed
 * synchronously, as the re-login interceptor does with loginAuthorization.
 */
package com.alrelor.core.data.api;

import com.alrelor.core.data.api.model.DataSonrisasDriverRest;
import com.alrelor.core.data.api.model.GenericRest;
import com.alrelor.core.domain.entity.Beneficio;
import com.alrelor.core.domain.entity.Compromiso;
import com.alrelor.core.domain.entity.Conductor;
import com.alrelor.core.domain.entity.Configuracion;
import com.alrelor.core.domain.entity.Establecimiento;
import com.alrelor.core.domain.entity.Facturacion;
import com.alrelor.core.domain.entity.Mensaje;
import com.alrelor.core.domain.entity.PagoServicio;
import com.alrelor.core.domain.entity.Servicio;
import com.alrelor.core.domain.entity.ServicioLite;
import com.alrelor.core.domain.entity.Suspension;
import com.alrelor.core.domain.entity.Tarifa;
import com.alrelor.core.domain.entity.Usuario;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ISonrisasDriverRemoteService {

    /**
     * An error status makes the Single fail with an HttpException instead of emitting a Usuario.
     */
    @Headers("Content-Type: application/json")
    @POST("login")
    Single<Usuario> login(@Body Usuario usuario);

    @Headers("Content-Type: application/json")
    @POST("login/ChangePassword")
    Single<GenericRest> changePassword(@Body Usuario usuario);

    @Headers("Content-Type: application/json")
    @POST("login/SolicitarClave")
    Single<GenericRest> solicitarClave(@Body Usuario usuario);

    @Headers("Content-Type: application/json")
    @POST("login/SetearClave")
    Single<GenericRest> setearClave(@Body Usuario usuario);

    /**
     * Takes a JSON body built by hand, so the Gson converter is bypassed. BaseRemote's interceptor
     * calls this through a client that lacks that interceptor.
     */
    @Headers("Content-Type: application/json")
    @POST("login/Authentication")
    Call<Usuario> loginAuthorization(@Body RequestBody body);

    /**
     * Uses the same raw body style as loginAuthorization; returning a Call leaves the caller to
     * choose between execute and enqueue.
     */
    @Headers("Content-Type: application/json")
    @POST("login/UpdTokenFB")
    Call<GenericRest> loginUpdateTokenFB(@Body RequestBody body);

    /**
     * The three path values are URL-encoded before insertion, so a slash inside one of them cannot
     * add a path segment.
     */
    @GET("sincronizacion/{idconductor}/{idmovil}/{idunidad}")
    @Headers("Content-Type: application/json")
    Single<DataSonrisasDriverRest> datamaestra(@Header("Authorization") String authoritation, @Path("idconductor") String idconductor,
                                               @Path("idmovil") String idmovil, @Path("idunidad") String idunidad);

    /**
     * Takes the same three identifiers as datamaestra, under a longer path.
     */
    @GET("sincronizacion/ConsultaMensajes/{idconductor}/{idmovil}/{idunidad}")
    @Headers("Content-Type: application/json")
    Single<List<Mensaje>> consultaMensajes(@Header("Authorization") String authoritation, @Path("idconductor") String idconductor,
                                           @Path("idmovil") String idmovil, @Path("idunidad") String idunidad);

    /**
     * The long service value is written into the path as decimal text; for example, 12 becomes the
     * segment 12.
     */
    @GET("sincronizacion/ConsultaTarifa/{origen}/{destino}/{servicio}")
    @Headers("Content-Type: application/json")
    Single<List<Tarifa>> consultaTarifa(@Header("Authorization") String authoritation, @Path("origen") String origen,
                                        @Path("destino") String destino, @Path("servicio") long servicio);

    /**
     * Differs from datamaestra by method, and it sends the user in the body rather than
     * identifiers in the path.
     */
    @Headers("Content-Type: application/json")
    @POST("sincronizacion")
    Single<Configuracion> obtenerConfiguracion(@Header("Authorization") String authoritation, @Body Usuario usuario);

    @Headers("Content-Type: application/json")
    @POST("servicio/consultaservicio")
    Single<Servicio> consultaServicio(@Header("Authorization") String authoritation, @Body Usuario usuario);

    /**
     * Sends the lighter ServicioLite body, unlike the other servicio calls, which send a full
     * Servicio or a Usuario.
     */
    @Headers("Content-Type: application/json")
    @POST("servicio/consultaAsignacion")
    Single<Servicio> consultaAsignacion(@Header("Authorization") String authoritation, @Body ServicioLite servicioLite);

    @Headers("Content-Type: application/json")
    @POST("servicio/validarAsignacion")
    Single<GenericRest> validarAsignacion(@Header("Authorization") String authoritation, @Body Servicio servicio);

    @Headers("Content-Type: application/json")
    @POST("servicio/consultaservicioatencion")
    Single<Servicio> consultaServicioAtencion(@Header("Authorization") String authoritation, @Body Usuario usuario);

    /**
     * The path is updateServicio2 while the method is actualizarServicio; only the path string
     * reaches the server.
     */
    @Headers("Content-Type: application/json")
    @POST("servicio/updateServicio2")
    Single<GenericRest> actualizarServicio(@Header("Authorization") String authoritation, @Body Servicio servicio);

    @Headers("Content-Type: application/json")
    @POST("servicio/notificacliente")
    Single<GenericRest> notificaCliente(@Header("Authorization") String authoritation, @Body Servicio servicio);

    /**
     * Looks up a Facturacion from the tax number in the path rather than from a body.
     */
    @GET("servicio/consultaRucCliente/{numeroruc}")
    @Headers("Content-Type: application/json")
    Single<Facturacion> validaRucCliente(@Header("Authorization") String authoritation, @Path("numeroruc") String numeroruc);

    @Headers("Content-Type: application/json")
    @POST("servicio/facturacion")
    Single<GenericRest> registrarFacturacion(@Header("Authorization") String authoritation, @Body Facturacion body);

    /**
     * The Java parameter numero fills the datoconsulta segment, which comes after tipoconsulta.
     */
    @GET("unidad/consultaconductor/{tipoconsulta}/{datoconsulta}")
    @Headers("Content-Type: application/json")
    Single<Conductor> consultaConductor(@Header("Authorization")String authoritation, @Path("tipoconsulta")String tipoconsulta, @Path("datoconsulta")String numero);

    @Headers("Content-Type: application/json")
    @POST("unidad/beneficio")
    Single<GenericRest> registrarbeneficio(@Header("Authorization")String authoritation , @Body Beneficio body);

    @Headers("Content-Type: application/json")
    @POST("unidad/actualizar")
    Single<GenericRest> actualizarEstado(@Header("Authorization")String authoritation , @Body Usuario body);

    /**
     * A Flowable here emits the whole list once and then completes; it does not stream elements
     * one by one.
     */
    @Headers("Content-Type: application/json")
    @POST("unidad/suspensiones")
    Flowable<List<Suspension>> consultaSuspensiones(@Header("Authorization")String authoritation , @Body Usuario usuario);

    /**
     * liberarUnidad and ocuparUnidad take the same Usuario body and differ only in path.
     */
    @Headers("Content-Type: application/json")
    @POST("unidad/liberar")
    Single<GenericRest> liberarUnidad(@Header("Authorization")String authoritation , @Body Usuario usuario);

    @Headers("Content-Type: application/json")
    @POST("unidad/serviciocalle")
    Single<GenericRest> ocuparUnidad(@Header("Authorization")String authoritation , @Body Usuario usuario);

    @Headers("Content-Type: application/json")
    @POST("unidad/consultabeneficios")
    Flowable<List<Establecimiento>> consultaBeneficios(@Header("Authorization")String authoritation , @Body Usuario usuario);

    @Headers("Content-Type: application/json")
    @POST("consulta/servicios")
    Flowable<List<Servicio>> consultaServicios(@Header("Authorization")String authoritation , @Body Usuario usuario);

    @Headers("Content-Type: application/json")
    @POST("servicio/calificarservicio")
    Single<GenericRest> calificarServicio(@Header("Authorization")String authoritation , @Body Servicio servicio);

    @Headers("Content-Type: application/json")
    @POST("consulta/facturacion")
    Flowable<List<Facturacion>> consultaFacturacion(@Header("Authorization")String authoritation , @Body Usuario usuario);

    @Headers("Content-Type: application/json")
    @POST("consulta/factura")
    Single<Facturacion> consultaFactura(@Header("Authorization")String authoritation , @Body Facturacion facturacion);

    @Headers("Content-Type: application/json")
    @POST("consulta/pagoservicio")
    Flowable<List<PagoServicio>> consultaPagoServicio(@Header("Authorization")String authoritation , @Body Usuario usuario);

    /**
     * The response body is decoded straight into an Integer rather than a wrapper object.
     */
    @Headers("Content-Type: application/json")
    @POST("unidad/tienebeneficios")
    Single<Integer> tieneBeneficios(@Header("Authorization")String authoritation , @Body Usuario usuario);

    @Headers("Content-Type: application/json")
    @POST("unidad/compromisospago")
    Flowable<List<Compromiso>> consultaCompromisos(@Header("Authorization")String authoritation , @Body Usuario usuario);

    /**
     * The list is serialized as one JSON array, so the whole batch of services goes in a single
     * request.
     */
    @Headers("Content-Type: application/json")
    @POST("servicio/pendientes")
    Single<GenericRest> serviciosPendientes(@Header("Authorization")String authoritation , @Body List<Servicio> servicios);
}
