/*
 * Shows a screen of four message rows with matching time labels, styles their text with fonts
 * loaded from the app's assets, and closes when the cross image is tapped. onCreate must set the
 * layout before any findViewById call, because those lookups search the inflated activity_sms view
 * tree. The options menu comes from menu_sms, and its settings item is consumed with no further
 * action.
 */
package com.tallavex.waitforme2;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SmsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);

        //custom fonts
        String fontLightPath = "Oswald-Light.ttf";
        String fontBoldPath = "Oswald-Bold.ttf";
        String fontLightPathOP = "OpenSans-Light.ttf";
        String fontRegularPathOP = "OpenSans-Regular.ttf";

        // Each lookup returns null if the id is missing from activity_sms, which would make the
        // later setTypeface call fail.
        TextView txtTitle = (TextView)findViewById(R.id.txtTitle);
        TextView txtSms1 = (TextView)findViewById(R.id.txtSms1);
        TextView txtSms2 = (TextView)findViewById(R.id.txtSms2);
        TextView txtSms3 = (TextView)findViewById(R.id.txtSms3);
        TextView txtSms4 = (TextView)findViewById(R.id.txtSms4);
        TextView txtTime1 = (TextView)findViewById(R.id.txtTime1);
        TextView txtTime2 = (TextView)findViewById(R.id.txtTime2);
        TextView txtTime3 = (TextView)findViewById(R.id.txtTime3);
        TextView txtTime4 = (TextView)findViewById(R.id.txtTime4);

        // Paths are relative to the assets folder; createFromAsset throws if a named font file is
        // absent, so a renamed font stops the screen from opening.
        Typeface tfLight = Typeface.createFromAsset(getAssets(), fontLightPath);
        Typeface tfBold = Typeface.createFromAsset(getAssets(), fontBoldPath);

        Typeface tfLightOP = Typeface.createFromAsset(getAssets(), fontLightPathOP);
        Typeface tfRegularOP = Typeface.createFromAsset(getAssets(), fontRegularPathOP);

        // Title and time labels share the bold face, while message bodies use the lighter OpenSans
        // face.
        txtTitle.setTypeface(tfBold);

        txtSms1.setTypeface(tfLightOP);
        txtSms2.setTypeface(tfLightOP);
        txtSms3.setTypeface(tfLightOP);
        txtSms4.setTypeface(tfLightOP);

        txtTime1.setTypeface(tfBold);
        txtTime2.setTypeface(tfBold);
        txtTime3.setTypeface(tfBold);
        txtTime4.setTypeface(tfBold);

        //Exit button click
        ImageView imgCross = (ImageView)findViewById(R.id.imgCross);
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ending the activity returns the user to whichever screen launched it.
                finish();
            }
        });
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sms, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Returning true marks the settings click as handled without doing anything else.
            return true;
        }

        // Every other item, including Home/Up, falls through to the default Activity handling.
        return super.onOptionsItemSelected(item);
    }
}
