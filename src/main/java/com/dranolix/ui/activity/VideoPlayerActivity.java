/*
 * Plays a video through JZVideoPlayerStandard, with a back button and an optional delete button.
 * onCreate reads the extras set by start, gives the player the video URL and thumbnail, and then
 * clicks the player's start button in code so playback begins without a tap. The back key goes
 * first to JZVideoPlayer.backPress, which may handle it. onPause releases every player, and
 * nothing restarts playback on resume, so leaving the screen ends the video.
 */
package com.dranolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.dranolix.R;
import com.dranolix.global.ParamKey;
import com.dranolix.util.BaseUtils;
import com.jaeger.library.StatusBarUtil;

/**
 * Same launch contract as VideoPlayer3Activity (request code REQUEST_EDIT_GOODS_VIDEO, RESULT_OK
 * only on delete), but it plays through JZVideoPlayerStandard without looping.
 */
public class VideoPlayerActivity extends AppCompatActivity implements View.OnClickListener {
    private boolean is_edit;
    private ImageView backImg, deleteImg;

    private String thumb_url;
    private String video_url;
    private String video_path;

    public static void start(Activity cxt, String thumb_url, String video_url) {
        start(cxt, thumb_url, video_url, false);
    }

    public static void start(Activity cxt, String thumb_url, String video_url, boolean is_edit) {
        Intent intent = new Intent();
        intent.setClass(cxt, VideoPlayerActivity.class);
        intent.putExtra("thumb_url", thumb_url);
        intent.putExtra("video_url", video_url);
        intent.putExtra("is_edit", is_edit);
        cxt.startActivityForResult(intent, ParamKey.REQUEST_EDIT_GOODS_VIDEO);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.black));
        thumb_url = getIntent().getStringExtra("thumb_url");
        video_url = getIntent().getStringExtra("video_url");
        video_path = getIntent().getStringExtra("video_path");
        is_edit = getIntent().getBooleanExtra("is_edit", false);

        backImg = (ImageView) findViewById(R.id.back_img);
        deleteImg = (ImageView) findViewById(R.id.delete_photo);

        backImg.setOnClickListener(this);
        deleteImg.setOnClickListener(this);
        // GONE rather than INVISIBLE, so the hidden button takes no room in the layout.
        deleteImg.setVisibility(is_edit ? View.VISIBLE : View.GONE);
        JZVideoPlayerStandard jzVideoPlayerStandard = (JZVideoPlayerStandard) findViewById(R.id.videoplayer);
        jzVideoPlayerStandard.setUp(video_url
                , 0, "");
        // The thumbnail goes into the player's own thumbImageView and shows until playback draws
        // frames.
        BaseUtils.glide(thumb_url, jzVideoPlayerStandard.thumbImageView);
        // A programmatic click on the start button, so the video plays as soon as the screen
        // opens.
        jzVideoPlayerStandard.startButton.performClick();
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
        // Only calls super; playback released in onPause is not restarted here.
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // When the player handles the back press, the activity stays open; otherwise the default
        // handling finishes it.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all JZVideoPlayer instances, so the video stops whenever the activity leaves
        // the foreground.
        JZVideoPlayer.releaseAllVideos();
    }
}
