// Stand-in for Sinch's push data of a callee that is offline (never sent here).
package com.sinch.android.rtc;

public interface PushPair {
}
