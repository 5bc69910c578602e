// Stand-in for the driver API server: a small in-memory replacement of the HTTP API the app calls under /driver-api/api/.
package com.alrelor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Keeps the drivers, services, invoices and benefits in memory, starting from seed.json, and
 * answers each endpoint of ISonrisasDriverRemoteService from that state and the request.
 */
public class StubServer {

    public static final String PREFIX = "/driver-api/api/";
    private static final String FORMATO_FECHA = "yyyy-MM-dd'T'HH:mm:ss";
    private static final Gson GSON = new Gson();
    private static final Map<Integer, StubServer> ACTIVOS = new HashMap<>();
    private static StubServer actual;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Random random = new Random();

    private JsonObject seed;
    private String versionApp;
    private List<JsonObject> conductores;
    private Map<String, JsonObject> tokens;
    private Map<Long, JsonObject> servicios;
    private Map<Long, List<String>> estados;
    private List<JsonObject> facturas;
    private List<JsonObject> usosBeneficio;
    private Map<String, String> claves;
    private long siguienteId;

    /** Refusal answered as an HTTP error whose body ErrorUtil reads (ResponseError.message). */
    private static class Rechazo extends RuntimeException {
        final int codigo;

        Rechazo(int codigo, String mensaje) {
            super(mensaje);
            this.codigo = codigo;
        }
    }

    private StubServer(int port) throws IOException {
        cargar();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-driver-api");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext(PREFIX, this::atender);
        http.start();
    }

    // ------------------------------------------------------------------ start / static API

    /** Starts on 127.0.0.1 (port 0 = random). A port already served in this JVM returns its server. */
    public static synchronized StubServer start(int port) {
        StubServer s = port != 0 ? ACTIVOS.get(port) : null;
        if (s == null) {
            try {
                s = new StubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("No se pudo iniciar el servidor en el puerto " + port, e);
            }
            ACTIVOS.put(s.port(), s);
        }
        actual = s;
        return s;
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Stand-in driver API listening on " + s.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public synchronized void stop() {
        synchronized (StubServer.class) {
            ACTIVOS.remove(port());
            if (actual == this) actual = null;
        }
        http.stop(0);
        executor.shutdownNow();
    }

    private static synchronized StubServer actual() {
        if (actual == null) throw new IllegalStateException("El servidor no está iniciado");
        return actual;
    }

    /** Back to the seed state: registrations, tokens, trips, invoices and coupon uses are dropped. */
    public static void reset() {
        StubServer s = actual();
        synchronized (s) {
            s.cargar();
        }
    }

    /** Last secret key handed out for a phone (with or without the 51 prefix), as the push would carry it. */
    public static String lastSecretKey(String celular) {
        StubServer s = actual();
        synchronized (s) {
            return s.claves.get(celular.startsWith("51") ? celular : "51" + celular);
        }
    }

    /** Puts an offer (Servicio JSON, defaults from the seed's template) in the pool; with servicioIDConductor it is already assigned. */
    public static long addOffer(String servicioJson) {
        StubServer s = actual();
        synchronized (s) {
            return s.agregarOferta(GSON.fromJson(servicioJson, JsonObject.class));
        }
    }

    /** The stored service as JSON (its offer fields map onto ServicioLite as well), or null. */
    public static String offerJson(long servicioId) {
        StubServer s = actual();
        synchronized (s) {
            JsonObject serv = s.servicios.get(servicioId);
            return serv == null ? null : serv.toString();
        }
    }

    /** The operator cancels a service: it is no longer the driver's (validation false, updates refused). */
    public static void cancelOffer(long servicioId) {
        StubServer s = actual();
        synchronized (s) {
            JsonObject serv = s.servicios.get(servicioId);
            if (serv != null) {
                serv.addProperty("servicioIDEstado", "04");
                serv.remove("servicioIDConductor");
                s.historial(servicioId).add("04 " + ahora() + " operador");
            }
        }
    }

    /** Suspends a unit (by phone): the sync reports movilSuspendida and going active "001" is refused. */
    public static void setSuspended(String celular, boolean suspendida) {
        StubServer s = actual();
        synchronized (s) {
            s.porCelular(celular.startsWith("51") ? celular : "51" + celular).addProperty("suspendida", suspendida);
        }
    }

    /** The unit's state as the server keeps it (the driver's Usuario JSON: state, activity, coordinates), by phone. */
    public static String unitJson(String celular) {
        StubServer s = actual();
        synchronized (s) {
            return u(s.porCelular(celular.startsWith("51") ? celular : "51" + celular)).toString();
        }
    }

    public static void setAcceptedVersion(String version) {
        StubServer s = actual();
        synchronized (s) {
            s.versionApp = version;
        }
    }

    // ------------------------------------------------------------------ state

