package com.alrelor.core.utis;

public class ElapsedTimer {

    /**
     * Whole seconds from start to end (both in milliseconds), as text.
     */
    public String calculateTimeSecondsDifference(long start, long end) {
        return String.valueOf((end - start) / 1000);
    }
}
