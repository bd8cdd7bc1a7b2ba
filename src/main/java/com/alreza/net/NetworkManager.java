package com.alreza.net;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;

import com.alreza.log.Logger;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * An enum singleton. Public methods lock the instance, and each queue is also locked on its own
 * list.
 */
public enum NetworkManager implements AsyncRequestListener {

    Instance;

    /**
     * Declaration order is processing priority. Each constant owns the single queue for its type,
     * shared process-wide.
     */
    public enum RequestType {
        // The capacities below are reserved in each ArrayList
        UidRequest          ("uid",         1,  false),    // uid request
        PubkeyRequest       ("pubkey",      1,  false),    // pub key request
        ConfigRequest       ("config",      1,  false),    // config request
        TokenRequest        ("token",       1,  false),    // token GET request
        UploadRequest       ("upload",      10, true),     // file data POST request
        UploadAudioMatching ("uploadam",    10, true),     // audio matching report POST request
        DebugRequest        ("uploaddbg",   10, true);     // debug logs POST request

        public String url;
        public ArrayList<AsyncRequest> queue;
        public boolean isUploadQueue;

        RequestType(String aUrl, int aQueueCapacity, boolean aIsUploadQueue) {
            url = aUrl;
            queue = new ArrayList<AsyncRequest>(aQueueCapacity);
            isUploadQueue = aIsUploadQueue;
        }
    }

    private static final String TAG = "NetworkManager";

    /**
     * Must be set before request or requestToken, which dereference it to check permissions.
     */
    public static Context applicationContext = null;

    public static final int LOG_UPLOAD_STATE    = 0x01;     // upload queue state changed
    public static final int HTTP_REQUEST_FAILED = 0x02;     // HTTP request failed
    public static final int SERVER_COMMS_ALERT  = 0x03;     // server comms alert state changed

    /**
     * This has the same value as LOG_UPLOAD_STATE. The meaning depends on which handler receives
     * it.
     */
    public static final int UPLOAD_COMPLETE     = 0x01;     // all uploads complete

    // Retry policy:
    //  For network type/connectivity error - exponentially back off retry attempts from MIN_FAIL_RETRY_MS up to MAX_WIFI_FAIL_RETRY_MS for wifi or
    //  MAX_MOBILE_FAIL_RETRY_MS for other networks such as 3g
    //  For server error - exponentially back off retry attempts from MIN_SERVER_FAIL_RETRY_MS up to MAX_SERVER_FAIL_RETRY_MS
    private static final int MIN_FAIL_RETRY_MS              = 30000;    // Minimum failure retry interval - 30s
    private static final int MAX_WIFI_FAIL_RETRY_MS         = 600000;   // Maximum failure retry interval over wifi - 10mins
    private static final int MAX_MOBILE_FAIL_RETRY_MS       = 1800000;  // Maximum failure retry interval on other networks (e.g. 3G) - 30mins
    private static final int MIN_SERVER_FAIL_RETRY_MS       = 600000;   // Minimum fatal server error retry interval - 10mins
    private static final int MAX_SERVER_FAIL_RETRY_MS       = 7200000;  // Maximum fatal server error retry interval - 2hours
    private static final int MIN_SERVER_HTTP_ERROR_RESPONSE_CODE = 400; // Minimum response code from server that qualifies as a hard error
    private static final int MAX_SERVER_HTTP_ERROR_RESPONSE_CODE = 599; // Upper range for acceptable error values - 500-599 is in the Server Error range

    private static ConnectivityManager connectivityManager = null;

    private static AlarmManager alarmManager = null;
    private PendingIntent networkCommsRetryAlarmIntent;
    private static final String networkCommsRetryAlarmAction = "com.alreza.networkCommsRetryAlarmIntent";
    private PendingIntent serverCommsAlertAlarmIntent;
    private static final String serverCommsAlertAlarmAction = "com.alreza.serverCommsAlertAlarmIntent";

    private Handler serverCommsMsgHandler = new Handler();
    private Handler networkCommsMsgHandler = new Handler();

    private String secureServerUrl = null;
    /**
     * Hours. It stays -1 until setServerURLAndTimeout is called.
     */
    private long serverCommsAlertTimeout = -1;
    private boolean serverCommsTimedOut = false;

