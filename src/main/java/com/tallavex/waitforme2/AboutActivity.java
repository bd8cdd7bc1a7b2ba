/*
 * Shows the about screen from its layout and closes the activity when the cross image is tapped.
 */
package com.tallavex.waitforme2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        //Exit button click
        ImageView imgCross = (ImageView)findViewById(R.id.imgCross);
        // The listener only calls finish, so tapping the cross closes the about screen without
        // passing any result back.
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
