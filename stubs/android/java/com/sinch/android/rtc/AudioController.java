// Stand-in for Sinch's audio routing of a call, over Android's AudioManager.
package com.sinch.android.rtc;

import android.content.Context;
import android.media.AudioManager;

public class AudioController {

    public enum UseSpeakerphone {
        SPEAKERPHONE_AUTO
    }

    private final AudioManager audioManager;

    public AudioController(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void disableSpeaker() {
        audioManager.setSpeakerphoneOn(false);
    }

    /** The route is left to the device: nothing to switch here. */
    public void enableAutomaticAudioRouting(boolean enabled, UseSpeakerphone useSpeakerphone) {
    }
}
