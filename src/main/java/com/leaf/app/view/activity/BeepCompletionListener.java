package com.leaf.app.view.activity;

import android.media.MediaPlayer;

/**
 * Rewinds the beep so the next scan plays it again.
 */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final QrCodeActivity activity;

    BeepCompletionListener(QrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
