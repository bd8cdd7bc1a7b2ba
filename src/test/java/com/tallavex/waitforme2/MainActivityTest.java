/*
 * Robolectric tests of MainActivity's console text and confidence indicator. They call the
 * activity's decoder callbacks directly and flush the main looper after each call, so posted UI
 * updates are in place before each assertion. Each test builds its own controller, runs the full
 * lifecycle through start, and destroys it in tearDown.
 */
package com.tallavex.waitforme2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alreza.Decoder;
import com.alreza.DecoderConfidence;
import com.alreza.triggerengine.Codeword;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit creates a new instance for each test, so every test gets a fresh, unstarted
     * controller.
     */
    private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    @After
    public void tearDown() {
        controller.destroy();
    }

    private MainActivity start() {
        MainActivity activity = controller.setup().get();
        // Creation posts console lines to the main looper; idling shows them before any assertion
        // runs.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String console(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void consoleShowsListeningLicenceErrorsCodewordsAndIdle() {
        MainActivity activity = start();
        assertTrue(console(activity).contains("Decoder has started listening"));
        // the bundled Token.json is not signed by the vendor
        assertTrue(console(activity).contains("Error : The Token could not be verified"));
        assertTrue(console(activity).contains("Error : The token does not allow the required engine"));
        // The same error that reaches the console is also shown as a toast.
        assertTrue(ShadowToast.showedToast("Error : The token does not allow the required engine"));

        long when = new Date().getTime();
        activity.onCodewordReceived(new Codeword(42, when));
        ShadowLooper.idleMainLooper();
        // startsWith shows that the newest line goes at the top of the console. It shows the
        // codeword's own timestamp, formatted as HH:mm:ss in the default time zone, then "
        // Codeword : 42".
        assertTrue(console(activity).startsWith(new SimpleDateFormat("HH:mm:ss").format(new Date(when)) + " Codeword : 42\n"));

        // The start is the epoch and the end is 86400000 ms later, one day; in UTC they print as
        // 1970-01-01 00:00 and 1970-01-02 00:00, followed by the ttl of 3600.
        activity.onTokenUpdated("token-2", new Date(0), new Date(86400000L), 3600);
        ShadowLooper.idleMainLooper();
        assertTrue(console(activity).contains("Token updated to token-2;\r\n\tstart: 1970-01-01 00:00 UTC\r\n\tend: 1970-01-02 00:00 UTC\r\n\tttl:3600\n"));

        // Stopping the shared decoder singleton comes back to the activity as a callback that
        // writes the idle line.
        Decoder.getInstance().stopDecoding();
        ShadowLooper.idleMainLooper();
        assertTrue(console(activity).contains(" Decoder is idle\n"));
    }

    @Test
    public void confidenceIndicatorShowsEachLevelWithItsAnimation() {
        MainActivity activity = start();
        TextView confidenceText = activity.findViewById(R.id.confidenceText);
        ImageView confidenceImage = activity.findViewById(R.id.confidenceImage);
        assertEquals("Invalid", confidenceText.getText().toString());
        assertNull(confidenceImage.getBackground());

        DecoderConfidence[] levels = {DecoderConfidence.Low, DecoderConfidence.Medium, DecoderConfidence.High};
        String[] texts = {"Low", "Medium", "High"};
        // Expected frame counts are paired with levels by index: Low has 4, Medium 3, High 2.
        int[] frames = {4, 3, 2};
        for (int i = 0; i < levels.length; i++) {
            activity.onDecoderConfidenceChanged(levels[i]);
            ShadowLooper.idleMainLooper();
            assertEquals(texts[i], confidenceText.getText().toString());
            AnimationDrawable animation = (AnimationDrawable) confidenceImage.getBackground();
            assertEquals(frames[i], animation.getNumberOfFrames());
            assertTrue(animation.isRunning());
        }

        // Keeps the High animation because Invalid clears the background to null; the saved
        // reference is the only way to check that the animation was stopped.
        AnimationDrawable running = (AnimationDrawable) confidenceImage.getBackground();
        activity.onDecoderConfidenceChanged(DecoderConfidence.Invalid);
        ShadowLooper.idleMainLooper();
        assertEquals("Invalid", confidenceText.getText().toString());
        assertEquals(false, running.isRunning());
        assertNull(confidenceImage.getBackground());
    }
}
