/*
 * Runs a simulated phone call screen for the person and direction passed in the launching intent:
 * it sets the name, picture and a fading status label, then drives the call with delayed runnables
 * on one Handler. For an outgoing call it plays a ringing sound, and after 4 s it either plays the
 * voice clip (for "KOL") or shows UNAVAILABLE and finishes 2 s later. For an incoming call it
 * vibrates and shows a green phone button, and the voice clip plays on a tap or after 4 s. Audio
 * is put in call mode with the speakerphone off. onDestroy cancels pending steps, restores normal
 * mode, unregisters the close receiver and releases both players.
 */
package com.tallavex.waitforme2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CallingActivity extends Activity {
    
    /**
     * Every delayed step of the call is posted to this handler, so onDestroy can drop them all
     * with one call.
     */
    private Handler handler = new Handler();
    private Resources res = null;
    private AssetFileDescriptor afd = null;
    private AudioManager m_amAudioManager;
    private AudioManager r_amAudioManager;
	private AlphaAnimation animationUnavailable;
	private Button btnPhone;
	/**
	 * Placeholder player; playVoice releases it and replaces it with one loaded from R.raw.voice,
	 * and onDestroy releases whichever instance is current.
	 */
	private MediaPlayer mp = new MediaPlayer();
	private MediaPlayer ring = new MediaPlayer();
	private ImageView buttonBackground = null;
	/**
	 * Same string as Favourites.ACTION_CLOSE, so the broadcast sent from Favourites.goCalling
	 * reaches FirstReceiver and closes this screen.
	 */
	public static final String ACTION_CLOSE = "com.tallavex.waitforme2.ACTION_CLOSE";
	private FirstReceiver firstReceiver;
	private TextView txtMiddle;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calling);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		String OswaldLight = "Oswald-Light.ttf";
		String OswaldBold = "Oswald-Bold.ttf";
		
		TextView txtUp = (TextView) findViewById(R.id.txtUp);
		TextView txtName = (TextView) findViewById(R.id.txtName);
		TextView txtNumber = (TextView) findViewById(R.id.txtNumber);
		txtMiddle = (TextView) findViewById(R.id.txtMiddle);
		
		Typeface tfLight = Typeface.createFromAsset(getAssets(), OswaldLight);
		Typeface tfBold = Typeface.createFromAsset(getAssets(), OswaldBold);
		txtUp.setTypeface(tfLight);
		txtName.setTypeface(tfBold);
		txtNumber.setTypeface(tfLight);
		txtMiddle.setTypeface(tfLight);
		
		
		r_amAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		// Call mode stays set until onDestroy switches it back to MODE_NORMAL.
		r_amAudioManager.setMode(AudioManager.MODE_IN_CALL);
		r_amAudioManager.setSpeakerphoneOn(false);
		
		ring = MediaPlayer.create(CallingActivity.this, R.raw.ring_wait);
		firstReceiver = new FirstReceiver();
		// Registered here and unregistered in onDestroy; the two must stay paired.
		registerReceiver(firstReceiver, new IntentFilter(ACTION_CLOSE));
		
		
		final TextView txtName1 = (TextView) findViewById(R.id.txtName);
		final TextView txtUp1 = (TextView) findViewById(R.id.txtUp);
		final Intent intent = getIntent();
		// Both extras are set by Favourites.goCalling and must be non-null, because equals is
		// called on them below. incoming is either "CALLING" or "INCOMING".
		final String person = intent.getStringExtra(Favourites.PERSON);
		final String incoming = intent.getStringExtra(Favourites.INCOMING);
		txtName1.setText(person);
		txtUp1.setText(incoming);
		buttonBackground = (ImageView) findViewById(R.id.imageBackground);
		// Fades from transparent to 70% opacity over 2 s, and fillAfter keeps the 0.7 level
		// afterwards. The same animation is replayed on every status change.
		animationUnavailable = new AlphaAnimation(0, 0.7f);
		animationUnavailable.setDuration(2000);
		animationUnavailable.setFillAfter(true);
		ImageView imgPerson = (ImageView) findViewById(R.id.imgPerson);
		
		// Exact string match; a person value not listed here keeps the layout's default picture.
		if (person.equals("ABLA")){imgPerson.setImageResource(R.drawable.alla);}
		if (person.equals("TIM")){imgPerson.setImageResource(R.drawable.tim);}
		if (person.equals("HUBERT")){imgPerson.setImageResource(R.drawable.hubert);}
		if (person.equals("OPEYEMI")){imgPerson.setImageResource(R.drawable.opeyemi);}
		if (person.equals("TOBIAS")){imgPerson.setImageResource(R.drawable.tobias);}
		if (person.equals("TINA")){imgPerson.setImageResource(R.drawable.tina);}
		if (person.equals("KOL")){imgPerson.setImageResource(R.drawable.kol);}
	
		// Any value other than "CALLING" takes the incoming branch.
		if (incoming.equals("CALLING")){
			txtMiddle.startAnimation(animationUnavailable);
			txtMiddle.setText("CALLING");
			txtMiddle.setVisibility(View.VISIBLE);
			
			// Timing example for an outgoing call: the ring starts at 0 s. For "KOL", callKol
			// stops it and plays the voice at 4 s. For anyone else, unavailable shows the red
			// state at 4 s and goFavourites finishes at 6 s.
			if (person.equals("KOL")){
				ring.start();
				handler.postDelayed(callKol, 4000);
			}
			else {
				handler.postDelayed(unavailable, 4000);
				ring.start();
			}
		}
		else {
			txtMiddle.startAnimation(animationUnavailable);
			txtMiddle.setText("INCOMING");
			txtMiddle.setVisibility(View.VISIBLE);
			vibratePhone();
			btnPhone = (Button) findViewById(R.id.btnPhone);
			buttonBackground.setBackgroundResource(R.drawable.phone_bg_green);
			
			// Answers automatically after 4 s even without a tap; playVoice's isPlaying check
			// keeps a tap followed by this timer from restarting a clip still playing.
			handler.postDelayed(forceCall, 4000);
			
			btnPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// A tap does not cancel forceCall, so the queued call to playVoice still runs.
					playVoice();
					buttonBackground.setBackgroundResource(R.drawable.phone_bg);
					
				}
			});
		}
		
		
		
	}
	
	
	   /**
	    * Auto-answer step for incoming calls.
	    */
	   private Runnable forceCall = new Runnable(){
		   public void run() {
			   playVoice();
	        }
	   };
	   
	   /**
	    * Outgoing call to "KOL": ends the ringing and starts the voice clip.
	    */
	   private Runnable callKol = new Runnable(){
		   public void run() {
			   ring.stop();
			   playVoice();
		 }
	   };
	   
	   /**
	    * Outgoing call to anyone else: red button state, ring stopped, and finish scheduled 2 s
	    * later.
	    */
	   private Runnable unavailable = new Runnable(){
		   public void run() {
				txtMiddle.startAnimation(animationUnavailable);
				txtMiddle.setText("UNAVAILABLE");
				txtMiddle.setVisibility(View.VISIBLE);
	       		buttonBackground.setBackgroundResource(R.drawable.phone_bg_red);
	       		ring.stop();
	       	handler.postDelayed(goFavourites, 2000);
	        }
	   };
	   
	   private Runnable goFavourites = new Runnable(){
			public void run() {
				finish();
			}
	   };
	   
	   
		@Override
		protected void onPause() {
			super.onPause();
			// Only the voice player is stopped here; the ring is stopped by its runnables or
			// released in onDestroy.
			mp.stop();
		}

		@Override
		protected void onDestroy() {
			// Pending runnables are removed before the players are released, so no queued step
			// touches a released player.
			handler.removeCallbacksAndMessages(null);
			r_amAudioManager.setMode(AudioManager.MODE_NORMAL);
			unregisterReceiver(firstReceiver);
			mp.release();
			ring.release();
			super.onDestroy();
		}
		
	    public void vibratePhone() {
	    Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(1000);
		}
	    
	       /**
	        * Reapplies call mode. If the voice player is idle, it is released and rebuilt from
	        * R.raw.voice before starting, so a finished clip can play again. If it is already
	        * playing, nothing changes, so clips never overlap.
	        */
	       private void playVoice() {
	    	   m_amAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	    	   m_amAudioManager.setMode(AudioManager.MODE_IN_CALL);
	    	   m_amAudioManager.setSpeakerphoneOn(false);
	    	   
	   		if (!mp.isPlaying()){
				mp.release();
				mp=MediaPlayer.create(CallingActivity.this, R.raw.voice);
	    		mp.start();
	    		}
	       }
	    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_calling, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Finishes this activity when the ACTION_CLOSE broadcast arrives.
	 */
	class FirstReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(CallingActivity.ACTION_CLOSE)) {
				finish();
			}
		}
	}

}