    private void cargar() {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IllegalStateException("seed.json no está en el class path");
        seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        versionApp = seed.get("versionApp").getAsString();
        conductores = lista(seed, "conductores");
        tokens = new HashMap<>();
        servicios = new LinkedHashMap<>();
        estados = new HashMap<>();
        facturas = lista(seed, "facturas");
        usosBeneficio = new ArrayList<>();
        claves = new HashMap<>();
        siguienteId = 7001;
        for (JsonObject h : lista(seed, "historial")) {
            JsonObject serv = plantilla();
            for (Map.Entry<String, JsonElement> e : h.entrySet()) {
                serv.add(e.getKey(), e.getValue().isJsonPrimitive() ? new JsonPrimitive(relativa(e.getValue().getAsString())) : e.getValue());
            }
            servicios.put(serv.get("servicioID").getAsLong(), serv);
        }
        for (JsonObject o : lista(seed, "ofertas")) agregarOferta(o);
    }

    private static List<JsonObject> lista(JsonObject origen, String clave) {
        List<JsonObject> l = new ArrayList<>();
        if (origen.has(clave)) {
            for (JsonElement e : origen.getAsJsonArray(clave)) l.add(e.getAsJsonObject().deepCopy());
        }
        return l;
    }

    private JsonObject plantilla() {
        return seed.getAsJsonObject("plantillaServicio").deepCopy();
    }

