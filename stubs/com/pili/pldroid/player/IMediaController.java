// Stand-in for PLDroidPlayer (com.pili.pldroid.player), not served here (and native): only what the
// app calls.
package com.pili.pldroid.player;

import android.view.View;

/**
 * A playback control panel that a video view drives (the app's customctrls.video.MediaController).
 * The view hands it the player and itself as anchor, and shows or hides it on taps.
 */
public interface IMediaController {

    void setMediaPlayer(MediaPlayerControl player);

    /** Shows the panel for a default time. */
    void show();

    /** Shows the panel; 0 keeps it until {@link #hide()}. */
    void show(int timeout);

    void hide();

    boolean isShowing();

    void setEnabled(boolean enabled);

    void setAnchorView(View view);

    /** What the panel may do with the player; times in milliseconds. */
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();
    }
}
