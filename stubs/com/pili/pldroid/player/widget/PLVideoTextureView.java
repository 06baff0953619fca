// Stand-in for PLDroidPlayer (com.pili.pldroid.player), not served here (and native): only what the
// app calls. Plays through android.widget.VideoView (MediaPlayer) instead of the native player.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pili.pldroid.player.IMediaController;

/**
 * A video view: a FrameLayout around a VideoView. The buffering indicator shows from setVideoPath
 * until the video is prepared and while MediaPlayer reports buffering; the cover view hides once
 * the first frame is rendered. Taps show or hide the media controller. Errors only hide the
 * indicator (no system error dialog).
 */
public class PLVideoTextureView extends FrameLayout {

    private final VideoView mVideoView;
    private MediaPlayer mPlayer;
    private View mBufferingIndicator;
    private View mCoverView;
    private IMediaController mMediaController;
    private boolean mLooping;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(mp -> {
            mPlayer = mp;
            mp.setLooping(mLooping);
            setVisible(mBufferingIndicator, false);
        });
        mVideoView.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setVisible(mBufferingIndicator, true);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setVisible(mBufferingIndicator, false);
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                setVisible(mCoverView, false);
            }
            return false;
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            setVisible(mBufferingIndicator, false);
            return true;
        });
    }

    public void setBufferingIndicator(View view) {
        mBufferingIndicator = view;
    }

    public void setCoverView(View view) {
        mCoverView = view;
    }

    public void setMediaController(IMediaController controller) {
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(mControl);
            controller.setAnchorView(this);
            controller.setEnabled(true);
        }
    }

    /**
     * Rotation in degrees (0, 90, 180, 270). Not applied: VideoView already shows the video
     * upright by its rotation metadata and cannot be rotated further.
     */
    public void setDisplayOrientation(int degrees) {
    }

    public void setVideoPath(String path) {
        mPlayer = null;
        setVisible(mBufferingIndicator, true);
        setVisible(mCoverView, true);
        mVideoView.setVideoPath(path);
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mPlayer != null) {
            mPlayer.setLooping(looping);
        }
    }

    public void start() {
        mVideoView.start();
    }

    public void pause() {
        mVideoView.pause();
    }

    public void stopPlayback() {
        mVideoView.stopPlayback();
        mPlayer = null;
        if (mMediaController != null) {
            mMediaController.hide();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // VideoView would take the tap for itself; the controller toggles here instead
        return mMediaController != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMediaController != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (mMediaController.isShowing()) {
                mMediaController.hide();
            } else {
                mMediaController.show();
            }
            performClick();
        }
        return mMediaController != null;
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private final IMediaController.MediaPlayerControl mControl = new IMediaController.MediaPlayerControl() {
        @Override
        public void start() {
            mVideoView.start();
        }

        @Override
        public void pause() {
            mVideoView.pause();
        }

        @Override
        public long getDuration() {
            return mVideoView.getDuration();
        }

        @Override
        public long getCurrentPosition() {
            return mVideoView.getCurrentPosition();
        }

        @Override
        public void seekTo(long pos) {
            // VideoView seeks by int milliseconds, so pos is narrowed here. A position past
            // Integer.MAX_VALUE (about 24.8 days) does not survive the cast, unlike PLDroidPlayer,
            // whose seekTo takes a long.
            mVideoView.seekTo((int) pos);
        }

        @Override
        public boolean isPlaying() {
            return mVideoView.isPlaying();
        }

        @Override
        public int getBufferPercentage() {
            return mVideoView.getBufferPercentage();
        }

        @Override
        public boolean canPause() {
            return mVideoView.canPause();
        }

        @Override
        public boolean canSeekBackward() {
            return mVideoView.canSeekBackward();
        }

        @Override
        public boolean canSeekForward() {
            return mVideoView.canSeekForward();
        }
    };
}
