// Stand-in for Sinch's error: why a calling client could not start.
package com.sinch.android.rtc;

public class SinchError {

    private final String message;

    public SinchError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
