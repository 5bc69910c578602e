/*
 * Builds Retrofit service proxies for the driver API from one shared OkHttp builder, a Gson
 * converter and an RxJava2 adapter. create rebuilds the client with logging plus an interceptor
 * that, on 401 or 403, logs in again through a separate service whose client carries only logging.
 * All state here is static, so each create or changeBaseUrl call replaces what later calls use,
 * while proxies already returned keep their own client.
 */
package com.alrelor.core.data.api;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alrelor.core.AppData;
import com.alrelor.core.data.storage.MasterSession;
import com.alrelor.core.domain.entity.Usuario;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseRemote {

    public static String TAG = BaseRemote.class.getSimpleName();

    public static String BASE_URL = "https://203.0.113.10/driver-api/api/";


    public static Retrofit retrofit = null;

    /**
     * Every converter built here reads and writes dates in this pattern, with no time zone or
     * fractional seconds.
     */
    public static Gson gsonFormat = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

    // Only request and response lines are logged, so credentials and tokens stay out of the log
    private static HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
    /**
     * One builder is shared: its application interceptor list is cleared and refilled before each
     * build, while the network interceptor added here stays.
     */
    private static OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS) // connect timeout
            .readTimeout(60, TimeUnit.SECONDS)    // socket timeout
            .writeTimeout(60, TimeUnit.SECONDS)
            .addNetworkInterceptor(new StethoInterceptor());

    private static Retrofit.Builder builder
            = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(gsonFormat))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

    private static ISonrisasDriverRemoteService apiService;

    private static MasterSession mMasterSession;

    /**
     * A new Retrofit builder points the next create at the new URL, and clearing apiService makes
     * the re-login service rebuild there too; the new builder has no client until create sets one.
     */
    public static void changeBaseUrl(String baseUrl){
        BASE_URL = baseUrl;
        builder = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gsonFormat))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        apiService = null;
    }


    /**
     * Order matters here: getApiService is evaluated before the authorization interceptor is
     * added. When it builds the re-login service, it clears the list back to logging only and
     * builds that client without the authorization interceptor, so a 401 on re-login does not
     * re-enter it.
     */
    public static <S> S create(Class<S> serviceClass) {
        mMasterSession = MasterSession.getInstance(AppData.getContext());
        if (okHttpClient.interceptors() != null) {
            okHttpClient.interceptors().clear();
            okHttpClient.addInterceptor(logging);
            okHttpClient.addInterceptor( new AuthorizationInterceptor(getApiService()));
            builder.client(okHttpClient.build());
        }
        if (retrofit != null) {
            retrofit = null;
        }
        retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    // On 401/403 logs in again with the stored credentials and retries the request with the new token
    private static class AuthorizationInterceptor implements Interceptor {

        private ISonrisasDriverRemoteService apiService;

        public AuthorizationInterceptor(ISonrisasDriverRemoteService apiService) {
            this.apiService = apiService;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {

            // The first attempt always runs. Re-login is tried only when the session holds a user
            // and the status is 401 or 403; otherwise this response is returned unchanged.
            Response response = chain.proceed(chain.request());
            Request originalRequest = chain.request();

            if (mMasterSession.values.currentUsuario != null)
            if (response.code() == 401 || response.code() == 403) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The body carries the stored phone, device identifier, e-mail and secret key
                    // under these field names.
                    jsonObject.put("usuarioCelular", mMasterSession.values.currentUsuario.getUsuarioCelular());
                    jsonObject.put("usuarioImeiPhone", mMasterSession.values.currentUsuario.getUsuarioImeiPhone());
                    jsonObject.put("usuarioCorreo", mMasterSession.values.currentUsuario.getUsuarioCorreo());
                    jsonObject.put("usuarioPassword", mMasterSession.values.currentUsuario.getUsuarioSecretKey());
                    String jsonString = jsonObject.toString();
                    // This runs synchronously through the logging-only service; a reply that is
                    // not successful leaves the first response to be returned.
                    retrofit2.Response<Usuario> responseAuth = apiService.loginAuthorization(RequestBody.create(MediaType.parse(ApiUtil.RETROFIT_SEND_REQUEST_JSON), jsonString)).execute();
                    if (responseAuth.isSuccessful()) {
                        Usuario usuario = responseAuth.body();
                        // The token is stored and persisted before the retry, which reads it back
                        // from the session for its header.
                        mMasterSession.values.currentUsuario.setUsuarioToken(usuario.getUsuarioToken());
                        mMasterSession.update();
                        response.close();
                        // The retry reuses the method and body of the first request and replaces
                        // any Authorization header with the new bearer token.
                        response = chain.proceed( originalRequest.newBuilder()
                                .header("Authorization", "Bearer " + mMasterSession.values.currentUsuario.getUsuarioToken() )
                                .method(originalRequest.method(), originalRequest.body()).build());
                    }
                } catch (IOException ex) {
                    // The 401 response may be closed already, so an I/O failure of the re-login or retry goes to the caller
                    throw ex;
                } catch (Exception ex){
                    // Other exceptions are printed, and the current response is returned.
                    ex.printStackTrace();
                }
            }

            return response;
        }
    }

    /**
     * The service used for re-login is built lazily and stays cached until changeBaseUrl clears
     * it.
     */
    public static ISonrisasDriverRemoteService getApiService() {
        // Defining the interceptor that logs the API calls
        if (apiService == null) {
            okHttpClient.interceptors().clear();
            okHttpClient.addInterceptor(logging);
            builder.client(okHttpClient.build());
            apiService = builder.build().create(ISonrisasDriverRemoteService.class);
        }
        return apiService;
    }

}
