/*
 * Shows one video full screen from a thumbnail URL and a video URL passed in the launching intent,
 * with a delete button when opened in edit mode. The static start methods build that intent and
 * launch for result with REQUEST_EDIT_GOODS_VIDEO. onCreate reads the extras and wires the
 * buttons, then initVideo sets up the PLVideoTextureView with its loading view, cover, controller,
 * orientation and looping. Playback follows the lifecycle: it starts in onResume, pauses in
 * onPause and stops in onDestroy. The caller gets RESULT_OK only when delete is tapped.
 */
package com.dranolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.dranolix.R;
import com.dranolix.customctrls.video.MediaController;
import com.dranolix.global.ParamKey;
import com.dranolix.util.BaseUtils;
import com.jaeger.library.StatusBarUtil;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoPlayer3Activity extends AppCompatActivity implements View.OnClickListener {
    
    /**
     * Controls whether the delete button is shown; it is false when the extra is absent.
     */
    private boolean is_edit;
    private ImageView backImg, deleteImg;
    
    private String thumb_url;
    private String video_url;
    
    private ImageView mCoverView;
    private PLVideoTextureView mVideoView;
    
    /**
     * Opens the viewer in view-only mode, so the delete button stays hidden.
     */
    public static void start(Activity cxt, String thumb_url, String video_url) {
        start(cxt, thumb_url, video_url, false);
    }
    
    public static void start(Activity cxt, String thumb_url, String video_url, boolean is_edit) {
        Intent intent = new Intent();
        intent.setClass(cxt, VideoPlayer3Activity.class);
        intent.putExtra("thumb_url", thumb_url);
        intent.putExtra("video_url", video_url);
        intent.putExtra("is_edit", is_edit);
        // Launched for result so the caller's onActivityResult can tell a delete (RESULT_OK) from
        // a plain exit; this is why cxt must be an Activity.
        cxt.startActivityForResult(intent, ParamKey.REQUEST_EDIT_GOODS_VIDEO);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player3);
        
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
        
        thumb_url = getIntent().getStringExtra("thumb_url");
        video_url = getIntent().getStringExtra("video_url");
        is_edit = getIntent().getBooleanExtra("is_edit", false);
        
        backImg = (ImageView)findViewById(R.id.back_img);
        deleteImg = (ImageView)findViewById(R.id.delete_photo);
        
        backImg.setOnClickListener(this);
        deleteImg.setOnClickListener(this);
        // GONE rather than INVISIBLE, so the hidden button takes no room in the layout.
        deleteImg.setVisibility(is_edit ? View.VISIBLE : View.GONE);
        
        // Must run after the extras are read, because initVideo uses thumb_url and video_url.
        initVideo();
    }
    
    private void initVideo() {
        mVideoView = (PLVideoTextureView)findViewById(R.id.VideoView);
        
        // 设置加载指示、封面和控制器
        View loadingView = (View)findViewById(R.id.LoadingView);
        // Shown from the start, so loading is visible before playback begins in onResume.
        loadingView.setVisibility(View.VISIBLE);
        mVideoView.setBufferingIndicator(loadingView);
        mCoverView = (ImageView)findViewById(R.id.CoverView);
        mVideoView.setCoverView(mCoverView);
        // Fills the cover from thumb_url so an image shows until video frames arrive.
        BaseUtils.glideAdImage(thumb_url, mCoverView);
        MediaController mMediaController = new MediaController(this);
        mVideoView.setMediaController(mMediaController);
        
        // 根据横竖屏调整显示方向
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Rotation is given in degrees: 0 in landscape and 270 in portrait; any other
            // orientation value leaves the view's default.
            mVideoView.setDisplayOrientation(0);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mVideoView.setDisplayOrientation(270);
        }
        
        // This only sets the source; playback begins in onResume, and looping makes the clip
        // repeat until it is paused.
        mVideoView.setVideoPath(video_url);
        mVideoView.setLooping(true);

    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                // No result is set, so the caller receives the default RESULT_CANCELED.
                finish();
                break;
            case R.id.delete_photo:
                findViewById(R.id.container).setVisibility(View.GONE);
                // The result has to be set before finish for the caller to receive RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display after onCreate and on every return to the foreground, so playback
        // resumes each time.
        mVideoView.start();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player when the activity is destroyed.
        mVideoView.stopPlayback();
    }
}
