package com.alrelor.sonrisasdriver.ui.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;

import com.alrelor.sonrisasdriver.R;

/**
 * Sounds of the call screen: the device's ringtone for an incoming call and the progress tone
 * while an outgoing call rings. Both loop until stopped.
 */
public class AudioPlayer {

    private final Context mContext;
    private MediaPlayer mRingtone;
    private MediaPlayer mProgressTone;

    public AudioPlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    public void playRingtone() {
        stopRingtone();
        mRingtone = iniciar(MediaPlayer.create(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)));
    }

    public void stopRingtone() {
        detener(mRingtone);
        mRingtone = null;
    }

    public void playProgressTone() {
        stopProgressTone();
        mProgressTone = iniciar(MediaPlayer.create(mContext, R.raw.progress_tone));
    }

    public void stopProgressTone() {
        detener(mProgressTone);
        mProgressTone = null;
    }

    // MediaPlayer.create returns null when the sound cannot be opened; then nothing plays.
    private MediaPlayer iniciar(MediaPlayer player) {
        if (player != null) {
            player.setLooping(true);
            player.start();
        }
        return player;
    }

    private void detener(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }
}
