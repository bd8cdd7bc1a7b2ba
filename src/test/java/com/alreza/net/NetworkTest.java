/*
 * Tests the network manager and the decoder's handling of downloaded tokens against a local HTTP
 * server from the JDK's com.sun.net.httpserver. The server records each request as method, URI and
 * body in a queue and always answers 200 with a fixed body. It can also add an identifying header
 * and can hold its answer on a latch. Listener callbacks become Answer objects on a second queue,
 * so each test sends a request and then polls both queues with a timeout. The flags read on the
 * server thread are volatile, so changes the test makes before a request are seen there.
 */
package com.alreza.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;

import com.alreza.Decoder;
import com.alreza.DecoderPrivate;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** What a NetworkManagerListener was told. */
    static class Answer {
        final int code;
        final String body;

        Answer(int code, byte[] body) {
            this.code = code;
            // A null body stays null; any other body is decoded from its bytes as UTF-8.
            this.body = body == null ? null : new String(body, StandardCharsets.UTF_8);
        }
    }

    private HttpServer server;
    private String url;
    /**
     * Filled on the server's handler thread and drained by the test with a timeout.
     */
    private final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<Answer> answers = new LinkedBlockingQueue<>();
    /**
     * Only the status code and body are kept; the URL, parameters and message are ignored.
     */
    private final NetworkManagerListener listener = (u, params, code, message, body) -> answers.add(new Answer(code, body));
    /**
     * When false the server leaves out its identifying header, which changes how the token request
     * reports the answer.
     */
    private volatile boolean alrezaHeader = true;
    /**
     * The latch has a single count, so once it is released every held answer goes ahead at once.
     */
    private final CountDownLatch answering = new CountDownLatch(1);
    /**
     * When true, each answer waits on the latch for up to 10 s, which keeps a request in flight.
     */
    private volatile boolean holdAnswers = false;

    @Before
    public void startServer() throws Exception {
        // Android grants the manifest's normal permissions at install; Robolectric leaves that to the test
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Decoder.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        // Port 0 picks a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The request is recorded before any holding, so the test sees it arrive while its
            // answer is still pending.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\n" + body);
            try {
                if (holdAnswers) answering.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and answers anyway.
                Thread.currentThread().interrupt();
            }
            if (alrezaHeader) exchange.getResponseHeaders().add("alreza", "1");
            byte[] answer = "the answer".getBytes(StandardCharsets.UTF_8);
            // The declared length must match the bytes written, here 10 for "the answer".
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The real port is read back after start, because the port asked for was 0.
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // stop(0) closes the server at once without waiting for exchanges in progress.
        server.stop(0);
    }

    @Test
    public void tokenRequestAsksTheTokenServerAndHandsOnItsAnswer() throws Exception {
        NetworkManager.Instance.requestToken(url, "0123abcd", "device-1", listener);

        String request = requests.poll(10, TimeUnit.SECONDS);
        // Token requests go to a fixed path under the app's package name and carry query
        // parameters.
        assertTrue(request, request.startsWith("GET /app/com.tallavex.waitforme2/token?"));
        // The device id is sent upper-cased, so "device-1" becomes "DEVICE-1", while the md5 value
        // is passed unchanged.
        assertTrue(request, request.contains("deviceId=DEVICE-1") && request.contains("md5=0123abcd"));
        Answer answer = answers.poll(10, TimeUnit.SECONDS);
        assertEquals(200, answer.code);
        assertEquals("the answer", answer.body);
    }

    @Test
    public void tokenAnswerFromAnUnidentifiedServerCountsAsNoNewToken() throws Exception {
        alrezaHeader = false;
        NetworkManager.Instance.requestToken(url, "0123abcd", "device-1", listener);

        Answer answer = answers.poll(10, TimeUnit.SECONDS);
        // Without the identifying header, the server's 200 is reported as 204 with no body, the
        // no-new-token answer.
        assertEquals(204, answer.code);
        assertEquals(null, answer.body);
    }

    @Test
    public void decoderIgnoresAnUnverifiableDownloadedTokenAndNotesANoNewTokenAnswer() {
        Decoder.getInstance().setToken("");
        SharedPreferences prefs = DecoderPrivate.decoderPreferences;
        DecoderPrivate decoder = DecoderPrivate.getInstance();

        // A 200 answer whose token fails verification: after the posted work runs, neither the
        // token nor its timestamp is stored.
        decoder.requestComplete(url, new HashMap<>(), 200, "OK", "{\"licence\": \"e30=\", \"signature\": \"AAAA\"}".getBytes());
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.contains(DecoderPrivate.DECODER_TOKEN));
        assertFalse(prefs.contains(DecoderPrivate.DECODER_TOKEN_TS));

        // In seconds, to match the timestamp the decoder stores.
        long now = System.currentTimeMillis() / 1000;
        // A 204 stores no token but records when the check happened, within one second of now.
        decoder.requestComplete(url, new HashMap<>(), 204, "No Content", null);
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.contains(DecoderPrivate.DECODER_TOKEN));
        assertTrue(Math.abs(prefs.getLong(DecoderPrivate.DECODER_TOKEN_TS, 0) - now) <= 1);
    }

    @Test
    public void uploadCarriesTheUploadFileInAMultipartPost() throws Exception {
        File recording = File.createTempFile("recording", ".zip");
        Files.write(recording.toPath(), "recorded audio".getBytes(StandardCharsets.UTF_8));
        HashMap<String, Object> params = new HashMap<>();
        // The UploadFile supplies the file, its name and its content type; its time-change offset
        // is null and compareTo treats all uploads as equal.
        params.put("uploadzip", new UploadFile() {
            @Override public File getFile() { return recording; }
            @Override public String getFilename() { return "recording.zip"; }
            @Override public String getContentType() { return "application/zip"; }
            @Override public String getTimeChangeFileOffset() { return null; }
            @Override public int compareTo(UploadFile other) { return 0; }
        });
        // Upload requests go to the base URL set here and post to /upload.
        NetworkManager.Instance.setServerURLAndTimeout(url, 1);
        NetworkManager.Instance.request(NetworkManager.RequestType.UploadRequest, params, listener);

        String request = requests.poll(10, TimeUnit.SECONDS);
        assertTrue(request, request.startsWith("POST /upload\n"));
        // The part header carries the field name and filename, then the content type, a blank
        // line, the file's bytes and a CRLF.
        assertTrue(request, request.contains("name=\"uploadzip\";filename=\"recording.zip\"\r\n"
                + "Content-Type: application/zip\r\n\r\nrecorded audio\r\n"));
        assertEquals(200, answers.poll(10, TimeUnit.SECONDS).code);
    }

    @Test
    public void cancellingTheQueueOfTheRequestInFlightLetsTheNextRequestStart() throws Exception {
        // Holding answers keeps the first upload in flight while its queue is cancelled.
        holdAnswers = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("note", "first");
        NetworkManager.Instance.setServerURLAndTimeout(url, 1);
        NetworkManager.Instance.request(NetworkManager.RequestType.UploadRequest, params, listener);
        // Waiting for the request to arrive makes sure it is in flight, not still queued, when the
        // queue is cancelled.
        assertTrue(requests.poll(10, TimeUnit.SECONDS).startsWith("POST /upload\n"));

        NetworkManager.Instance.cancelQueue(NetworkManager.RequestType.UploadRequest);
        HashMap<String, Object> next = new HashMap<>();
        next.put("note", "next");
        NetworkManager.Instance.request(NetworkManager.RequestType.DebugRequest, next, listener);
        // Releasing the held answer lets the first exchange finish; the next request the server
        // sees must be the debug upload.
        answering.countDown();
        String request = requests.poll(10, TimeUnit.SECONDS);
        // String.valueOf keeps the message printable when poll times out and returns null.
        assertTrue(String.valueOf(request), request != null && request.startsWith("POST /uploaddbg\n"));
    }
}
