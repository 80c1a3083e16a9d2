// Stand-in for ExoMedia's VideoView: plays through the platform's VideoView.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends FrameLayout {
    private final android.widget.VideoView videoView;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Playback goes through the platform VideoView here; ExoMedia's uses ExoPlayer where the
        // device supports it.
        videoView = new android.widget.VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                listener.onPrepared();
            }
        });
    }

    public void setVideoURI(Uri uri) {
        videoView.setVideoURI(uri);
    }
}
