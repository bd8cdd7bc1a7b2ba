package com.tallavex.waitforme2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alreza.Decoder;
import com.alreza.DecoderConfidence;
import com.alreza.DecoderListener;
import com.alreza.ITokenUpdateListener;
import com.alreza.triggerengine.Codeword;
import com.alreza.triggerengine.ITriggerEngine;
import com.alreza.triggerengine.ITriggerEngineListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class MyActivity extends Activity implements DecoderListener, ITriggerEngineListener,ITokenUpdateListener {
    public static final String EXTRA_MESSAGE = "com.tallavex.waitforme2.MESSAGE";

    private Decoder mDecoder = null;

    private String mTokenFileName = "Token.json";

    private ITriggerEngine triggerEngine = null;

    private CountDownTimer timer;

    private Handler handler = new Handler();

    private Timer clockTimer;

    private FrameLayout blackView;

    private View viewSms;
    private View viewVideo;

    private TextView txtClock;

    private Date openingDate;
    private Calendar calendar;

    private AlphaAnimation animationPulse;

    //handler functions
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            goFavourites();

        }
    };

    private Runnable runSms = new Runnable() {
        @Override
        public void run() {
            blackView.clearAnimation();
            // This brings this activity back above Favourites before the icon is shown. CLEAR_TOP
            // with SINGLE_TOP reuses the running instance, so onCreate is not rerun and the clock,
            // decoder and pending callbacks are kept.
            goRootActivity();
            viewSms.setVisibility(View.VISIBLE);
            vibratePhone();
            pulseSms();


        }
    };

    private Runnable runVideo = new Runnable() {
        @Override
        public void run() {
            goRootActivity();
            viewVideo.setVisibility(View.VISIBLE);
            vibratePhone();
            viewSms.setVisibility(View.INVISIBLE);
            viewSms.clearAnimation();

            pulseVideo();

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);

        //Prevent locking/ sleeping of screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //custom fonts
        String fontLightPath = "Oswald-Light.ttf";
        String fontBoldPath = "Oswald-Bold.ttf";

        txtClock = (TextView) findViewById(R.id.textClock);
        TextView txtBerlin = (TextView)findViewById(R.id.txtBerlin);
        TextView txtFoggy = (TextView)findViewById(R.id.txtFoggy);
        TextView txtAbout = (TextView)findViewById(R.id.txtAbout);
        TextView txtSms = (TextView) findViewById(R.id.txtSMS);
        TextView txtSms2 = (TextView) findViewById(R.id.txtSMS2);

        Typeface tfLight = Typeface.createFromAsset(getAssets(), fontLightPath);
        Typeface tfBold = Typeface.createFromAsset(getAssets(), fontBoldPath);

        txtClock.setTypeface(tfLight);
        txtBerlin.setTypeface(tfBold);
        txtFoggy.setTypeface(tfLight);
        txtAbout.setTypeface(tfLight);
        txtSms.setTypeface(tfBold);
        txtSms2.setTypeface(tfBold);

        //pulse buttons
        blackView = (FrameLayout)findViewById(R.id.blackView);
        pulseBlack();

        //decode from audio
        mDecoder = Decoder.getInstance();
        mDecoder.setApplicationContext(getApplicationContext());
        mDecoder.registerListener(this);

        try {
            // The token must be set before the engine is connected and decoding starts. If it
            // cannot be read, the failure is ignored and decoding still starts.
            mDecoder.setToken(readTokenFromFile(this.mTokenFileName));
        }
        catch(Exception e) {

        }

        triggerEngine = (ITriggerEngine)mDecoder.connectEngineListener(this, ITriggerEngine.class);

        if (triggerEngine == null) {

        }



        mDecoder.startDecoding();

        viewSms = findViewById(R.id.viewSms);
        viewSms.setVisibility(View.INVISIBLE); //default view
        viewVideo = findViewById(R.id.viewVideo);
        viewVideo.setVisibility(View.INVISIBLE); //default view

        //Listen to click events
        viewSms.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                goSms();
            }
        });

        //Listen to click events
        viewVideo.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                goVideo();
            }
        });

        //Listen to click events
        txtAbout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
               goAbout();
            }
        });

        //clock handler
        openingDate = new Date();

        clockTimer = new Timer();
        // TimerTask runs on a background thread, so the TextView update is posted to the UI
        // thread. Each run first waits 1 s, and schedule() uses a fixed delay, so the first update
        // comes about 1 s after start and later ones roughly every 2 s.
        clockTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                try {

                    synchronized(this) {
                        this.wait(1000);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                updateTime();
                            }
                        });
                    }
                } catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
        }, 0, 1000);
    }


    public void updateTime(){
        Date currentDate = new Date();
        //seconds since opening, shifted back by 4 minutes
        long timeInSeconds = Math.floorDiv(currentDate.getTime() - openingDate.getTime() - 4*60*1000, 1000);

        // floorDiv keeps the remainder in 0..3599 even when timeInSeconds is negative. Example:
        // -180 s gives -1 hour and 3420 s, so 57 minutes, and the hour wraps to 23 below.
        long diffHours = Math.floorDiv(timeInSeconds, 3600);
        timeInSeconds -= 3600 * diffHours;
        long diffMinutes = timeInSeconds / 60;
        long diffSeconds = timeInSeconds - 60 * diffMinutes;

        if(diffMinutes < 0){
            diffMinutes += 60;
            diffHours --;
        }
        // This wraps only one day back, which is enough for the 4-minute shift. Hours past 23 are
        // not wrapped, so after a day the display reads 24, 25 and so on.
        if(diffHours < 0){
            diffHours += 24;
        }

        String dateHour = String.format("%02d", diffHours);
        String dateMinutes = String.format("%02d", diffMinutes);

        String time = dateHour + ":" + dateMinutes;
        txtClock.setText(time);
    }

    public void pulseBlack(){
        // This animation is cleared in runSms when the SMS icon appears.
        animationPulse = new AlphaAnimation(0.2F, 0.7F); //to change opacity between faint and partly visible
        animationPulse.setDuration(2000); //2 second duration for each animation cycle
        animationPulse.setRepeatCount(Animation.INFINITE); //repeating indefinitely
        animationPulse.setRepeatMode(Animation.REVERSE); //animation will start from end point once ended.
        animationPulse.setFillAfter(true);
        blackView.startAnimation(animationPulse); //to start animation
    }

    @Override
    public void onTokenUpdated(String tokenId, Date startDate, Date endDate, long ttl) {

    }

    @Override
    public void onCodewordReceived(Codeword codeword) {
        // Only the first codeword counts, because decoding stops here. goFavourites runs 9 s later
        // on the main-thread handler.
        handler.postDelayed(runnable, 9000);

        //stop decoding
        mDecoder.stopDecoding();

    }


    public String readTokenFromFile(String filename) throws IOException {
        // This text is returned if the asset cannot be opened or read, because the IOException is
        // swallowed here.
        String strToken = "empty";

        try {

            InputStream tokenInputStream;

            tokenInputStream = this.getResources().getAssets().open(filename);

            //get token content
            int size = tokenInputStream.available();
            byte[] tokenBuffer = new byte[size];
            tokenInputStream.read(tokenBuffer);

            ByteArrayOutputStream bo= new ByteArrayOutputStream();
            bo.write(tokenBuffer);

            strToken = bo.toString();

            bo.close();
            tokenInputStream.close();

        } catch (IOException e) {
        }

        return strToken;


    }


    //this intent get the root activity without recreating it
    public void goRootActivity(){
        Intent intRoot = new Intent(this, MyActivity.class);
        intRoot.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intRoot);
    }

    @Override
    public void onDestroy() {
        clockTimer.cancel();
        // Passing null drops all pending runnables, so runSms and runVideo cannot touch views or
        // start activities after destroy.
        handler.removeCallbacksAndMessages(null);
        if ( triggerEngine != null )
        {
            // triggerEngine is null if connectEngineListener returned nothing. The Decoder is a
            // shared instance, so the listener must be unregistered or it keeps a reference to
            // this activity.
            mDecoder.disconnectFromEngine(this, triggerEngine);
        }
        mDecoder.stopDecoding();
        mDecoder.unRegisterListener(this);
        mDecoder = null;

        super.onDestroy();
    }

    /** Sets the alpha animation for the view, so that all icons of the view listed here will start animation */
    public void pulseSms(){
        AlphaAnimation animationPulseSms = new AlphaAnimation(0.6F, 1F); //to change opacity between partly and fully visible
        animationPulseSms.setDuration(2000); //2 second duration for each animation cycle
        animationPulseSms.setRepeatCount(Animation.INFINITE); //repeating indefinitely
        animationPulseSms.setRepeatMode(Animation.REVERSE); //animation will start from end point once ended.
        animationPulseSms.setFillAfter(true);
        viewSms.startAnimation(animationPulseSms); //to start animation
    }

    /** Sets the alpha animation for the view, so that all icons of the view listed here will start animation */
    public void pulseVideo(){
        AlphaAnimation animationPulseVdo = new AlphaAnimation(0.6F, 1F); //to change opacity between partly and fully visible
        animationPulseVdo.setDuration(2000); //2 second duration for each animation cycle
        animationPulseVdo.setRepeatCount(Animation.INFINITE); //repeating indefinitely
        animationPulseVdo.setRepeatMode(Animation.REVERSE); //animation will start from end point once ended.
        animationPulseVdo.setFillAfter(true);
        viewVideo.startAnimation(animationPulseVdo); //to start animation
    }

    /**
     * Jump to SMS page and reset icon invisibility and animation
     */
    private void goSms(){
        // The icon is hidden before the SMS screen opens, so it does not show again on return
        // until runSms runs.
        viewSms.setVisibility(View.INVISIBLE);
        viewSms.clearAnimation();

        Intent intentSms = new Intent(this, SmsActivity.class);
        startActivity(intentSms);
    }

    /**
     * Jump to video page and reset icon invisibility and animation
     */
    private void goVideo(){
        Intent intentVideo = new Intent(this, VideoActivity.class);
        startActivity(intentVideo);
        viewVideo.setVisibility(View.INVISIBLE);
        viewVideo.clearAnimation();
    }

    /**
     * Jump to About page
     */
    private void goAbout(){
        Intent intentAbout = new Intent(this, AboutActivity.class);
        startActivity(intentAbout);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDecoderStartedListening() {

    }

    @Override
    public void onDecoderIdle() {

    }

    @Override
    public void onDecoderFailed(String error, Date time) {

    }

    @Override
    public void onDecoderConfidenceChanged(DecoderConfidence confidence) {

    }

    public void sendMessage(View view) {
    }

    public void goFavourites() {

        vibratePhone();

        Intent intent = new Intent(this, Favourites.class);
        startActivity(intent);


        //creating delayed handlers
        handler.postDelayed(runSms, 123000);
        handler.postDelayed(runVideo, 133000);


    }

    public void vibratePhone(){ //vibrate phone for 1 second
        Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // Needs the VIBRATE permission. Duration is in milliseconds.
        v.vibrate(1000);
    }


}
