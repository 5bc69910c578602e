// Stand-in for Sinch's reasons a call ended.
package com.sinch.android.rtc.calling;

public enum CallEndCause {
    NONE, HUNG_UP, DENIED, CANCELED, FAILURE
}
