// Stand-in for Sinch's call details: times of the call and why it ended.
package com.sinch.android.rtc.calling;

import android.os.SystemClock;

public class CallDetails {

    long establecida;
    long terminada;
    CallEndCause endCause = CallEndCause.NONE;

    /** Whole seconds since the call was answered (0 before), up to its end. */
    public int getDuration() {
        if (establecida == 0) {
            return 0;
        }
        long fin = terminada != 0 ? terminada : SystemClock.elapsedRealtime();
        return (int) ((fin - establecida) / 1000);
    }

    public CallEndCause getEndCause() {
        return endCause;
    }

    @Override
    public String toString() {
        return "CallDetails{duration=" + getDuration() + ", endCause=" + endCause + "}";
    }
}
