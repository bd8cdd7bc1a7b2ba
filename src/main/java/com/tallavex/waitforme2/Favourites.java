/*
 * Shows a list of seven contacts, each opening CallingActivity as an outgoing call with that
 * contact's key. A 10-second CountDownTimer starts in onCreate and, when it finishes, opens an
 * incoming call from "KOL". Choosing "KOL" by hand first cancels that timer. goCalling is the
 * single route to CallingActivity: for "KOL" it cancels the timer and, while isKolSpeaking is
 * false, broadcasts ACTION_CLOSE so an open call screen closes before the incoming one starts. The
 * timer is also cancelled in onDestroy.
 */
package com.tallavex.waitforme2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Favourites extends Activity {
	public final static String PERSON = "com.tallavex.waitforme2.PERSON";
	public final static String INCOMING = "com.tallavex.waitforme2.INCOMING";
    public static final String ACTION_CLOSE = "com.tallavex.waitforme2.ACTION_CLOSE";
	/**
	 * Total countdown of 10 000 ms with 1 000 ms ticks; onTick does nothing, so only the finish
	 * has an effect.
	 */
	private final long startTime = 10000;
	private final long interval = 1000;
	private MyCountDownTimer countDownTimer;
	/**
	 * Only ever set to true: on tapping "KOL" or after the automatic incoming call. Once true,
	 * goCalling no longer sends the close broadcast.
	 */
	private Boolean isKolSpeaking = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favourites);
		
		String OswaldLight = "Oswald-Light.ttf";
		String OswaldBold = "Oswald-Bold.ttf";
		
		TextView txtFavourites = (TextView) findViewById(R.id.txtFavourites);
		TextView txtAlla = (TextView) findViewById(R.id.txtAlla);
		TextView txtHubert = (TextView) findViewById(R.id.txtHubert);
		TextView txtTobias = (TextView) findViewById(R.id.txtTobias);
		TextView txtTina = (TextView) findViewById(R.id.txtTina);
		TextView txtOpeyemi = (TextView) findViewById(R.id.txtOpeyemi);
		TextView txtTim = (TextView) findViewById(R.id.txtTim);
		TextView txtKol = (TextView) findViewById(R.id.txtKol);
		
		Typeface tfLight = Typeface.createFromAsset(getAssets(), OswaldLight);
		Typeface tfBold = Typeface.createFromAsset(getAssets(), OswaldBold);
	
		txtFavourites.setTypeface(tfBold);
		txtAlla.setTypeface(tfLight);
		txtHubert.setTypeface(tfLight);
		txtTobias.setTypeface(tfLight);
		txtTina.setTypeface(tfLight);
		txtOpeyemi.setTypeface(tfLight);
		txtTim.setTypeface(tfLight);
		txtKol.setTypeface(tfLight);
		
		 // Starts on each creation of this activity, so the incoming call comes 10 s after this
		 // screen is created.
		 countDownTimer = new MyCountDownTimer(startTime, interval);
		 countDownTimer.start();
		                
		
	      View viewAlla = findViewById(R.id.viewAlla);

	      viewAlla.setOnClickListener(new View.OnClickListener() {
	          @Override
	          public void onClick(View view) {
	              goCalling("ABLA", "CALLING");
	          }
	      });
	      
			View viewTim = findViewById(R.id.viewTim);

		      viewTim.setOnClickListener(new View.OnClickListener() {
		          @Override
		          public void onClick(View view) {
		              goCalling("TIM", "CALLING");
		          }
		      });

			View viewHubert = findViewById(R.id.viewHubert);

		      viewHubert.setOnClickListener(new View.OnClickListener() {
		          @Override
		          public void onClick(View view) {
		              goCalling("HUBERT", "CALLING");
		          }
		      });
		      
				View viewTobias = findViewById(R.id.viewTobias);

			      viewTobias.setOnClickListener(new View.OnClickListener() {
			          @Override
			          public void onClick(View view) {
			              goCalling("TOBIAS", "CALLING");
			          }
			      });
			      
					View viewOpeyemi = findViewById(R.id.viewOpeyemi);

				      viewOpeyemi.setOnClickListener(new View.OnClickListener() {
				          @Override
				          public void onClick(View view) {
				              goCalling("OPEYEMI", "CALLING");
				          }
				      });
				      
						View viewTina = findViewById(R.id.viewTina);

					      viewTina.setOnClickListener(new View.OnClickListener() {
					          @Override
					          public void onClick(View view) {
					              goCalling("TINA", "CALLING");
					          }
					      });
					      
							View viewKol = findViewById(R.id.viewKol);

						      viewKol.setOnClickListener(new View.OnClickListener() {
						          @Override
						          public void onClick(View view) {
						        	  // Set before goCalling so no close broadcast is sent for a
						        	  // call the user chose.
						        	  isKolSpeaking = true;
						              goCalling("KOL", "CALLING");
						          }
						      });
						      
								ImageView imgCross = (ImageView) findViewById(R.id.imgCross);

								imgCross.setOnClickListener(new View.OnClickListener() {
									  @Override
							          public void onClick(View view) {
							       		// Closing the list runs onDestroy, which cancels the
							       		// timer, so no incoming call follows.
							       		finish();
								}
						      });
							

	}
	
	 
	@Override
	protected void onDestroy() {
		countDownTimer.cancel();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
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

	public void goCalling(String person, String incoming) {
		
		// Only the "KOL" key cancels the countdown; other contacts leave it running, so the
		// incoming call can still arrive while their call screen is open.
		if (person == "KOL") {
			countDownTimer.cancel();
			if (!isKolSpeaking) {
				// Matches the IntentFilter registered by CallingActivity, so a call screen still
				// open for another contact finishes before the new one starts.
				Intent myIntent = new Intent(ACTION_CLOSE);
				sendBroadcast(myIntent);
			}
		} 
		
		// PERSON and INCOMING are the extras CallingActivity.onCreate reads to choose the picture
		// and the outgoing or incoming branch.
		Intent intent = new Intent(this, CallingActivity.class);
		intent.putExtra(PERSON, person);
		intent.putExtra(INCOMING, incoming);
		startActivity(intent);
	}
	
	class FirstReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Favourites.ACTION_CLOSE)) {
				finish();
			}
		}
	}
	
	 /**
	  * Fires the automatic incoming call once the countdown reaches zero.
	  */
	 public class MyCountDownTimer extends CountDownTimer {
	        public MyCountDownTimer(long startTime, long interval) {
	            super(startTime, interval);
	        }

	       
	        @Override
	        public void onFinish() {
	        	goCalling("KOL", "INCOMING");   // closes a call screen still open
        		// The flag is set only after goCalling, so the close broadcast still goes out for
        		// this automatic call while later "KOL" calls skip it.
        		isKolSpeaking = true;
				countDownTimer.cancel();
	        }

	        @Override
	        public void onTick(long millisUntilFinished) {

	        }
	    }
	
}
