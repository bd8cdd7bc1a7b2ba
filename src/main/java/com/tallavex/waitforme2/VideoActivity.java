/*
 * Plays the app's bundled raw video resource in a VideoView as soon as the activity is created.
 */
package com.tallavex.waitforme2;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class VideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        VideoView videoPlayerView = (VideoView) findViewById(R.id.videoPlayerView);
        // The android.resource URI names the clip by its numeric resource id under this app's
        // package.
        videoPlayerView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video));
        videoPlayerView.start();
    }
}
