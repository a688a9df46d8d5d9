/*
 * When playback finishes, releases the finished player and clears the shared slot, but only if
 * that player is still the one stored, so a newer preview is left alone.
 */
package app.notifications;

import android.media.MediaPlayer;

import sound.SoundState;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SoundState playerState;

    public SoundCompletionListener(SoundState playerState) {
        this.playerState = playerState;
    }

    @Override
    public final void onCompletion(MediaPlayer it) {
        SoundState playerState = this.playerState;
        MediaPlayer current = playerState.player;
        if (current == it) {
            if (current != null) {
                current.release();
            }
            playerState.player = null;
        }
    }
}