    /**
     * 0 means no failure back-off is in effect for that kind of error.
     */
    private int failureBackoff = 0;
    private int serverFailureBackoff = 0;
    private long networkResumeTimestamp = 0;

    private AsyncRequest currentRequest = null;
    private String mServerTimeAtMostRecentRequestComplete = null;

    // Set message handler for server comms state notifications
    synchronized public void setMessageHandler(Handler handler) {
        serverCommsMsgHandler = handler;
    }

    // Set Application context for network checks & AlarmManager setup
    synchronized public void setApplicationContext(Context context) {
        applicationContext = context;

        connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Setup alarms and a receiver to handle them
        alarmManager = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
        // Both PendingIntents use request code 0 but differ in action, so they stay distinct and
        // can be cancelled separately.
        serverCommsAlertAlarmIntent = PendingIntent.getBroadcast(applicationContext, 0, new Intent(serverCommsAlertAlarmAction), 0);
        networkCommsRetryAlarmIntent = PendingIntent.getBroadcast(applicationContext, 0, new Intent(networkCommsRetryAlarmAction), 0);

        BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The retry alarm resumes the queue. The alert alarm means no request succeeded
                // within the timeout.
                if (intent.getAction().equals(networkCommsRetryAlarmAction))
                {
                    processQueue();
                } else if (intent.getAction().equals(serverCommsAlertAlarmAction)) {
                    serverCommsTimeout(true);
                }
            }
        };

        IntentFilter filter = new IntentFilter(serverCommsAlertAlarmAction);
        filter.addAction(networkCommsRetryAlarmAction);
        applicationContext.registerReceiver(alarmReceiver, filter);
    }

    // Set server URL and server comms timeout
    synchronized public void setServerURLAndTimeout(String url, long timeoutHours) {
        secureServerUrl = url;
        serverCommsAlertTimeout = timeoutHours;
    }

    // Queue request and initiate processing via a worker thread if it's the only (FIFO) request
    synchronized public void request(NetworkManager.RequestType type, HashMap<String, Object> params, NetworkManagerListener netMgrListener) {

        // Verify request is allowed by design
        if (applicationContext.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED && secureServerUrl != null) {

            AsyncRequest request = new AsyncRequest(secureServerUrl + "/" + type.url, "POST", params, netMgrListener, this);
            type.queue.add(request);

            Logger.debug(TAG, "Queued request to " + type.url);
            // On serverCommsMsgHandler this message's what value of 1 equals LOG_UPLOAD_STATE, so
            // receivers see it as an upload state change.
            serverCommsMsgHandler.sendMessage(serverCommsMsgHandler.obtainMessage(UPLOAD_COMPLETE, this));

            // A count of 1 means nothing else is running. Otherwise the running request's
            // completion chains on to the next one through processQueue.
            if (totalRequests() == 1) {
                processQueue();
            }
        }
    }

    // Queue a token request and initiate processing via a worker thread if it's the only (FIFO) request
    synchronized public void requestToken(String serverURL, String md5, String mUniqueDeviceID, NetworkManagerListener netMgrListener) {

        // Verify request is allowed by design
        if (applicationContext.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED && md5 != null) {
            RequestType requestType = RequestType.TokenRequest;     // Only 1 token req can await processing at any time

            // The check also covers an in-progress token request, since a request stays in its
            // queue until requestComplete removes it.
            if (requestType.queue.isEmpty()) {
                HashMap<String, Object> params = new HashMap<String, Object>();
                // Built from the serverURL argument, so this does not depend on
                // setServerURLAndTimeout having been called.
                String requestURL = serverURL + "/app/" + applicationContext.getPackageName() + "/token";

                params.put("deviceId", mUniqueDeviceID.toUpperCase());
                params.put("dateTime", null);
                params.put("locale", Locale.getDefault().toString());
                params.put("md5", md5);

                AsyncRequest request = new AsyncRequest(requestURL, "GET", params, netMgrListener, this);
                requestType.queue.add(request);

                Logger.debug(TAG, "Queued request to " + requestURL);

                if (totalRequests() == 1) {
                    processQueue();
                }
            } else {
                Logger.debug(TAG, "Token request already queued, ignoring the new request");
            }
        }
    }

    /**
     * Unlike cancelAll, queued requests are kept. The cancelled head thread is no longer NEW, so
     * processQueue will not start it again.
     */
    synchronized public void stop() {
        // Scheduled retry no longer needed
        alarmManager.cancel(networkCommsRetryAlarmIntent);

        // Cancel any in progress request
        if (currentRequest != null) {
            currentRequest.cancelRequest();
            currentRequest = null;
        }

        // Cancel alert for comms to server
        alarmManager.cancel(serverCommsAlertAlarmIntent);
    }

    // Cancel processing any queued requests
    synchronized public void cancelAll() {

        // Scheduled retry no longer needed
        alarmManager.cancel(networkCommsRetryAlarmIntent);

        // Cancel any in progress request
        if (currentRequest != null) {
            currentRequest.cancelRequest();
            currentRequest = null;
        }

        // Clear each of the queues
        for (RequestType requestType : RequestType.values()) {
            synchronized (requestType.queue) {
                requestType.queue.clear();
            }
        }

        // Notify that all queues are cleared
        serverCommsMsgHandler.sendMessage(serverCommsMsgHandler.obtainMessage(UPLOAD_COMPLETE, this));
    }

    // Cancel processing any queued requests of the provided type
    synchronized public void cancelQueue(NetworkManager.RequestType type) {
        synchronized (type.queue) {
            // This must be read before clearing, because afterwards the queue no longer shows
            // whether this type owned the running request.
            boolean inProgress = type.queue.contains(currentRequest);
            type.queue.clear();

            // Cancel the request of this type in progress too, so the other queues go on
            if (inProgress) {
                currentRequest.cancelRequest();
                currentRequest = null;
                // The cleared queue is empty, so the next head comes from the other queues in
                // priority order.
                processQueue();
            }
        }

        // Notify that the queue of this type is cleared
        serverCommsMsgHandler.sendMessage(serverCommsMsgHandler.obtainMessage(UPLOAD_COMPLETE, this));
    }

    // Return total number of requests (queued and in progress)
    synchronized public int totalRequests() {
        int total = 0;
        for (NetworkManager.RequestType requestType : RequestType.values()) {
            synchronized (requestType.queue) {
                total += requestType.queue.size();
            }
        }
        return total;
    }

    // Return total number of upload requests (queued and in progress)
    synchronized public int uploadRequests() {
        int total = 0;
        for (NetworkManager.RequestType requestType : RequestType.values()) {
            if (requestType.isUploadQueue) {
                synchronized (requestType.queue) {
                    total += requestType.queue.size();
                }
            }
        }
        return total;
    }

    // Return number of requests (queued and in progress) of the provided type
    synchronized public int requests(NetworkManager.RequestType type) {
        int total;
        synchronized (type.queue) {
            total = type.queue.size();
        }
        return total;
    }

    // Start the head request of the first non-empty queue
    private void processQueue() {

        // Scheduled retry no longer needed
        alarmManager.cancel(networkCommsRetryAlarmIntent);

        // Only process if no request is currently in progress
        if (currentRequest == null) {
            for (RequestType requestType : RequestType.values()) {
                synchronized (requestType.queue) {
                    if (requestType.queue.size() > 0) {
                        AsyncRequest request = requestType.queue.get(0);
                        // Potential race condition - only schedule request for processing if it isn't already started
                        synchronized (request) {
                            // Requests are threads, and a head that has already started must not
                            // be started twice.
                            if (request.getState() == Thread.State.NEW) {
                                currentRequest = request;
                                Logger.debug(TAG, "Starting request to " + request.requestUrl);
                                request.start();
                            }
                        }
                        // Only the head of the first non-empty queue is considered, even if it was
                        // not started. Queues therefore run strictly in RequestType declaration
                        // order.
                        break;
                    }
                }
            }
        }
    }

    // Update interested parties whenever a transfer completes and process next transfer from queue
    // (upon success, or after a retry period for network issues like no Wi-Fi/bad error codes from server)
    @Override
    synchronized public void requestComplete(AsyncRequest request) {

        Logger.debug(TAG, "Request to " + request.requestUrl + " completed");

        // Only 200 and 204 count as success. Any other code outside 400-599, such as a redirect or
        // a connection failure code, takes the network back-off path.
        boolean success = (request.responseCode == HttpURLConnection.HTTP_OK ||
                           request.responseCode == HttpURLConnection.HTTP_NO_CONTENT);

        RequestType requestType = null;

        // Determine which queue request belongs to
        for (RequestType type : RequestType.values()) {
            synchronized (type.queue) {
                if (type.queue.contains(request)) {
                    requestType = type;
                    break;
                }
            }
        }
        // This is null when the request was no longer in any queue, for example after a cancel.
        // Nothing is then re-queued or backed off.
        if (requestType != null) {
            synchronized (requestType.queue) {
                // Remove from the queue...
                currentRequest = null;
                requestType.queue.remove(request);

                Logger.debug(TAG, "Request to " + request.requestUrl + (success ? " successful" : " failed") + ", removed from queue, size now " + requestType.queue.size());

                if (!success) {
                    // ...or put it back in the queue to retry later
                    Logger.debug(TAG, "Failure code " + request.responseCode + " '" + request.responseMessage + "'");

                    long alarmInterval;

                    // Token failures are never retried. The request is reported as a 204 with no
                    // data so the listener still gets a callback and the queue moves on.
                    if (requestType == RequestType.TokenRequest) {
                        // Assume all is fine and attempt carry on the default execution path should the server/network ever be down.
                        success = true;
                        request.responseCode = HttpURLConnection.HTTP_NO_CONTENT;
                        request.responseData = null;
                    } else {

                        // A fresh AsyncRequest is built because processQueue only starts requests
                        // whose thread state is NEW, and a finished thread cannot be started
                        // again. Putting it at index 0 keeps FIFO order, so the failed request is
                        // retried before anything queued behind it.
                        requestType.queue.add(0, new AsyncRequest(request.requestUrl, request.requestType, request.requestParams, request.netMgrListener, this));
                        Logger.debug(TAG, "Re-queued request to " + request.requestUrl + " at queue head");

                        // Retry later. Request may have failed because:
                        //  unknown IP (DNS lookup failed)
                        //  server wasn't reached
                        //  server is down or currently restarting
                        //  connection is lost (loss of wireless signal)

                        if (request.responseCode >= MIN_SERVER_HTTP_ERROR_RESPONSE_CODE && request.responseCode <= MAX_SERVER_HTTP_ERROR_RESPONSE_CODE) {

                            // Back-off exponentially
                            failureBackoff = 0;
                            // Server errors double from 10 minutes up to a 2 hour cap: 600000,
                            // 1200000, 2400000, 4800000, then 7200000 from then on. Clearing
                            // failureBackoff makes a later network error start again at 30s.
                            serverFailureBackoff = (serverFailureBackoff == 0) ? MIN_SERVER_FAIL_RETRY_MS : Math.min(serverFailureBackoff * 2, MAX_SERVER_FAIL_RETRY_MS);

                            alarmInterval = serverFailureBackoff;

                        } else {

                            // Back-off exponentially
                            serverFailureBackoff = 0;

                            if (failureBackoff == 0) {
                                failureBackoff = MIN_FAIL_RETRY_MS;
                            } else {
                                boolean onWiFi = false;

                                if (applicationContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
                                    if (NetworkManager.getCurrentNetworkType() == ConnectivityManager.TYPE_WIFI) {
                                        onWiFi = true;
                                    }
                                }
                                // The first network failure always waits 30s whatever the network.
                                // After that it doubles: 60000, 120000, 240000, 480000, then a
                                // 600000 cap on Wi-Fi. Other networks go on to 960000 and then a
                                // 1800000 cap. Without ACCESS_NETWORK_STATE the longer cap is
                                // used.
                                failureBackoff = Math.min(failureBackoff * 2, onWiFi ? MAX_WIFI_FAIL_RETRY_MS : MAX_MOBILE_FAIL_RETRY_MS);
                            }

                            alarmInterval = failureBackoff;
                        }

                        // schedule machine wake up and attempt retry after backoff interval
                        scheduleAlarm(alarmInterval, networkCommsRetryAlarmIntent);
                        Logger.debug(TAG, "Queue processing will resume in " + alarmInterval + "ms");
                        // This is wall-clock time for display, while the alarm itself is scheduled
                        // on elapsed realtime.
                        networkResumeTimestamp = System.currentTimeMillis() + alarmInterval;

                        serverCommsMsgHandler.sendMessage(serverCommsMsgHandler.obtainMessage(HTTP_REQUEST_FAILED, this));
                    }
                }
            }
        }

        if (success) {
            // Pass on response to the request originator...
            if (request.netMgrListener != null) {
                // The server time can be read only while the listener callback runs. It is null at
                // all other times.
                mServerTimeAtMostRecentRequestComplete = request.serverTime();

                request.netMgrListener.requestComplete(request.requestUrl, request.requestParams, request.responseCode, request.responseMessage, request.responseData);

                mServerTimeAtMostRecentRequestComplete = null;
            }

            // The timeout is in hours, e.g. 24 gives 86400000 ms. Setting the same PendingIntent
            // again replaces the earlier alarm, so the alert fires only after that long with no
            // successful request.
            scheduleAlarm(serverCommsAlertTimeout * TimeUnit.HOURS.toMillis(1L), serverCommsAlertAlarmIntent);

            serverCommsTimeout(false);

            // ...on upload/download complete or non fatal response code from server clear failure status
            failureBackoff = 0;
            serverFailureBackoff = 0;

            // ...and on upload/download complete or non fatal response code from server start process queue for next one in line
            processQueue();
        }

        // If an upload request finished
        if (requestType != null && requestType.isUploadQueue) {
            // Failed uploads are re-queued and so still counted. This message only goes out once
            // every upload has succeeded or been cancelled.
            if (uploadRequests() == 0) {
                // ...let the app know when all have completed
                networkCommsMsgHandler.sendEmptyMessage(UPLOAD_COMPLETE);
            }

            // ...manipulate the network indicator icon state
            serverCommsMsgHandler.sendMessage(serverCommsMsgHandler.obtainMessage(UPLOAD_COMPLETE, this));
        }
    }

    synchronized public String serverTimeAtMostRecentRequestComplete() {
        return mServerTimeAtMostRecentRequestComplete;
    }

    synchronized public boolean serverCommsTimedOut() {
        return serverCommsTimedOut;
    }

    // Return timestamp when queue processing suspended because of a failure, will be 0 if not suspended
    public long serverCommsResumeTimestamp() {

        // A non-zero back-off is what marks processing as suspended, so this returns 0 once a
        // success clears both back-offs.
        return (failureBackoff > 0 || serverFailureBackoff > 0) ? (networkResumeTimestamp) : 0;
    }

    // Bypass alarm interval and attempt to process the network queue now
    synchronized public void retryNow() {

        // Scheduled retry no longer needed, and the network failure back-off is reset
        alarmManager.cancel(networkCommsRetryAlarmIntent);

        // Only the network back-off is reset. A pending server back-off keeps growing from its
        // current value on the next server error.
        failureBackoff = 0;
        processQueue();
    }

    synchronized private void serverCommsTimeout(boolean timedOut) {
        if (timedOut != serverCommsTimedOut) {
            serverCommsTimedOut = timedOut;
            // Notify parties interested in server comms timed out (change of state)
            serverCommsMsgHandler.sendMessage(serverCommsMsgHandler.obtainMessage(SERVER_COMMS_ALERT, this));
        }
    }

    // Uses system elapsed-time to calculate the new alarm trigger-time,
    // so the alarm is triggered after the requested delay regardless of wall clock changes.
    // The ELAPSED_REALTIME_WAKEUP trigger mode wakes the device if it's asleep
    private void scheduleAlarm(long delay, PendingIntent alarmIntent) {

        if (alarmManager != null) {
            // With no AlarmManager yet, no alarm is scheduled and no retry or alert will fire.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay, alarmIntent);
        }
    }

    // Return the type of the connected active network, or -1 if there is none
    public static int getCurrentNetworkType() {
        int netType = -1;

        // connectivityManager is null until setApplicationContext has run.
        NetworkInfo networkInfo = NetworkManager.connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            netType = networkInfo.getType();
        }
        return netType;
    }
}
