/*
 * Robolectric tests of MyActivity, the start screen. They cover its ticking clock, pulsing black
 * view and listening decoder, and the sequence a heard codeword sets off: Favourites opens after
 * about nine seconds with a one-second vibration, the SMS icon appears about two minutes later,
 * and the video icon ten seconds after that. They also cover the SMS, video and about icons, which
 * open their screens. openedAgo moves the private openingDate field back in time, so the clock
 * text can be checked for any elapsed time.
 */
package com.tallavex.waitforme2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.alreza.AudioDecoder;
import com.alreza.Decoder;
import com.alreza.DecoderConfidence;
import com.alreza.Microphone;
import com.alreza.triggerengine.internal.TriggerEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    private ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class);

    @After
    public void tearDown() {
        // clockStopsTickingOnceTheScreenIsDestroyed destroys the activity itself, so tearDown
        // destroys only what is still alive.
        if (!controller.get().isDestroyed()) controller.destroy();
    }

    private MyActivity start() {
        return controller.setup().get();
    }

    private static String clock(Activity activity) {
        return ((TextView) activity.findViewById(R.id.textClock)).getText().toString();
    }

    private static void openedAgo(MyActivity activity, long millis) {
        // Sets openingDate to now minus millis through reflection; the next clock update computes
        // from that shifted start.
        ReflectionHelpers.setField(activity, "openingDate", new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void startScreenTicksItsClockPulsesAndListens() throws Exception {
        MyActivity activity = start();

        TextView txtBerlin = activity.findViewById(R.id.txtBerlin);
        // A custom typeface is set on the Berlin text, so it no longer matches the default.
        assertNotSame(Typeface.DEFAULT, txtBerlin.getTypeface());
        assertNotNull(activity.findViewById(R.id.blackView).getAnimation());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.viewSms).getVisibility());
        assertTrue(Decoder.getInstance().isListening());

        // 5 minutes and 0.5 s elapsed, less four minutes, leaves 1 minute 0.5 s, which shows as
        // "00:01".
        openedAgo(activity, TimeUnit.MINUTES.toMillis(5) + 500);
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        // Polls for up to 5 s of real time, sleeping and then flushing the looper, because the
        // tick that updates the clock comes from real waiting and not from advancing the looper.
        while (!clock(activity).equals("00:01") && System.nanoTime() < deadline) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("00:01", clock(activity));
    }

    @Test
    public void clockStopsTickingOnceTheScreenIsDestroyed() throws Exception {
        MyActivity activity = start();
        controller.pause().stop().destroy();

        Thread.sleep(1500);   // a tick under way at the destroy still ends
        ShadowLooper.idleMainLooper();
        TextView txtClock = activity.findViewById(R.id.textClock);
        // Writes a sentinel value: any tick after the destroy would overwrite it, so if it
        // survives 2.5 s, the clock has stopped.
        txtClock.setText("--:--");
        Thread.sleep(2500);
        ShadowLooper.idleMainLooper();
        assertEquals("--:--", clock(activity));
    }

    @Test
    public void clockShowsOpeningTimeLessFourMinutes() {
        MyActivity activity = start();
        // Shown is elapsed time less four minutes, as hours:minutes wrapping around midnight. For
        // example, 1.5 s minus 240 s gives 23:56:01.5, which shows as "23:56"; 181.5 s gives
        // 23:59:01.5, which shows as "23:59"; and 240.5 s gives 00:00:00.5, which shows as
        // "00:00".
        long[] openedMillisAgo = {1500, 59500, 181500, 240500};
        String[] shown = {"23:56", "23:56", "23:59", "00:00"};
        for (int i = 0; i < shown.length; i++) {
            openedAgo(activity, openedMillisAgo[i]);
            // updateTime is called directly, so each case reads the new openingDate without
            // waiting for a tick.
            activity.updateTime();
            assertEquals(shown[i], clock(activity));
        }
    }

    @Test
    public void heardCodewordOpensFavouritesThenShowsSmsAndVideo() {
        MyActivity activity = start();
        // past the licence check, as a licensed token would do: authorise the trigger engine
        // that MyActivity connected to, and hand the decoder its echoMod licence
        TriggerEngine.getInstance().authorise(true);
        AudioDecoder.getInstance().setToken("echoMod licence");

        Microphone.hear(42, "TRIGGER", DecoderConfidence.High.swigValue());
        // Hearing a licensed codeword makes the decoder stop listening.
        assertFalse(Decoder.getInstance().isListening());

        // Favourites must start after 8 s and no later than 9 s, together with a 1000 ms
        // vibration.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Favourites.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());

        View viewSms = activity.findViewById(R.id.viewSms);
        View viewVideo = activity.findViewById(R.id.viewVideo);
        // Counted from the codeword, the SMS icon is still hidden at 131 s and visible at 132 s,
        // with an animation. At the same moment MyActivity is started again.
        ShadowLooper.idleMainLooper(122, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, viewSms.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, viewSms.getVisibility());
        assertNotNull(viewSms.getAnimation());
        assertEquals(MyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Ten seconds after the SMS icon appears, the video icon shows and the SMS icon is hidden
        // again.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, viewVideo.getVisibility());
        assertEquals(View.INVISIBLE, viewSms.getVisibility());
    }

    @Test
    public void codewordWithoutLicenceIsIgnored() {
        MyActivity activity = start();
        AudioDecoder.getInstance().setToken("echoMod licence");

        // MyActivity's setToken left the trigger engine unauthorised
        Microphone.hear(42, "TRIGGER", DecoderConfidence.High.swigValue());
        // Without the authorise call, the codeword has no effect: the decoder keeps listening and
        // nothing starts within 10 s.
        assertTrue(Decoder.getInstance().isListening());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void smsIconOpensSmsScreenAndItsCrossClosesIt() {
        MyActivity activity = start();
        activity.findViewById(R.id.viewSms).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmsActivity.class.getName(), intent.getComponent().getClassName());

        // The SMS screen is built from the very intent MyActivity started, so any extras it
        // carries reach it.
        SmsActivity sms = Robolectric.buildActivity(SmsActivity.class, intent).setup().get();
        sms.findViewById(R.id.imgCross).performClick();
        assertTrue(sms.isFinishing());
    }

    @Test
    public void videoIconOpensVideoScreenPlayingTheVideo() {
        MyActivity activity = start();
        activity.findViewById(R.id.viewVideo).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());

        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.videoPlayerView));
        assertEquals("android.resource://com.tallavex.waitforme2/" + R.raw.video, player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void aboutOpensAboutScreenAndItsCrossClosesIt() {
        MyActivity activity = start();
        activity.findViewById(R.id.txtAbout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        about.findViewById(R.id.imgCross).performClick();
        assertTrue(about.isFinishing());
    }
}
