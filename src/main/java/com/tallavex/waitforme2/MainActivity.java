package com.tallavex.waitforme2;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MainActivity extends Activity implements DecoderListener, ITriggerEngineListener, ITokenUpdateListener {
	private String tag = "waitforme2";

	private TextView textView;
	private TextView confidenceText;
	private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
	private SimpleDateFormat dateSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm z");

	private Decoder mDecoder = null;
	private ImageView confidenceImage;

	// Message types passed from the decoder callbacks to the UI handler

	private final int msgTypeMessage = 0;
	private final int msgTypeCodeword = 1;
	private final int msgTypeConfidence = 2;
	private final int msgTypeFailed = 3;
	private final int msgTokenUpdated = 4;

	private String mTokenFileName = "Token.json"; // The filename that token data is stored in
	private ITriggerEngine triggerEngine = null;

	// Receives messages from the decoder callback functions, which run on
	// another thread, and updates the user interface on the UI thread
	private Handler uiUpdateHandler = new Handler() {
		public void handleMessage(Message msg) {
			String newText;
			switch (msg.what) {
			case msgTypeMessage:
				// String message received from decoder
				// Append current date and time, then print it along with previous messages
				newText = sdf.format(new Date()) + " " + (String) msg.obj;
				newText += "\n" + textView.getText().toString();
				textView.setText(newText);
				break;
			case msgTypeCodeword:
				// Codeword received from decoder
				Codeword cw = (Codeword) msg.obj;

				// Append codeword text and timestamp, then print it along with previous messages
				newText = sdf.format(new Date(cw.timestamp)) + " Codeword : " + cw.codeword;
				newText += "\n" + textView.getText().toString();
				textView.setText(newText);
				break;
			case msgTypeConfidence:
				// Confidence update received from decoder
				updateDecoderConfidence((DecoderConfidence) msg.obj);
				break;
			case msgTypeFailed:
				// Error message received from decoder
				// Append current date and time, then print it along with previous messages
				newText = sdf.format(new Date()) + " Error : " + (String) msg.obj + "\n"
						+ textView.getText().toString();
				textView.setText(newText);
				
				// Show error message as a toast 
				Toast.makeText(MainActivity.this, "Error : " + (String) msg.obj, 
					       Toast.LENGTH_SHORT).show();
				
				break;
			case msgTokenUpdated:
				newText = sdf.format(new Date()) + (String) msg.obj + "\n" + textView.getText().toString();
				textView.setText(newText);
			}
		}
	};

	// Called when app starts up
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		textView = (TextView) findViewById(R.id.textView);
		confidenceText = (TextView) findViewById(R.id.confidenceText);
		confidenceImage = (ImageView) findViewById(R.id.confidenceImage);
		textView.setMovementMethod(new ScrollingMovementMethod());

		// Get the Decoder, pass it the ApplicationContext object,
		// and register this object as a listener
		mDecoder = Decoder.getInstance();
		mDecoder.setApplicationContext(getApplicationContext());
		mDecoder.registerListener(this);


		try {
            mDecoder.setToken(readTokenFromFile(mTokenFileName));
        } catch (Exception ex) {
            uiUpdateHandler.sendMessage(uiUpdateHandler.obtainMessage(msgTypeFailed,
                    ex.getMessage()));
        }
		
		triggerEngine = (ITriggerEngine) mDecoder.connectEngineListener(this, ITriggerEngine.class);

        if(triggerEngine == null) {
            uiUpdateHandler.sendMessage(uiUpdateHandler.obtainMessage(msgTypeFailed,
                    "Failed to connect to Trigger Engine"));
        }

		// Set the decoder confidence image to blank
		updateDecoderConfidence(DecoderConfidence.Invalid);

		// Start decoding audio
		mDecoder.startDecoding();
		
	}

	@Override
	public void onDestroy() {

        if (triggerEngine != null) {
			mDecoder.disconnectFromEngine(this, triggerEngine);
		}
		mDecoder.stopDecoding();
		mDecoder.unRegisterListener(this);
		mDecoder = null;
		super.onDestroy();
	}

	/**
	 * Implementation of interface functions in DecoderListener fired from the Decoder object. These
	 * functions fire when conditions change within the decoder
	 *  onCodewordReceived : Called by the decoder when a codeword is received onDecoderFailed : Called
	 * by the decoder when decode fails onDecoderIdle : Called by the decoder when decoder goes from
	 * listening to idle onDecoderStartedListening : Called by the decoder when decoder starts
	 * listening
	 */
	@Override
	public void onCodewordReceived(Codeword codeword) {
		// the library calls this function on a different thread
		// thus we pass all information to the UI thread using the message passing
		// model
		uiUpdateHandler.sendMessage(uiUpdateHandler.obtainMessage(msgTypeCodeword, codeword));
	}

	@Override
	public void onTokenUpdated(String tokenId, Date startDate, Date endDate, long ttl) {

        dateSDF.setTimeZone(TimeZone.getTimeZone("UTC"));  //Convert to UTC
        String tokenUpdateString = "Token updated to " + tokenId + ";\r\n\tstart: "
                + dateSDF.format(startDate) + "\r\n\tend: " + dateSDF.format(endDate)
                + "\r\n\tttl:" + ttl;

        uiUpdateHandler.sendMessage(uiUpdateHandler.obtainMessage(msgTokenUpdated, tokenUpdateString));
    }

    private void updateDecoderConfidence(DecoderConfidence decoderConfidence) {
        if (decoderConfidence != null) {
            if (decoderConfidence == DecoderConfidence.Invalid) {
                confidenceText.setText("Invalid");
                AnimationDrawable iAnimation = (AnimationDrawable) confidenceImage.getBackground(); // get the animation object
                if (iAnimation != null) {
                    if (iAnimation.isRunning()) {
                        iAnimation.stop();
                    }
                }
                confidenceImage.setBackgroundResource(0);
            } else {

                if (decoderConfidence == DecoderConfidence.High) {
                    confidenceText.setText("High");
                    confidenceImage.setBackgroundResource(R.anim.i_anim_3);
                } else if (decoderConfidence == DecoderConfidence.Medium) {
                    confidenceText.setText("Medium");
                    confidenceImage.setBackgroundResource(R.anim.i_anim_2);
                } else if (decoderConfidence == DecoderConfidence.Low) {
                    confidenceText.setText("Low");
                    confidenceImage.setBackgroundResource(R.anim.i_anim_1);
                } else {
                    confidenceText.setText("Unknown");
                    confidenceImage.setBackgroundResource(R.anim.i_anim_1);
                }

                AnimationDrawable iAnimation = (AnimationDrawable) confidenceImage.getBackground(); // get the animation object
                if (iAnimation != null) {
                    if (!iAnimation.isRunning()) {
                        iAnimation.start();
                    }
                }
            }
        }
	}

	public String readTokenFromFile(String tokenFileName) throws IOException {
		String TOKENTEXT = "empty";
		try {
			InputStream is = getResources().getAssets().open(tokenFileName);
			int size = is.available();
			// Read the entire asset into a local byte buffer.
			byte[] buffer = new byte[size];
			is.read(buffer);
			// Convert to a string.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			baos.write(buffer);
			TOKENTEXT = baos.toString();
			baos.close();
			
			is.close();

			
		} catch (IOException ex) {
			Log.e(tag, "Failed to open token file: " + ex.getMessage());
		}

		return TOKENTEXT;
	}
	@Override
	public void onDecoderFailed(String error, Date time) {
		// the library calls this function on a different thread
		// so the failure is passed to the UI thread using the message passing model
        uiUpdateHandler.sendMessage(uiUpdateHandler.obtainMessage(msgTypeFailed, error));
	}

	@Override
	public void onDecoderConfidenceChanged(DecoderConfidence decoderConfidence) {
		// the library calls this function on a different thread
		// thus we pass all information to the UI thread using the message passing
		// model
        uiUpdateHandler.sendMessage(uiUpdateHandler.obtainMessage(msgTypeConfidence, decoderConfidence));
	}

	@Override
	public void onDecoderStartedListening() {
		// the library calls this function on a different thread
		// so the event is passed to the UI thread using the message passing model
        uiUpdateHandler.sendMessage(uiUpdateHandler.obtainMessage(msgTypeMessage,
                "Decoder has started listening"));
	}

	@Override
	public void onDecoderIdle() {
		// the library calls this function on a different thread
		// so the event is passed to the UI thread using the message passing model
        uiUpdateHandler.sendMessage(uiUpdateHandler.obtainMessage(msgTypeMessage,
                "Decoder is idle"));
	} 
}
