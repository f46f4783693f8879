package com.leaf.app.view.activity;

import android.media.MediaPlayer;

/**
 * Drops a failed beep player; initBeep makes a new one on the next resume.
 */
class BeepErrorListener implements MediaPlayer.OnErrorListener {
    final QrCodeActivity activity;

    BeepErrorListener(QrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        mediaPlayer.release();
        activity.mediaPlayer = null;
        return true;
    }
}
