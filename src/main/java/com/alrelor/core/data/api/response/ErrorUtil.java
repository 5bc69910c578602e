/*
 * Turns a failed call's Throwable into a message plus two flags that callers read through the
 * getters. All of the work happens in the constructor. An HTTP error other than 500 has its error
 * body parsed as ResponseError JSON and sets the connection flag. A 500 sets only the server flag,
 * a timeout sets the connection flag, and other I/O errors set neither flag. The setters let
 * callers overwrite the result afterwards.
 */
package com.alrelor.core.data.api.response;

import android.util.Log;

import com.google.gson.Gson;
import com.alrelor.core.data.api.model.ResponseError;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ErrorUtil {
    private boolean isErrorServer, isErrorConecction;
    private String msg;
    private Throwable error;

    private final static String TAG = ErrorUtil.class.getSimpleName();

    public ErrorUtil(Throwable error) {
        setError(error);
        setErrorServer(false);
        setErrorConecction(false);

        try {
            if (error instanceof HttpException) {
                HttpException exception = (HttpException) error;
                ResponseBody body = exception.response().errorBody();
                // A 500 takes the else branch, so the body is not read and msg stays null; only
                // isErrorServer reports it.
                if (exception.response().code() != HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    ResponseError responseError = new Gson().fromJson(body.string(), ResponseError.class);
                    msg = (responseError == null) ? error.getMessage() : responseError.message;
                    // Set after parsing; on a parse failure the catch below sets it.
                    setErrorConecction(true);
                } else {
                    setErrorServer(true);
                }
                Log.i(TAG, "HttpException::" + msg);
            } else if (error instanceof SocketTimeoutException) {
                msg = error.getMessage();
                setErrorConecction(true);
                Log.i(TAG, "TimeoutException:" + error.getMessage() + " / " + error.getClass());
            } else if (error instanceof IOException) {
                msg = error.getMessage();
                Log.i(TAG, "IOException: " + error.getMessage() + " / " + error.getClass());
            } else {
                // Any other Throwable gets a retry prompt with its own message appended, and no
                // flag is set.
                msg = "Error: Volver a intentar, message: " + error.getMessage();
            }
        } catch (Exception e) {
            // An error body that is missing or not JSON still leaves a message for the caller.
            e.printStackTrace();
            msg = error.getMessage();
            setErrorConecction(true);
        }
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Throwable getError() {
        return error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public boolean isErrorConecction() {
        return isErrorConecction;
    }

    public void setErrorConecction(boolean errorConecction) {
        isErrorConecction = errorConecction;
    }

    public boolean isErrorServer() {
        return isErrorServer;
    }

    public void setErrorServer(boolean errorServer) {
        isErrorServer = errorServer;
    }
}
