/*
 * Checks CallingActivity's timed call screen by creating it from an intent that names a person and
 * a call kind. Each test then advances the main looper's clock and reads the text views, the
 * background drawable and the audio state. The ring and voice players are private fields read by
 * reflection as "ring" and "mp", so those names must match the activity. Outgoing calls ring for 4
 * s, after which one contact plays the voice and the other gets an unavailable screen that closes
 * the activity. Incoming calls vibrate and wait for the phone button or for 4 s.
 */
package com.tallavex.waitforme2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CallingActivityTest {

    @Before
    public void hostKnowsTheMedia() {
        // Gives every media source a 60000 ms duration and no preparation delay, so the shadow
        // player can prepare whatever the activity loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private static ActivityController<CallingActivity> callScreen(String person, String incoming) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallingActivity.class)
                .putExtra(Favourites.PERSON, person)
                .putExtra(Favourites.INCOMING, incoming);
        // Only create() runs: the activity is not started or resumed, and the clock counts from
        // creation.
        return Robolectric.buildActivity(CallingActivity.class, intent).create();
    }

    private static CallingActivity call(String person, String incoming) {
        return callScreen(person, incoming).get();
    }

    private static MediaPlayer player(CallingActivity activity, String name) {
        // Reads a private field by name, so a renamed field in the activity breaks this at run
        // time.
        return ReflectionHelpers.getField(activity, name);
    }

    private static boolean playsVoice(CallingActivity activity) {
        MediaPlayer voice = player(activity, "mp");
        // Playing alone is not enough: the source must also be the voice resource and not the
        // ring.
        return voice.isPlaying() && shadowOf(voice).getSourceResId() == R.raw.voice;
    }

    private static int background(CallingActivity activity) {
        // Compares the resource id that the background drawable was built from.
        return shadowOf(activity.findViewById(R.id.imageBackground).getBackground()).getCreatedFromResId();
    }

    @Test
    public void unavailableContactRingsThenShowsUnavailableOnRedAndHangsUp() {
        CallingActivity activity = call("TIM", "CALLING");
        assertEquals("CALLING", ((TextView) activity.findViewById(R.id.txtMiddle)).getText().toString());
        assertEquals("TIM", ((TextView) activity.findViewById(R.id.txtName)).getText().toString());
        assertTrue(player(activity, "ring").isPlaying());

        // At 3 s the screen still shows CALLING, so the change comes between 3 and 4 s.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("CALLING", ((TextView) activity.findViewById(R.id.txtMiddle)).getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("UNAVAILABLE", ((TextView) activity.findViewById(R.id.txtMiddle)).getText().toString());
        // A red background and a stopped ring mark the unavailable state.
        assertEquals(R.drawable.phone_bg_red, background(activity));
        assertFalse(player(activity, "ring").isPlaying());

        // the UNAVAILABLE animation moves the host's clock on: the call is over 2 s later at most
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callingKolRingsThenPlaysHisVoice() {
        CallingActivity activity = call("KOL", "CALLING");
        assertTrue(player(activity, "ring").isPlaying());
        assertFalse(playsVoice(activity));

        // After 4 s the ring stops and the voice starts, and unlike the unavailable case the
        // activity stays open.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(player(activity, "ring").isPlaying());
        assertTrue(playsVoice(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void incomingCallVibratesShowsGreenAndAnswersOnThePhoneButton() {
        CallingActivity activity = call("KOL", "INCOMING");
        assertEquals("INCOMING", ((TextView) activity.findViewById(R.id.txtMiddle)).getText().toString());
        assertEquals(R.drawable.phone_bg_green, background(activity));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The incoming call vibrates for 1000 ms, as the vibrator shadow records.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        assertFalse(playsVoice(activity));

        // Answering plays the voice at once and returns the background to the plain phone image.
        activity.findViewById(R.id.btnPhone).performClick();
        assertTrue(playsVoice(activity));
        assertEquals(R.drawable.phone_bg, background(activity));
    }

    @Test
    public void leavingTheCallScreenRestoresTheAudioModeAndNothingPlaysLater() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        ActivityController<CallingActivity> controller = callScreen("KOL", "INCOMING");
        CallingActivity activity = controller.get();
        MediaPlayer voice = player(activity, "mp");
        // Creating the screen switches the system audio mode to MODE_IN_CALL.
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());

        // Tearing the activity down restores MODE_NORMAL.
        controller.pause().stop().destroy();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Once the 4 s delay has passed, the voice player is the same object and the mode is still
        // normal, so no timed step replaced the player or changed the mode after destroy.
        assertSame(voice, player(activity, "mp"));
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void unansweredIncomingCallPlaysTheVoiceAfterFourSeconds() {
        CallingActivity activity = call("KOL", "INCOMING");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Without a button press, the voice starts only once 4 s have passed.
        assertFalse(playsVoice(activity));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(playsVoice(activity));
    }
}
