/*
 * Keeps one cached service proxy, rebuilt lazily after a base URL change. nuevoServicio builds a
 * fresh proxy on every call.
 */
package com.alrelor.core.data.api;

public class ApiUtil {

    public final static String RETROFIT_SEND_REQUEST_JSON = "application/json";
    private static ISonrisasDriverRemoteService sSonrisasDriverRemoteService;

    public static void changeBaseUrl(String baseUrl){
        BaseRemote.changeBaseUrl(baseUrl);
        // Dropping the cache makes the next getsonrisasDriverInstance call build a proxy against
        // the new URL.
        sSonrisasDriverRemoteService = null;
    }

    public static ISonrisasDriverRemoteService nuevoServicio(){
        return BaseRemote.create(ISonrisasDriverRemoteService.class);
    }

    public static ISonrisasDriverRemoteService getsonrisasDriverInstance() {
        if(sSonrisasDriverRemoteService == null)
            sSonrisasDriverRemoteService = BaseRemote.create(ISonrisasDriverRemoteService.class);
        return sSonrisasDriverRemoteService;
    }

}
