package app.notifications;

import android.media.MediaPlayer;

import sound.SoundState;

/**
 * On a playback error, releases the player and clears it, but only if it is still the current one.
 * Returning true marks the error as handled, so the completion listener is not called.
 */
public final class SoundErrorListener implements MediaPlayer.OnErrorListener {
    public final SoundState playerState;

    public SoundErrorListener(SoundState playerState) {
        this.playerState = playerState;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        SoundState playerState = this.playerState;
        MediaPlayer current = playerState.player;
        if (current == mediaPlayer) {
            if (current != null) {
                current.release();
            }
            playerState.player = null;
        }
        return true;
    }
}
