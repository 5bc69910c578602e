package com.alrelor.sonrisasdriver.ui.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays once the sound of a push message type (res/raw/notif_<tipo>), for channels that make no
 * sound of their own.
 */
public class AudioNotification {

    private final Context mContext;
    private String mTipo;

    public AudioNotification(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setSoundType(String tipo) {
        mTipo = tipo;
    }

    public void playRingtone() {
        MediaPlayer player = MediaPlayer.create(mContext, Tools.getUrlNotificactionSound(mTipo, mContext));
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