    private long agregarOferta(JsonObject datos) {
        JsonObject serv = plantilla();
        for (Map.Entry<String, JsonElement> e : datos.entrySet()) serv.add(e.getKey(), e.getValue());
        long id = serv.has("servicioID") ? serv.get("servicioID").getAsLong() : siguienteId++;
        Date ahora = new Date();
        serv.addProperty("servicioID", id);
        if (!serv.has("servicioFechaRecepcion")) serv.addProperty("servicioFechaRecepcion", formato(ahora));
        if (!serv.has("servicioFecha")) serv.addProperty("servicioFecha", Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(ahora)));
        JsonObject c = serv.has("servicioIDConductor") ? porId(texto(serv, "servicioIDConductor")) : null;
        if (c != null) asignar(serv, c);
        servicios.put(id, serv);
        historial(id).add(texto(serv, "servicioIDEstado") + " " + formato(ahora));
        return id;
    }

    private List<String> historial(long id) {
        List<String> l = estados.get(id);
        if (l == null) {
            l = new ArrayList<>();
            estados.put(id, l);
        }
        return l;
    }

    private JsonObject porCelular(String celular) {
        for (JsonObject c : conductores) {
            if (u(c).get("usuarioCelular").getAsString().equals(celular)) return c;
        }
        throw new Rechazo(404, "El número de celular no se encuentra registrado como conductor.");
    }

    private JsonObject porId(String idConductor) {
        for (JsonObject c : conductores) {
            if (u(c).get("usuarioIDConductor").getAsString().equals(idConductor)) return c;
        }
        throw new Rechazo(404, "Conductor no encontrado.");
    }

    private static JsonObject u(JsonObject conductor) {
        return conductor.getAsJsonObject("usuario");
    }

    private static String idDe(JsonObject conductor) {
        return u(conductor).get("usuarioIDConductor").getAsString();
    }

    private static boolean suspendida(JsonObject conductor) {
        return conductor.has("suspendida") && conductor.get("suspendida").getAsBoolean();
    }

    private static String texto(JsonObject o, String clave) {
        JsonElement e = o == null ? null : o.get(clave);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String ahora() {
        return formato(new Date());
    }

    private static String formato(Date d) {
        return new SimpleDateFormat(FORMATO_FECHA).format(d);
    }

    private static Date fecha(String s) {
        try {
            return s == null ? null : new SimpleDateFormat(FORMATO_FECHA).parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Seed dates written as "-1 09:10:00" are that time, that many days from today. */
    private static String relativa(String valor) {
        if (!valor.matches("-?\\d+ \\d\\d:\\d\\d:\\d\\d")) return valor;
        String[] p = valor.split(" ");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(p[0]));
        String[] h = p[1].split(":");
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(h[0]));
        cal.set(Calendar.MINUTE, Integer.parseInt(h[1]));
        cal.set(Calendar.SECOND, Integer.parseInt(h[2]));
        return formato(cal.getTime());
    }

    private static boolean finalizado(JsonObject serv) {
        String e = texto(serv, "servicioIDEstado");
        return "03".equals(e) || "04".equals(e) || "06".equals(e) || "07".equals(e);
    }

    private static boolean esDe(JsonObject serv, JsonObject c) {
        return idDe(c).equals(texto(serv, "servicioIDConductor"));
    }

    /** The driver's latest open service; offers still in "01" only when asked. */
    private JsonObject servicioAbierto(JsonObject c, boolean conOfertas) {
        JsonObject encontrado = null;
        for (JsonObject serv : servicios.values()) {
            if (esDe(serv, c) && !finalizado(serv) && (conOfertas || !"01".equals(texto(serv, "servicioIDEstado")))) {
                encontrado = serv;
            }
        }
        return encontrado;
    }

    private void asignar(JsonObject serv, JsonObject c) {
        serv.addProperty("servicioIDConductor", idDe(c));
        serv.addProperty("servicioIDMovil", texto(u(c), "usuarioIDMovil"));
        serv.addProperty("servicioIDUnidad", texto(u(c), "usuarioIDUnidad"));
        serv.addProperty("servicioUsuario", texto(u(c), "usuarioCelular"));
    }

    private static void estadoConductor(JsonObject c, String estado, boolean enServicio, String idServicio) {
        u(c).addProperty("usuarioUltimoEstado", estado);
        u(c).addProperty("usuarioActivo", !"999".equals(estado));
        u(c).addProperty("usuarioEnServicio", enServicio);
        u(c).addProperty("usuarioIDServicio", idServicio);
    }

    private String nuevaClave(JsonObject c) {
        String clave = String.valueOf(1000 + random.nextInt(9000));
        String celular = texto(u(c), "usuarioCelular");
        c.addProperty("claveTemporal", clave);
        claves.put(celular, clave);
        System.out.println("[push CLAVESECRETA] " + celular + " (" + texto(u(c), "usuarioNombres") + "): su clave secreta es " + clave);
        return clave;
    }

    private String nuevoToken(JsonObject c) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, c);
        return token;
    }

    private JsonObject conductorDelToken(String autorizacion) {
        JsonObject c = autorizacion != null && autorizacion.startsWith("Bearer ")
                ? tokens.get(autorizacion.substring(7).trim()) : null;
        if (c == null) throw new Rechazo(401, "Token de acceso no válido o vencido.");
        return c;
    }

    private JsonObject mensajeDelDia(JsonObject c) {
        List<JsonObject> l = mensajes(idDe(c));
        return l.isEmpty() ? null : l.get(0);
    }

    private List<JsonObject> mensajes(String idConductor) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : lista(seed, "mensajes")) {
            String para = texto(m, "idConductor");
            if (para == null || para.equals(idConductor)) {
                m.remove("idConductor");
                m.addProperty("mensajeUltimo", l.isEmpty());
                l.add(m);
            }
        }
        return l;
    }

    private JsonObject usuarioDe(JsonObject c, String token) {
        JsonObject r = u(c).deepCopy();
        boolean pendiente = c.has("claveTemporal");
        r.addProperty("usuarioCorreo", texto(c, "correo"));
        r.addProperty("usuarioToken", token);
        r.addProperty("usuarioPrimerAcceso", pendiente);
        if (!pendiente) r.addProperty("usuarioSecretKey", texto(c, "secretKey"));
        r.addProperty("usuarioSuspendido", suspendida(c));
        r.addProperty("usuarioUrlFoto", baseUrl() + "unidad/getfotoconductor/" + texto(r, "usuarioDNI"));
        r.addProperty("usuarioVersionApp", versionApp);
        r.addProperty("mensajeRpta", "Acceso correcto.");
        JsonObject mensaje = mensajeDelDia(c);
        if (mensaje != null) r.add("usuarioMensajeDia", mensaje);
        return r;
    }

    private static JsonObject generic(int statusCode, String message, Object... datos) {
        JsonObject r = new JsonObject();
        r.addProperty("statusCode", statusCode);
        r.addProperty("message", message);
        JsonObject data = new JsonObject();
        for (int i = 0; i < datos.length; i += 2) data.add((String) datos[i], GSON.toJsonTree(datos[i + 1]));
        r.add("data", data);
        return r;
    }

    private static JsonArray arreglo(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private List<JsonObject> delConductor(String clave, JsonObject c) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : lista(seed, clave)) {
            if (idDe(c).equals(texto(o, "idConductor"))) {
                o.remove("idConductor");
                l.add(o);
            }
        }
        return l;
    }

    // ------------------------------------------------------------------ HTTP

    private void atender(HttpExchange ex) throws IOException {
        int codigo = 200;
        byte[] cuerpo;
        String tipo = "application/json; charset=utf-8";
        try {
            String ruta = ex.getRequestURI().getPath().substring(PREFIX.length());
            String body = leer(ex.getRequestBody());
            Object r;
            synchronized (this) {
                r = enrutar(ruta.split("/"), ex.getRequestHeaders().getFirst("Authorization"), body);
            }
            if (r instanceof byte[]) {
                cuerpo = (byte[]) r;
                tipo = "image/png";
            } else {
                cuerpo = GSON.toJson((JsonElement) r).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Rechazo e) {
            codigo = e.codigo;
            cuerpo = error(codigo, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            codigo = 400;
            cuerpo = error(codigo, "Solicitud no válida: " + e.getMessage());
        }
        System.out.println("[driver-api] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + codigo);
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(codigo, cuerpo.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(cuerpo);
        }
    }

    private static byte[] error(int codigo, String mensaje) {
        JsonObject e = new JsonObject();
        e.addProperty("statusCode", codigo);
        e.addProperty("statusDescription", codigo == 401 ? "Unauthorized" : codigo == 404 ? "Not Found" : "Bad Request");
        e.addProperty("message", mensaje);
        return e.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String leer(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private Object enrutar(String[] p, String autorizacion, String body) {
        String ruta = p[0] + (p.length > 1 ? "/" + p[1] : "");
        JsonElement json = body.isEmpty() ? null : GSON.fromJson(body, JsonElement.class);
        JsonObject o = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        switch (ruta) {
            case "login":
                return login(o);
            case "login/Authentication":
                return autenticar(o);
            case "login/SetearClave":
                return setearClave(o);
            case "login/SolicitarClave":
                nuevaClave(porCelular(texto(o, "usuarioCelular")));
                return generic(1, "Clave secreta enviada.");
            case "login/ChangePassword":
                return cambiarClave(o);
            case "login/UpdTokenFB":
                JsonObject cf = porCelular(texto(o, "celular"));
                u(cf).addProperty("usuarioTokenFB", texto(o, "tokenFB"));
                return generic(1, "Token actualizado.");
            default:
                break;
        }
        JsonObject c = conductorDelToken(autorizacion);
        switch (ruta) {
            case "sincronizacion":
                return seed.get("configuracion");
            case "sincronizacion/ConsultaMensajes":
                return arreglo(mensajes(p[2]));
            case "sincronizacion/ConsultaTarifa":
                return tarifas(p[2], p[3]);
            case "servicio/consultaservicio":
            case "servicio/consultaservicioatencion":
                JsonObject abierto = servicioAbierto(c, ruta.endsWith("consultaservicio"));
                if (abierto == null) throw new Rechazo(404, "No tiene servicios asignados en este momento.");
                return abierto;
            case "servicio/consultaAsignacion":
                return consultaAsignacion(o, c);
            case "servicio/validarAsignacion":
                return validarAsignacion(o, c);
            case "servicio/updateServicio2":
                long id = guardarServicio(o, c, true);
                return generic(1, "TRANSACCION OK", "messageOutputServicio", "TRANSACCION OK", "servicioID", id);
            case "servicio/notificacliente":
                JsonObject sn = propio(o, c);
                historial(sn.get("servicioID").getAsLong()).add("NOTIFICA " + ahora());
                sn.addProperty("servicioFechaNotifica", ahora());
                return generic(1, "Cliente notificado.", "messageOutputServicio", "Se notificó al cliente " + texto(sn, "servicioNombreCliente") + ".");
            case "servicio/calificarservicio":
                JsonObject sc = propio(o, c);
                for (String k : new String[]{"servicioCalificacion", "servicioMotivoCalificacion", "servicioMotivoCalificacionText"}) {
                    if (o.has(k)) sc.add(k, o.get(k));
                }
                return generic(1, "TRANSACCION OK", "messageOutputServicio", "TRANSACCION OK");
            case "servicio/pendientes":
                int n = 0;
                for (JsonElement e : json.getAsJsonArray()) {
                    guardarServicio(e.getAsJsonObject(), c, false);
                    n++;
                }
                return generic(n, n + " servicio(s) recibido(s).");
            case "servicio/consultaRucCliente":
                JsonObject ruc = porRuc(p[2]);
                if (ruc == null) throw new Rechazo(404, "El RUC ingresado no se encuentra registrado.");
                return ruc;
            case "servicio/facturacion":
                return registrarFactura(o, c);
            case "consulta/factura":
                return consultaFactura(o);
            case "consulta/facturacion":
                List<JsonObject> propias = new ArrayList<>();
                for (JsonObject f : facturas) {
                    if (idDe(c).equals(texto(f, "facturacionIDConductor"))) propias.add(0, f);
                }
                return arreglo(propias);
            case "consulta/servicios":
                return serviciosDelDia(o, c);
            case "consulta/pagoservicio":
                return arreglo(delConductor("pagos", c));
            case "unidad/consultaconductor":
                return consultaConductor(p[2], p[3]);
            case "unidad/getfotoconductor":
                for (JsonObject cd : conductores) {
                    if (texto(u(cd), "usuarioDNI").equals(p[2])) return png(p[2]);
                }
                throw new Rechazo(404, "No hay foto para el DNI " + p[2] + ".");
            case "unidad/actualizar":
                return actualizarUnidad(o, c);
            case "unidad/liberar":
                JsonObject sl = servicioAbierto(c, true);
                if (sl != null) {
                    sl.addProperty("servicioIDEstado", "01");
                    sl.remove("servicioIDConductor");
                    historial(sl.get("servicioID").getAsLong()).add("01 " + ahora() + " liberado");
                }
                estadoConductor(c, "001", false, "");
                return generic(1, "Unidad liberada.");
            case "unidad/serviciocalle":
                return servicioCalle(o, c);
            case "unidad/suspensiones":
                return arreglo(delConductor("suspensiones", c));
            case "unidad/compromisospago":
                return arreglo(delConductor("compromisos", c));
            case "unidad/consultabeneficios":
                return arreglo(establecimientos(c));
            case "unidad/tienebeneficios":
                int disponibles = 0;
                for (JsonObject e : establecimientos(c)) disponibles += e.get("establecimientoDiponibles").getAsInt();
                return new JsonPrimitive(disponibles);
            case "unidad/beneficio":
                return registrarBeneficio(o, c);
            default:
                if (p[0].equals("sincronizacion") && p.length == 4) return dataMaestra(porId(p[1]));
                throw new Rechazo(404, "Recurso no encontrado: " + ruta);
        }
    }

    // ------------------------------------------------------------------ login

    private JsonObject login(JsonObject us) {
        if (!versionApp.equals(texto(us, "usuarioVersionApp"))) {
            throw new Rechazo(400, "La versión de la aplicación no es válida.");
        }
        JsonObject c = porCelular(texto(us, "usuarioCelular"));
        String correo = texto(us, "usuarioCorreo");
        String clave = texto(us, "usuarioPassword");
        if (correo == null || clave == null) throw new Rechazo(400, "Ingrese el correo y la contraseña.");
        if (!c.has("password")) {
            // First access of this phone: the account is registered and a secret key goes out by push.
            c.addProperty("correo", correo);
            c.addProperty("password", clave);
            nuevaClave(c);
        } else if (!correo.equalsIgnoreCase(texto(c, "correo")) || !clave.equals(texto(c, "password"))) {
            throw new Rechazo(400, "El correo o la contraseña ingresados no son válidos.");
        }
        for (String k : new String[]{"usuarioImeiPhone", "usuarioTokenFB", "usuarioMarcaPhone", "usuarioModeloPhone",
                "usuarioOperadorPhone", "usuarioNumCores", "usuarioApps"}) {
            if (us.has(k)) u(c).add(k, us.get(k));
        }
        return usuarioDe(c, nuevoToken(c));
    }

    private JsonObject autenticar(JsonObject us) {
        JsonObject c;
        try {
            c = porCelular(texto(us, "usuarioCelular"));
        } catch (Rechazo e) {
            throw new Rechazo(401, e.getMessage());
        }
        String clave = texto(us, "usuarioPassword");
        if (!c.has("secretKey") || clave == null || !clave.equals(texto(c, "secretKey"))
                || !String.valueOf(texto(us, "usuarioCorreo")).equalsIgnoreCase(texto(c, "correo"))) {
            throw new Rechazo(401, "Credenciales no válidas.");
        }
        return usuarioDe(c, nuevoToken(c));
    }

    private JsonObject setearClave(JsonObject us) {
        JsonObject c = porCelular(texto(us, "usuarioCelular"));
        String codigo = texto(us, "usuarioSecretKey");
        String esperado = c.has("claveTemporal") ? texto(c, "claveTemporal") : texto(c, "secretKey");
        if (codigo == null || !codigo.equals(esperado)) {
            throw new Rechazo(400, "El código de validación ingresado no es correcto.");
        }
        c.addProperty("secretKey", codigo);
        c.remove("claveTemporal");
        return generic(1, "Código de validación correcto.");
    }

    private JsonObject cambiarClave(JsonObject us) {
        JsonObject c = porCelular(texto(us, "usuarioCelular"));
        String nueva = texto(us, "usuarioPasswordNew");
        if (!String.valueOf(texto(us, "usuarioPassword")).equals(texto(c, "password"))) {
            throw new Rechazo(400, "La contraseña actual no es correcta.");
        }
        if (nueva == null || nueva.length() < 4) throw new Rechazo(400, "La contraseña nueva debe tener mínimo 4 dígitos.");
        c.addProperty("password", nueva);
        return generic(1, "Contraseña actualizada.");
    }

    // ------------------------------------------------------------------ sync, fares, unit

    private JsonObject dataMaestra(JsonObject c) {
        JsonObject r = new JsonObject();
        r.addProperty("sincronizacionRptaID", 1);
        r.addProperty("sincronizacionMsgServidor", "Sincronización de maestros realizada correctamente.");
        r.addProperty("movilSuspendida", suspendida(c));
        r.add("configuracion", seed.get("configuracion"));
        r.add("generales", seed.get("generales"));
        r.add("motivos", seed.get("motivos"));
        r.add("motivosCancel", seed.get("motivosCancel"));
        return r;
    }

    /** Day fare first, then the night fare (day plus the configuration's porcentajeNoche); none = empty list. */
    private JsonArray tarifas(String origen, String destino) {
        JsonArray r = new JsonArray();
        for (JsonObject t : lista(seed, "tarifas")) {
            String o = texto(t, "origen");
            String d = texto(t, "destino");
            if ((o.equals(origen) && d.equals(destino)) || (o.equals(destino) && d.equals(origen))) {
                double dia = t.get("precio").getAsDouble();
                double noche = Math.round(dia * (100 + seed.getAsJsonObject("configuracion").get("porcentajeNoche").getAsDouble())) / 100.0;
                r.add(tarifa("DIURNA", dia));
                r.add(tarifa("NOCTURNA", noche));
                break;
            }
        }
        return r;
    }

    private static JsonObject tarifa(String nombre, double precio) {
        JsonObject t = new JsonObject();
        t.addProperty("tarifa", nombre);
        t.addProperty("precio", precio);
        return t;
    }

    private JsonObject actualizarUnidad(JsonObject us, JsonObject c) {
        String estado = texto(us, "usuarioUltimoEstado");
        if ("001".equals(estado) && suspendida(c)) {
            throw new Rechazo(400, "La unidad se encuentra suspendida, no puede ponerse en servicio.");
        }
        for (String k : new String[]{"usuarioUltimoEstado", "usuarioActivo", "usuarioEnServicio", "usuarioLatitud",
                "usuarioLongitud", "usuarioIDServicio", "usuarioFecha"}) {
            if (us.has(k)) u(c).add(k, us.get(k));
        }
        return generic(1, "Estado de la unidad actualizado.");
    }

    private JsonObject consultaConductor(String tipo, String dato) {
        String buscado = dato.replace("-", "").replace(" ", "").toUpperCase();
        for (JsonObject c : conductores) {
            JsonObject v = c.getAsJsonObject("vehiculo");
            String valor = "U".equals(tipo) ? texto(u(c), "usuarioCodMovil") : texto(v, "placa").replace("-", "");
            if (valor.toUpperCase().equals(buscado)) {
                JsonObject r = new JsonObject();
                r.addProperty("conductorNombre", texto(u(c), "usuarioNombres"));
                r.addProperty("onductorDNI", texto(u(c), "usuarioDNI"));
                r.addProperty("conductorTelefono", texto(u(c), "usuarioCelular"));
                r.addProperty("conductorPlacaVehiculo", texto(v, "placa"));
                r.addProperty("conductorUnidadVehiculo", texto(u(c), "usuarioCodMovil"));
                r.addProperty("conductorMarcaVehiculo", texto(v, "marca"));
                r.addProperty("conductorModeloVehiculo", texto(v, "modelo"));
                r.addProperty("conductorColorVehiculo", texto(v, "color"));
                r.addProperty("conductorRutaFoto", baseUrl() + "unidad/getfotoconductor/" + texto(u(c), "usuarioDNI"));
                r.addProperty("conductorIDServidor", u(c).get("usuarioID").getAsInt());
                r.addProperty("conductorMsgServidor", "OK");
                return r;
            }
        }
        throw new Rechazo(404, "No hay información para la unidad/placa " + dato + ".");
    }

    // ------------------------------------------------------------------ services

    private JsonObject consultaAsignacion(JsonObject lite, JsonObject c) {
        JsonObject serv = servicios.get(Long.parseLong(texto(lite, "servicioID")));
        if (serv == null) throw new Rechazo(404, "El servicio solicitado no existe.");
        String conductor = texto(serv, "servicioIDConductor");
        if (!"01".equals(texto(serv, "servicioIDEstado")) || (conductor != null && !conductor.equals(idDe(c)))) {
            throw new Rechazo(400, "El servicio ya no se encuentra disponible.");
        }
        asignar(serv, c);
        historial(serv.get("servicioID").getAsLong()).add("01 " + ahora() + " asignado " + idDe(c));
        return serv;
    }

    private JsonObject validarAsignacion(JsonObject body, JsonObject c) {
        long id = body.get("servicioID").getAsLong();
        JsonObject serv = servicios.get(id);
        boolean vigente = serv != null && esDe(serv, c) && !finalizado(serv);
        if (vigente) {
            serv.addProperty("servicioIDEstado", "05");
            for (String k : new String[]{"servicioFechaConfirma", "servicioLatConfirma", "servicioLonConfirma"}) {
                if (body.has(k)) serv.add(k, body.get(k));
            }
            historial(id).add("05 " + ahora());
            estadoConductor(c, "004", true, String.valueOf(id));
        }
        return generic(1, vigente ? "Servicio asignado a su unidad." : "El servicio ya no se encuentra disponible.", "respuesta", vigente);
    }

    /** Stores one state of a trip; strict refuses a service that is no longer the driver's or already closed. */
    private long guardarServicio(JsonObject body, JsonObject c, boolean estricto) {
        long id = body.get("servicioID").getAsLong();
        JsonObject previo = servicios.get(id);
        String estado = texto(body, "servicioIDEstado");
        if (estricto && previo != null) {
            if (!esDe(previo, c)) throw new Rechazo(400, "El servicio ya no se encuentra asignado a su unidad.");
            if (finalizado(previo) && !texto(previo, "servicioIDEstado").equals(estado)) {
                throw new Rechazo(400, "El servicio ya se encuentra cerrado.");
            }
        }
        JsonObject serv = previo != null ? previo : plantilla();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) serv.add(e.getKey(), e.getValue());
        asignar(serv, c);
        servicios.put(id, serv);
        historial(id).add(estado + " " + ahora());
        if (finalizado(serv)) estadoConductor(c, "001", false, "");
        else estadoConductor(c, "004", true, String.valueOf(id));
        return id;
    }

    private JsonObject propio(JsonObject body, JsonObject c) {
        JsonObject serv = servicios.get(body.get("servicioID").getAsLong());
        if (serv == null || !esDe(serv, c)) throw new Rechazo(400, "El servicio no se encuentra asignado a su unidad.");
        return serv;
    }

    private JsonObject servicioCalle(JsonObject us, JsonObject c) {
        long id = siguienteId++;
        JsonObject serv = plantilla();
        serv.addProperty("servicioID", id);
        serv.addProperty("servicioIDTipo", "S");
        serv.addProperty("servicioNombreTipo", "CALLE");
        serv.addProperty("servicioProcedencia", "CALLE");
        serv.addProperty("servicioIDEstado", "05");
        serv.addProperty("servicioIDCliente", "-1");
        serv.addProperty("servicioNombreCliente", "Cliente Foráneo");
        serv.addProperty("servicioDireccion", "Servicio de calle");
        serv.addProperty("servicioLatitudOrigen", texto(us, "usuarioLatitud"));
        serv.addProperty("servicioLongitudOrigen", texto(us, "usuarioLongitud"));
        serv.addProperty("servicioFechaRecepcion", ahora());
        asignar(serv, c);
        servicios.put(id, serv);
        historial(id).add("05 " + ahora() + " calle");
        u(c).addProperty("usuarioLatitud", texto(us, "usuarioLatitud"));
        u(c).addProperty("usuarioLongitud", texto(us, "usuarioLongitud"));
        estadoConductor(c, "004", true, String.valueOf(id));
        return generic((int) id, "Servicio de calle registrado.", "servicioID", id);
    }

    /** Closed trips (07) of the driver on usuarioFecha (dd/MM/yyyy), with hour, service and waiting times. */
    private JsonArray serviciosDelDia(JsonObject us, JsonObject c) {
        String dia = texto(us, "usuarioFecha");
        if (dia == null || !dia.matches("\\d\\d/\\d\\d/\\d{4}")) throw new Rechazo(400, "La fecha de consulta no es válida.");
        SimpleDateFormat fmtDia = new SimpleDateFormat("dd/MM/yyyy");
        JsonArray r = new JsonArray();
        for (JsonObject serv : servicios.values()) {
            Date fin = fecha(texto(serv, "servicioFechaFinaliza"));
            Date recepcion = fecha(texto(serv, "servicioFechaRecepcion"));
            Date referencia = fin != null ? fin : recepcion;
            if (!esDe(serv, c) || !"07".equals(texto(serv, "servicioIDEstado")) || referencia == null
                    || !fmtDia.format(referencia).equals(dia)) continue;
            JsonObject item = serv.deepCopy();
            Date sube = fecha(texto(serv, "servicioFechaSube"));
            Date punto = fecha(texto(serv, "servicioFechaPunto"));
            Date inicio = sube != null ? sube : recepcion;
            item.addProperty("servicioHoraAtencion", new SimpleDateFormat("HH:mm").format(inicio != null ? inicio : referencia));
            item.addProperty("servicioTiempoServicio", minutos(inicio, fin));
            item.addProperty("servicioTiempoEspera", minutos(punto, sube));
            r.add(item);
        }
        return r;
    }

    private static String minutos(Date desde, Date hasta) {
        return desde == null || hasta == null ? "0 min" : ((hasta.getTime() - desde.getTime()) / 60000) + " min";
    }

    // ------------------------------------------------------------------ invoices

    private JsonObject porRuc(String ruc) {
        for (JsonObject r : lista(seed, "rucs")) {
            if (ruc.equals(texto(r, "facturacionRUCCliente"))) return r;
        }
        for (JsonObject f : facturas) {
            if (ruc.equals(texto(f, "facturacionRUCCliente"))) {
                JsonObject r = new JsonObject();
                for (String k : new String[]{"facturacionRUCCliente", "facturacionRazonSocial", "facturacionDireccion", "facturacionCorreo"}) {
                    r.add(k, f.get(k));
                }
                return r;
            }
        }
        return null;
    }

    private JsonObject solicitudDe(String idServicio) {
        for (JsonObject f : facturas) {
            if (idServicio != null && idServicio.equals(texto(f, "facturacionIDServicio"))) return f;
        }
        return null;
    }

    /** The request already made for the service, else the client's registered RUC data. */
    private JsonObject consultaFactura(JsonObject body) {
        JsonObject previa = solicitudDe(texto(body, "facturacionIDServicio"));
        if (previa != null) return previa;
        String cliente = texto(body, "facturacionIDCliente");
        for (JsonObject r : lista(seed, "rucs")) {
            if (cliente != null && cliente.equals(texto(r, "facturacionIDCliente"))) {
                r.addProperty("facturacionIDServicio", texto(body, "facturacionIDServicio"));
                JsonObject serv = servicios.get(Long.parseLong(texto(body, "facturacionIDServicio")));
                String monto = texto(serv, "servicioMontoServicio");
                r.addProperty("facturacionImporte", monto != null ? Double.parseDouble(monto) : 0);
                return r;
            }
        }
        throw new Rechazo(404, "El cliente no tiene datos de facturación registrados.");
    }

    private JsonObject registrarFactura(JsonObject f, JsonObject c) {
        String idServicio = texto(f, "facturacionIDServicio");
        if (solicitudDe(idServicio) != null) throw new Rechazo(400, "El servicio ya cuenta con una solicitud de factura.");
        String ruc = texto(f, "facturacionRUCCliente");
        if (ruc == null || !ruc.matches("\\d{11}")) throw new Rechazo(400, "El RUC debe tener 11 dígitos.");
        int id = facturas.size() + 1;
        JsonObject nueva = f.deepCopy();
        nueva.addProperty("facturacionIDServidor", id);
        nueva.addProperty("facturacionIDConductor", idDe(c));
        nueva.addProperty("facturacionNroDocumento", String.format("F001-%06d", id));
        nueva.addProperty("facturacionFecha", ahora());
        nueva.addProperty("facturacionEnviada", true);
        nueva.addProperty("facturacionMsgServidor", "Solicitud registrada.");
        nueva.remove("id");
        facturas.add(nueva);
        JsonObject serv = servicios.get(Long.parseLong(idServicio));
        if (serv != null) serv.addProperty("servicioFacturado", true);
        return generic(id, "Solicitud de factura registrada correctamente.", "facturacionIDServidor", id);
    }

    // ------------------------------------------------------------------ benefits

    private List<JsonObject> establecimientos(JsonObject c) {
        List<JsonObject> l = lista(seed, "establecimientos");
        for (JsonObject e : l) {
            int usados = 0;
            for (JsonObject uso : usosBeneficio) {
                if (idDe(c).equals(texto(uso, "beneficioIDConductor"))
                        && texto(e, "establecimientoID").equals(texto(uso, "beneficioIDEmpresa"))) usados++;
            }
            e.addProperty("establecimientoUsados", usados);
            e.addProperty("establecimientoDiponibles", Math.max(0, e.get("establecimientoCupones").getAsInt() - usados));
        }
        return l;
    }

    private JsonObject registrarBeneficio(JsonObject b, JsonObject c) {
        String empresa = texto(b, "beneficioIDEmpresa");
        for (JsonObject e : establecimientos(c)) {
            if (!texto(e, "establecimientoID").equals(empresa)) continue;
            if (e.get("establecimientoDiponibles").getAsInt() <= 0) {
                throw new Rechazo(400, "No tiene cupones disponibles en " + texto(e, "establecimientoNombre") + ".");
            }
            int id = usosBeneficio.size() + 1;
            JsonObject uso = b.deepCopy();
            uso.addProperty("beneficioID", id);
            uso.addProperty("beneficioIDConductor", idDe(c));
            if (!uso.has("beneficioFechaRegistro")) uso.addProperty("beneficioFechaRegistro", ahora());
            usosBeneficio.add(uso);
            return generic(id, "Beneficio registrado correctamente en " + texto(e, "establecimientoNombre") + ".", "beneficioID", id);
        }
        throw new Rechazo(404, "El establecimiento no existe.");
    }

    // ------------------------------------------------------------------ photo

    /** A 64x64 PNG of one solid colour derived from the DNI. */
    private static byte[] png(String semilla) {
        int h = semilla.hashCode();
        int lado = 64;
        ByteArrayOutputStream filas = new ByteArrayOutputStream();
        for (int y = 0; y < lado; y++) {
            filas.write(0);
            for (int x = 0; x < lado; x++) {
                filas.write(64 + (h & 0x7f));
                filas.write(64 + ((h >> 8) & 0x7f));
                filas.write(64 + ((h >> 16) & 0x7f));
            }
        }
        try {
            ByteArrayOutputStream comprimido = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(comprimido)) {
                d.write(filas.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ihdr);
            d.writeInt(lado);
            d.writeInt(lado);
            d.write(new byte[]{8, 2, 0, 0, 0});
            bloque(out, "IHDR", ihdr.toByteArray());
            bloque(out, "IDAT", comprimido.toByteArray());
            bloque(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void bloque(ByteArrayOutputStream out, String tipo, byte[] datos) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = tipo.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(datos);
        d.writeInt(datos.length);
        d.write(t);
        d.write(datos);
        d.writeInt((int) crc.getValue());
    }
}
