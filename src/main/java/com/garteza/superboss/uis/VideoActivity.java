package com.garteza.superboss.uis;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.garteza.baselib.T;
import com.garteza.superboss.R;

/**
 * 视频播放: plays the "url" extra in a VideoView with the system MediaController. Started from the
 * JS bridges of H5Activity, H5TransActivity and PosDetailActivity and from the promotion videos.
 */
public class VideoActivity extends TitleBarActivity {

    @BindView(R.id.videoView)
    VideoView videoView;
    /**
     * Where playback was when the screen paused, so it resumes there.
     */
    private int position = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("视频");

        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            T.showShort(context, "视频地址异常");
            finish();
            return;
        }
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                T.showShort(context, "视频播放失败");
                // Handled here, so the system error dialog is not shown.
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(url));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (position > 0) {
            videoView.seekTo(position);
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
