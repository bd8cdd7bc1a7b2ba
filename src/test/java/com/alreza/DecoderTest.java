/*
 * Exercises the singleton Decoder under Robolectric through a RecordingListener that logs each
 * callback as a string. The tests check its state flags, its licence-token checks, its engine
 * connections and how heard codewords are delivered. Every test shares the one Decoder, so setUp
 * and tearDown return it to idle and keep exactly one recording listener registered while a test
 * runs. Codewords are fed in with Microphone.hear. Licensed behaviour is reached by authorising
 * the engine and giving AudioDecoder a token directly, because the bundled token is refused in
 * these tests. Callbacks that arrive on another thread are checked by polling a blocking queue
 * with a timeout.
 */
package com.alreza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alreza.log.LogCatLogger;
import com.alreza.log.Logger;
import com.alreza.triggerengine.Codeword;
import com.alreza.triggerengine.ITriggerEngine;
import com.alreza.triggerengine.ITriggerEngineListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DecoderTest {

    /** What a DecoderListener was told, in order. */
    static class RecordingListener implements DecoderListener, ITriggerEngineListener {
        /**
         * Each callback is appended as text such as "failed: <error>", so a test can compare the
         * whole sequence with one List equality.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());
        /**
         * Codewords are kept whole so that tests can read both their codeword value and their
         * timestamp.
         */
        final List<Codeword> codewords = new ArrayList<>();

        @Override public void onDecoderStartedListening() { calls.add("listening"); }
        @Override public void onDecoderIdle() { calls.add("idle"); }
        @Override public void onDecoderFailed(String error, Date time) { calls.add("failed: " + error); }
        @Override public void onDecoderConfidenceChanged(DecoderConfidence confidence) { calls.add("confidence: " + confidence); }
        @Override public void onCodewordReceived(Codeword cw) { codewords.add(cw); }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * getInstance returns one shared object, so state left by one test is seen by the next; setUp
     * and tearDown exist to undo that.
     */
    private final Decoder decoder = Decoder.getInstance();
    private final RecordingListener listener = new RecordingListener();

    @Before
    public void setUp() {
        // Giving the context again on each run also makes the decoder re-check any stored token,
        // as storedTokenIsCheckedWhenTheDecoderGetsItsContext shows.
        decoder.setApplicationContext(app);
        // Stopping before registering keeps any idle report from a decoder left running out of the
        // record, so each test's list starts empty.
        decoder.stopDecoding();
        decoder.registerListener(listener);
    }

    @After
    public void tearDown() {
        // Unregistering first keeps the final stopDecoding's idle report out of this listener and
        // stops later tests from recording into it.
        decoder.unRegisterListener(listener);
        decoder.stopDecoding();
    }

    /**
     * Reads the Token.json asset whole: the \A delimiter matches only at the start of input, so
     * next() returns the entire stream, and an empty asset would make next() throw
     * NoSuchElementException.
     */
    static String bundledToken() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("Token.json")) {
            return new Scanner(in).useDelimiter("\\A").next();
        }
    }

    @Test
    public void startAndStopReachTheListenersAndTheState() {
        decoder.startDecoding();
        assertTrue(decoder.isListening());
        assertFalse(decoder.isIdle());
        decoder.stopDecoding();
        assertTrue(decoder.isIdle());
        assertFalse(decoder.hasFailed());
        // There is exactly one report per transition: starting adds "listening" and stopping adds
        // "idle".
        assertEquals(List.of("listening", "idle"), listener.calls);

        decoder.unRegisterListener(listener);
        decoder.startDecoding();
        // Once the listener is unregistered it is told nothing, so the count stays at the two
        // entries above.
        assertEquals(2, listener.calls.size());
    }

    @Test
    public void decoderWithoutAUsableSampleRateFailsToStart() {
        // With no sample rates on offer, starting fails instead of listening; the finally block
        // restores 256 so that later tests on the shared AudioDecoder can start.
        AudioDecoder.getInstance().setAvailableSampleRates(0);
        try {
            decoder.startDecoding();
            assertTrue(decoder.hasFailed());
            assertFalse(decoder.isListening());
        } finally {
            AudioDecoder.getInstance().setAvailableSampleRates(256);
        }
        // The failure is the only report, and no "listening" comes before it.
        assertEquals(List.of("failed: No usable sample rate for recording audio"), listener.calls);
    }

    @Test
    public void pluginFilesFollowTheExternalStorageAsItIsMountedAndEjected() {
        // Robolectric's external storage starts unmounted
        assertEquals("<none>", decoder.getFilePathForPlugin("PLUGIN"));

        // The receiver reacts only after the main looper delivers the broadcast, which is why
        // idleMainLooper runs before each check.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
        ShadowLooper.idleMainLooper();
        assertEquals(app.getExternalFilesDir(null).getAbsolutePath() + "/PLUGIN", decoder.getFilePathForPlugin("PLUGIN"));

        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT, Uri.parse("file:///sdcard")));
        ShadowLooper.idleMainLooper();
        assertEquals("<none>", decoder.getFilePathForPlugin("PLUGIN"));
    }

    @Test
    public void licenceCheckRefusesUnverifiableEmptyAndMalformedTokens() throws Exception {
        // Starting first shows that a refused token also stops a decoder that is listening: "idle"
        // comes before the first failure in the expected list.
        decoder.startDecoding();
        assertFalse(decoder.setToken(bundledToken()));
        assertFalse(decoder.isListening());
        // Empty and truncated JSON each give a different error from an unverifiable signature, so
        // the message tells the three failure paths apart.
        assertFalse(decoder.setToken(""));
        assertFalse(decoder.setToken("{\"licence\": 1"));
        assertEquals(List.of("listening", "idle", "failed: The Token could not be verified",
                "failed: The Token is empty", "failed: The Token could not be parsed"), listener.calls);

        // Cleared so that only the report from the engine connection is compared.
        listener.calls.clear();
        IEngine engine = decoder.connectEngineListener(listener, ITriggerEngine.class);
        // Without a verified token the engine is still handed out, but it is left unauthorised and
        // the listener is told why.
        assertFalse(((Engine) engine).isAuthorised());
        assertEquals(List.of("failed: The token does not allow the required engine"), listener.calls);
    }

    @Test
    public void storedTokenIsCheckedWhenTheDecoderGetsItsContext() throws Exception {
        // The token is stored under DECODER_TOKEN in the DECODER_PREFS file with MODE_PRIVATE (0);
        // commit writes synchronously, so the token is in place before the context is set again.
        app.getSharedPreferences("DECODER_PREFS", 0).edit().putString(DecoderPrivate.DECODER_TOKEN, bundledToken()).commit();
        decoder.setApplicationContext(app);
        // setApplicationContext reads and checks the stored token at once and reports the same
        // verification failure that setToken does.
        assertEquals(List.of("failed: The Token could not be verified"), listener.calls);
    }

    @Test
    public void heardCodewordBehindTheLicenceCheckReachesTheTriggerEngineAndConfidence() throws Exception {
        decoder.setToken(bundledToken());
        Engine engine = (Engine) decoder.connectEngineListener(listener, ITriggerEngine.class);
        // Drops the verification and engine failures reported above, so the last entry checked
        // below is the confidence report.
        listener.calls.clear();
        // past the licence check: what a licensed token would authorise and hand the decoder
        engine.authorise(true);
        AudioDecoder.getInstance().setToken("echoMod licence");
        decoder.startDecoding();

        long before = System.currentTimeMillis();
        // Two codewords are heard at different confidences; both reach the trigger engine, and the
        // confidence callback ends on the later one, High.
        Microphone.hear(42, "TRIGGER", DecoderConfidence.Low.swigValue());
        Microphone.hear(43, "TRIGGER", DecoderConfidence.High.swigValue());
        assertEquals(2, listener.codewords.size());
        assertEquals(43, listener.codewords.get(1).codeword);
        // The codeword timestamp is in wall-clock milliseconds and lies within one second of the
        // time taken just before hearing.
        assertTrue(Math.abs(listener.codewords.get(1).timestamp - before) < 1000);
        assertEquals("confidence: High", listener.calls.get(listener.calls.size() - 1));

        decoder.disconnectFromEngine(listener, engine);
        // After the disconnect a third codeword is not delivered, so the count stays at two.
        Microphone.hear(44, "TRIGGER", DecoderConfidence.High.swigValue());
        assertEquals(2, listener.codewords.size());
    }

    @Test
    public void decouplerRedeliversTheDecodersCallbacksOnItsOwnThread() throws Exception {
        // The blocking queue lets the test wait for callbacks made on the decoupler's thread; poll
        // returns null after 5 s, which fails the comparison.
        LinkedBlockingQueue<String> delivered = new LinkedBlockingQueue<>();
        IAudioDecoderListener target = new IAudioDecoderListener() {
            // Each entry records the thread name, which shows the callback ran on the thread named
            // "decoupler" and not on the caller's.
            @Override public void onStartListening() { delivered.add("listening on " + Thread.currentThread().getName()); }
            @Override public void onStartIdle() { delivered.add("idle on " + Thread.currentThread().getName()); }
            @Override public void onProcessorEvent(String sender, IProcessorEventParamsNative params) {
                delivered.add(sender + " " + ProcessorEventParamsFactory.Create(params).GetParamsDescription());
            }
        };
        // The decoupler attaches to AudioDecoder and runs as a Runnable; as a daemon thread it
        // does not hold the JVM open after the test.
        AudioDecoderListenerDecoupler decoupler = new AudioDecoderListenerDecoupler(AudioDecoder.getInstance(), target);
        Thread thread = new Thread(decoupler, "decoupler");
        thread.setDaemon(true);
        thread.start();
        AudioDecoder.getInstance().setToken("echoMod licence");

        // Events must come out in the order they were produced: listening, then the codeword event
        // with its description, then idle.
        decoder.startDecoding();
        Microphone.hear(7, "TRIGGER", DecoderConfidence.Medium.swigValue());
        decoder.stopDecoding();
        assertEquals("listening on decoupler", delivered.poll(5, TimeUnit.SECONDS));
        assertEquals("TRIGGER codeword 7 for TRIGGER", delivered.poll(5, TimeUnit.SECONDS));
        assertEquals("idle on decoupler", delivered.poll(5, TimeUnit.SECONDS));
        decoder.startDecoding();   // the status the target leaves to its base class did not stop its thread
        assertEquals("listening on decoupler", delivered.poll(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), thread);
        decoupler.finalize();   // unregisters it from the decoder
    }

    @Test
    public void sdkAndDecoderLogLinesReachTheLoggerListener() {
        decoder.startDecoding();
        // The first logcat line tagged AudioDecoder is the start report, logged at INFO level.
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("AudioDecoder").get(0);
        assertEquals(android.util.Log.INFO, logged.type);
        assertEquals("started listening", logged.msg);
        decoder.stopDecoding();

        List<String> lines = Collections.synchronizedList(new ArrayList<>());
        // Swapping the logger listener sends both decoder and SDK log lines into the list; the
        // finally block puts the logcat logger back for the other tests.
        Logger.getInstance().setLoggerListener((tag, params) -> lines.add(params.mLevel + " " + tag + ": " + params.mMessage));
        try {
            decoder.startDecoding();
            Logger.warn("DecoderTest", "a warning");
        } finally {
            Logger.getInstance().setLoggerListener(LogCatLogger.getInstance());
        }
        // Each entry holds the level number, tag and message, so INFO and WARN appear as their Log
        // constants.
        assertTrue(lines.contains(android.util.Log.INFO + " AudioDecoder: started listening"));
        assertTrue(lines.contains(android.util.Log.WARN + " DecoderTest: a warning"));
    }
}
