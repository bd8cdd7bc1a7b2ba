/*
 * Drives the event, plugin, analytics and heartbeat engines through the shared Decoder, collecting
 * every listener callback as text in one Recorder and comparing the whole list. setUp leaves the
 * decoder listening with a token handed to AudioDecoder directly, and licensed connects an engine
 * and authorises it as a verified token would. Sound is simulated with Microphone.hear and
 * hearData. The main looper is drained or advanced so that posted callbacks and timers run before
 * each check. The NTP test runs a one-shot UDP server on loopback and reads the measured clock
 * offset back from the log.
 */
package com.alreza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alreza.analyticsengine.IAnalyticsEngine;
import com.alreza.analyticsengine.IAnalyticsEngineListener;
import com.alreza.eventengine.EventEngineEvent;
import com.alreza.eventengine.IEventEngine;
import com.alreza.eventengine.IEventEngineListener;
import com.alreza.eventengine.ResponseJsonParseFail;
import com.alreza.eventengine.ResponseOK;
import com.alreza.eventengine.ResponseXmlParseFail;
import com.alreza.heartbeatengine.IHeartbeatEngine;
import com.alreza.heartbeatengine.internal.HeartbeatEngine;
import com.alreza.log.LogCatLogger;
import com.alreza.log.Logger;
import com.alreza.pluginengine.IPluginEngine;
import com.alreza.pluginengine.IPluginEngineListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    /** Everything the engines tell their listeners, as text, in order. */
    static class Recorder implements IEventEngineListener, IPluginEngineListener, IAnalyticsEngineListener {
        final List<String> heard = Collections.synchronizedList(new ArrayList<>());

        @Override public void onEventEngineEvent(EventEngineEvent event) {
            // Events without an id, such as EventSync and EventSequenceEnd in these tests, are
            // recorded by class name alone.
            heard.add(event.getClass().getSimpleName() + (event.id == null ? "" : " " + event.id));
        }
        @Override public void onDataReceived(Map<String, IEventParamsObject> data) {
            StringBuilder entries = new StringBuilder("data");
            data.forEach((key, value) -> {
                // Each value is unwrapped from EventParamsObject and recorded with its runtime
                // class, so the test sees both the value and the boxed type the engine chose.
                Object v = ((EventParamsObject<?>) value).getValue();
                entries.append(' ').append(key).append('=').append(v).append(':').append(v.getClass().getSimpleName());
            });
            heard.add(entries.toString());
        }
        @Override public void onLevelMeasured(short level) { heard.add("level " + level); }
        @Override public void onProcessorStatusChanged(String engineId, IProcessorStatusParams status) {
            heard.add("status " + status.GetDescription());
        }
        @Override public void onAudioSupport(int maxInputLevel) { heard.add("audio " + maxInputLevel); }
        @Override public void onProcessorEvent(String engineId, IProcessorEventParams params) {
            // Codeword events are recorded by their message and other event kinds by their
            // description text.
            heard.add("event " + engineId + " " + (params instanceof CodewordEventParams ? ((CodewordEventParams) params).mMsg : params.GetParamsDescription()));
        }
    }

    /**
     * Going by its comment, the sync falls at 20268 ms, so the sequences' events timed at 20.3 s
     * and later lie just past that sync time.
     */
    private static final long SYNC_CODEWORD = 0x7C00;   // sync time 2 * 10080 + 108 ms

    private final Decoder decoder = Decoder.getInstance();
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        decoder.setApplicationContext(RuntimeEnvironment.getApplication());
        // The bundled token is refused, but because it is set before startDecoding the decoder
        // stays listening; in DecoderTest the same refusal stops a decoder that is already
        // listening.
        decoder.setToken(DecoderTest.bundledToken());
        decoder.startDecoding();
        // Handing AudioDecoder a token directly lets decoding go ahead without a verified licence.
        AudioDecoder.getInstance().setToken("echoMod licence");
    }

    @After
    public void tearDown() {
        decoder.stopDecoding();
    }

    /** The engine of the given type with the recorder connected, authorised as a licensed token would. */
    private <T extends IEngine> T licensed(Class<T> type) {
        // connectEngineListener returns an engine even without a verified token; authorise(true)
        // and an empty parameter object give it the state a licensed token would.
        Engine engine = (Engine) decoder.connectEngineListener(recorder, type);
        engine.authorise(true);
        engine.setEngineParameters(new JSONObject());
        // type.cast throws ClassCastException if the connected engine does not implement the
        // requested interface.
        return type.cast(engine);
    }

    private IEventEngine eventEngine() {
        IEventEngine engine = licensed(IEventEngine.class);
        // Stopping the engine and draining the main looper lets anything left from earlier state
        // settle before the record is cleared, so each test starts from an empty list.
        engine.stop();
        ShadowLooper.idleMainLooper();
        recorder.heard.clear();
        return engine;
    }

    private void hear(long codeword) {
        // Every heard codeword goes to the EVENT engine at High confidence, and draining the
        // looper delivers whatever the engine posts before the next step.
        Microphone.hear(codeword, "EVENT", DecoderConfidence.High.swigValue());
        ShadowLooper.idleMainLooper();
    }

    private void awaitSequenceEnd() throws InterruptedException {
        // Waits up to 200 × 20 ms, about 4 s, for the sequence to end, draining the looper on each
        // pass.
        for (int i = 0; i < 200 && !recorder.heard.contains("EventSequenceEnd"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The extra 200 ms and drain catch any event fired after the end, which would make the
        // exact-list assertions fail.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void xmlAndJsonSequencesFireTheirTimedEventsOnceEachInOrder() throws Exception {
        IEventEngine engine = eventEngine();
        // The XML description for track 100, with events 4 ms apart, is accepted and answered with
        // ResponseOK.
        assertTrue(engine.registerEventSequence(100, "<events><event id=\"x1\" time=\"20.3\"/><event id=\"x2\" time=\"20.304\"/></events>", 0) instanceof ResponseOK);
        // The JSON events are listed out of time order, j2 at 20.354 before j1 at 20.35, yet they
        // fire as j1 then j2, so the engine orders them by time.
        assertTrue(engine.registerEventSequence(200, "{\"events\": [{\"id\": \"j2\", \"time\": 20.354}, {\"id\": \"j1\", \"time\": 20.35}]}", 0) instanceof ResponseOK);

        // Hearing the track codeword and then the sync gives EventTrack, EventSync, the timed
        // events and EventSequenceEnd, each once.
        hear(100);
        hear(SYNC_CODEWORD);
        awaitSequenceEnd();
        assertEquals(List.of("EventTrack 100", "EventSync", "EventTimed x1", "EventTimed x2", "EventSequenceEnd"), recorder.heard);

        recorder.heard.clear();
        // A second run on the same engine with another track shows that the end of the first
        // sequence leaves the engine ready for the next.
        hear(200);
        hear(SYNC_CODEWORD);
        awaitSequenceEnd();
        assertEquals(List.of("EventTrack 200", "EventSync", "EventTimed j1", "EventTimed j2", "EventSequenceEnd"), recorder.heard);
    }

    @Test
    public void newTrackWhileReadyFiresTheNewTracksEvents() throws Exception {
        IEventEngine engine = eventEngine();
        engine.registerEventSequence(300, "{\"events\": [{\"id\": \"old\", \"time\": 20.3}]}", 0);
        engine.registerEventSequence(400, "{\"events\": [{\"id\": \"new\", \"time\": 20.3}]}", 0);

        // Tracks 300 and 400 are both heard before the sync, and only 400's event fires, so the
        // later track replaces the earlier one even though a single EventTrack is reported.
        hear(300);
        hear(400);
        hear(SYNC_CODEWORD);
        awaitSequenceEnd();
        // Machine passes on a track event only when the event type changes
        assertEquals(List.of("EventTrack 300", "EventSync", "EventTimed new", "EventSequenceEnd"), recorder.heard);
    }

    @Test
    public void aSecondSyncCodewordWhileIdleKeepsItsReverseSyncAnchorForItsOwnTimeout() throws Exception {
        IEventEngine engine = eventEngine();
        engine.registerEventSequence(600, "{\"events\": [{\"id\": \"late\", \"time\": 20.3}]}", 0);

        // The sync is heard first, with no track yet, and is kept as an anchor for a track that
        // arrives later.
        hear(SYNC_CODEWORD);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // At 6 s a second sync is heard; after another 6 s the first anchor is 12 s old and the
        // second is 6 s old.
        hear(SYNC_CODEWORD);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);   // past the first anchor's timeout only
        // The track still syncs and its event fires, so the second anchor's own timeout applies
        // rather than the first's.
        hear(600);
        awaitSequenceEnd();
        assertEquals(List.of("EventTrack 600", "EventSync", "EventTimed late", "EventSequenceEnd"), recorder.heard);
    }

    @Test
    public void malformedSequencesAreRefusedAndTheirTrackIsUnknown() {
        IEventEngine engine = eventEngine();
        // The event element is never closed, so the XML is malformed.
        assertTrue(engine.registerEventSequence(500, "<events><event id=\"x\" time=\"1\"></events>", 0) instanceof ResponseXmlParseFail);
        // Well-formed XML that lacks a time attribute is refused as well.
        assertTrue(engine.registerEventSequence(500, "<events><event id=\"x\"/></events>", 0) instanceof ResponseXmlParseFail);
        // A JSON event with no time gives the JSON-specific failure.
        assertTrue(engine.registerEventSequence(500, "{\"events\": [{\"id\": \"x\"}]}", 0) instanceof ResponseJsonParseFail);

        // Because no attempt registered track 500, hearing it produces nothing at all, not even an
        // EventTrack.
        hear(500);
        assertEquals(List.of(), recorder.heard);
    }

    @Test
    public void pluginEngineHandsOnTheDataTheDecoderHearsWithTheirTypesInOrder() {
        licensed(IPluginEngine.class);
        // One value of each type the plugin data carries, listed in key order.
        String[] keys = {"shown", "score", "ratio", "since", "name"};
        Microphone.hearData("PLUGIN", keys, new Object[] {true, 12, 0.75, 1L << 40, "quiz"});
        // Keys arrive in the order sent, and 1L << 40 = 1099511627776 stays a Long and is not
        // narrowed.
        assertEquals(List.of("data shown=true:Boolean score=12:Integer ratio=0.75:Double since=1099511627776:Long name=quiz:String"), recorder.heard);

        // With decoding stopped, data heard later is dropped, so the record keeps its one entry.
        decoder.stopDecoding();
        Microphone.hearData("PLUGIN", keys, new Object[] {false, 13, 0.5, 1L, "late"});
        assertEquals(1, recorder.heard.size());
    }

    @Test
    public void analyticsEngineHandsOnLevelStatusAudioSupportAndEvents() {
        licensed(IAnalyticsEngine.class);
        // Level and audio support are fed straight into DecoderPrivate's callbacks, not through
        // the microphone.
        DecoderPrivate.getInstance().onLevelMeasured((short) 12);
        DecoderPrivate.getInstance().onAudioSupport(44100);
        Microphone.hear(5, "ANALYTICS", DecoderConfidence.Low.swigValue());
        decoder.stopDecoding();
        // Stopping the decoder adds a final status change whose description says the decoder is
        // idle.
        assertEquals(List.of("level 12", "audio 44100", "event ANALYTICS 5", "status Not listening: the decoder is idle"), recorder.heard);
    }

    @Test
    public void analyticsEngineTakesTheTimeFromTheConfiguredNtpServer() throws Exception {
        IAnalyticsEngine engine = licensed(IAnalyticsEngine.class);
        Map<String, IConfigurationParameter> configuration = new LinkedHashMap<>();
        // Both servers point at loopback; each configuration parameter is built as an anonymous
        // subclass with {}.
        configuration.put("NTPServer", new ConfigurationParameter<String>("NTPServer", "127.0.0.1") {});
        configuration.put("NTPServer2", new ConfigurationParameter<String>("NTPServer2", "127.0.0.1") {});
        decoder.configure(configuration);

        List<String> lines = Collections.synchronizedList(new ArrayList<>());
        // Log lines are captured because the measured offset is reported only through the logger.
        Logger.getInstance().setLoggerListener((tag, params) -> lines.add(tag + ": " + params.mMessage));
        // The socket binds the standard NTP port 123 on loopback; its 5 s receive timeout makes
        // the test fail rather than hang if no request arrives.
        try (DatagramSocket server = new DatagramSocket(123, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(5000);
            engine.startUpdateNTPInfo();
            answerOneHourAhead(server);
            // Waits up to 250 × 20 ms, about 5 s, for the AudioDecoder log line that reports the
            // NTP time.
            for (int i = 0; i < 250 && lines.stream().noneMatch(l -> l.startsWith("AudioDecoder: NTP time")); i++) {
                Thread.sleep(20);
            }
        } finally {
            Logger.getInstance().setLoggerListener(LogCatLogger.getInstance());
        }
        assertTrue(lines.contains("Decoder: Received NTP from Default Server: 127.0.0.1"));
        String ntp = lines.stream().filter(l -> l.startsWith("AudioDecoder: NTP time")).findFirst().get();
        // The regex keeps only the signed number before " ms"; for example, "... offset 3600012
        // ms" gives 3600012.
        long offset = Long.parseLong(ntp.replaceAll(".*offset (-?\\d+) ms", "$1"));
        // One hour is 3,600,000 ms, and a second of slack covers the round trip and the zeroed
        // fraction fields.
        assertTrue(ntp, Math.abs(offset - 3600000) < 1000);
    }

    /** A minimal NTP server whose clock runs one hour ahead: answers one request. */
    private static void answerOneHourAhead(DatagramSocket server) throws Exception {
        byte[] buffer = new byte[68];
        DatagramPacket request = new DatagramPacket(buffer, buffer.length);
        server.receive(request);
        byte[] answer = new byte[48];
        answer[0] = 0x1C;                                    // no leap warning, version 3, server
        System.arraycopy(buffer, 40, answer, 24, 8);         // originate = the client's transmit time
        // NTP counts seconds from 1900, which is 2208988800 s before the Unix epoch; adding 3600
        // puts this server one hour ahead.
        long seconds = System.currentTimeMillis() / 1000 + 2208988800L + 3600;
        for (int offset : new int[] {32, 40}) {              // receive and transmit times
            // Writes the 32-bit seconds big-endian: shifts of 24, 16, 8 and 0 give the bytes from
            // most to least significant, and the fraction bytes stay zero.
            for (int i = 0; i < 4; i++) answer[offset + i] = (byte) (seconds >> (24 - 8 * i));
        }
        // The reply goes back to the address and port the request came from.
        server.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
    }

    @Test
    public void heartbeatEngineConnectsLikeTheOthersAndIsUnlicensedByTheBundledToken() {
        DecoderTest.RecordingListener listener = new DecoderTest.RecordingListener();
        // A RecordingListener registered only around the connection captures the refusal that the
        // connection reports.
        decoder.registerListener(listener);
        IEngine engine = decoder.connectEngineListener(recorder, IHeartbeatEngine.class);
        decoder.unRegisterListener(listener);
        assertTrue(engine instanceof HeartbeatEngine);
        assertEquals("HEARTBEAT", engine.getName());
        // With no authorise call here, this shows the bundled token's own result: the heartbeat
        // engine is not authorised.
        assertFalse(((Engine) engine).isAuthorised());
        assertEquals(List.of("failed: The token does not allow the required engine"), listener.calls);
    }
}
