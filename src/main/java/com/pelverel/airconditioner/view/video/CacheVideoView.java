package com.pelverel.airconditioner.view.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Course video player: plays the url given to setUrl, with the system play/pause controls. The
 * video is streamed from its url (no cache of its own); the player stops and lets go of the video
 * when the view leaves the window, so a closed screen does not keep playing.
 */
public class CacheVideoView extends VideoView {
    public CacheVideoView(Context context) {
        this(context, null);
    }

    public CacheVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CacheVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMediaController(new MediaController(context));
    }

    /**
     * 设置视频地址，start()时播放
     */
    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            setVideoURI(Uri.parse(url));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlayback();
        super.onDetachedFromWindow();
    }
}
