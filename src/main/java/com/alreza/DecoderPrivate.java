/*
 * Wraps a shared AudioDecoder in a lazily created singleton and adds the platform plumbing around
 * it. The constructor probes which mono 16-bit microphone sample rates the device supports and
 * registers this object as the decoder's callback listener. setApplicationContext then chooses a
 * storage path and follows SD card broadcasts, loads or creates persistent device identifiers, and
 * reuses any stored token. Decoder callbacks are passed on to weakly held DecoderListeners and to
 * the Engines in mEngines, which act only once a token authorises them. Token refreshes are timed
 * with Handler messages and requested through NetworkManager, and NTP lookups run on a separate
 * thread.
 */
package com.alreza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alreza.analyticsengine.internal.AnalyticsEngine;
import com.alreza.analyticsengine.internal.SntpClient;
import com.alreza.log.Logger;
import com.alreza.net.NetworkManager;
import com.alreza.net.NetworkManagerListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class DecoderPrivate 
   extends IAudioDecoderListener
   implements NetworkManagerListener {


   /**
    * Name of the SharedPreferences file that setApplicationContext opens. It holds the device id,
    * the token, the time of the last token request and the token UUID.
    */
   private static final String DECODER_PREFS = "DECODER_PREFS";

   /** Key for storing the UDID (unique device ID) in shared preferences. */
   public static final String PLUGIN_IDENTITY_UDID = "PluginIdentityUdid";
   /** Key for storing the token string in shared preferences. */
   public static final String DECODER_TOKEN = "DecoderToken";
   /** Key for storing the timestamp of the last token download attempt in shared preferences. */
   public static final String DECODER_TOKEN_TS = "DecoderTokenTimestamp";
   /** Key for storing the UUID (unique universal ID) in shared preferences. */
   public static final String DECODER_TOKEN_UUID = "DecoderTokenUuid";

   /**
    * Tag passed to every Logger call in this class.
    */
   private String tag = "Decoder";
 
   /**
    * Created on the first getInstance call and kept for the life of the process.
    */
   private static DecoderPrivate sInstance;

   /**
    * Stays null until setApplicationContext runs. Token storage, setToken and scheduled downloads
    * all read it, so a context must be supplied before any of them are used.
    */
   public static SharedPreferences decoderPreferences = null;

   private AudioDecoder mAudioDecoder;
   /**
    * Listeners are held weakly, so registering does not keep them alive. Cleared references are
    * pruned only in onStartIdle. Every access except the token-update loop in requestComplete
    * locks on the list itself.
    */
   private ArrayList<WeakReference<DecoderListener>> mListeners = new ArrayList<>();
   /**
    * Engines keyed by getName(). Codeword events look up an engine by its mEngineRef, and level,
    * status and audio-support callbacks look up the "ANALYTICS" entry.
    */
   private HashMap<String, Engine> mEngines;
   /**
    * The map most recently passed to configure(), read by handleNTPRequired. It stays null until
    * configure is called, because the constructor hands its default map straight to the decoder.
    */
   private Map<String, IConfigurationParameter> mConfiguration;

   /**
    * Confidence and signature scheme last sent to listeners. onProcessorEvent uses them to decide
    * whether a new codeword confidence is worth announcing.
    */
   private DecoderConfidence currentConfidence = DecoderConfidence.Invalid;
   private int lastScheme = 0;

   /**
    * Pins the storage choice so later SD card broadcasts cannot change it. true selects the
    * internal files directory and false selects no path at all.
    */
   public void fixFilePathAvailability(boolean available){
      mFixedFilePathIsAvailable = available;
      mFilePathAvailabilityFixed = true;

      internalSetFilePathAvailability();
   }

   /**
    * Unpins the choice so the path follows external storage availability again.
    */
   public void floatFilePathAvailability(){
      mFilePathAvailabilityFixed = false;

      internalSetFilePathAvailability();
   }

   private void internalSetFilePathAvailability(){
      if(mFilePathAvailabilityFixed){
         if(mFixedFilePathIsAvailable){
            mFinalFilePath = mInternalFilePath;
            mFinalFilePathAvailable = true;
         }else{
            mFinalFilePath = "<none>";
            mFinalFilePathAvailable = false;
         }
      }else{
         if(mExternalStorageIsAvailable){
            mFinalFilePath = mFilePath;
            mFinalFilePathAvailable = true;
         }else{
            mFinalFilePath = "<none>";
            mFinalFilePathAvailable = false;
         }
      }
      mAudioDecoder.setFilePath(mFinalFilePath);
      mAudioDecoder.setFilePathAvailable(mFinalFilePathAvailable);
   }

   public String getFinalFilePath()
   {
      return mFinalFilePath;
   }

   /**
    * Delegates to the decoder, which works out a per-plugin path.
    */
   public String getFilePathForPlugin(String pluginName)
   {
      return mAudioDecoder.getAudioProcessorFilePath(pluginName);
   }

   private boolean mFilePathAvailabilityFixed = false;
   private boolean mFixedFilePathIsAvailable = true;
   private boolean mExternalStorageIsAvailable = true;
   private String mFilePath = "<none>";
   private String mInternalFilePath = "<none>";

   private String mFinalFilePath = "<none>";
   private boolean mFinalFilePathAvailable = false;

   /**
    * Both identifiers are loaded from, or created and saved to, preferences in
    * setApplicationContext.
    */
   private String mUuid = null;
   private String mUdid = null;

   /**
    * Builds a bitmask of supported capture rates. getMinBufferSize returns a negative error code
    * for an unsupported configuration, so only a positive size sets a bit. The rates map in order
    * from 8000→2 up to 192000→8192, and bit 0 is never set. A device supporting only 16000 and
    * 44100 yields 16|256 = 272. All bits together sum to 16382, which fits in a short.
    */
   protected DecoderPrivate(){
      short capabilities = 0;

      if (AudioRecord.getMinBufferSize(8000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT) > 0) {
         capabilities |= 2;
      }
      if (AudioRecord.getMinBufferSize(11025,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT) > 0) {
         capabilities |= 4;
      }
      if (AudioRecord.getMinBufferSize(12000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT) > 0) {
         capabilities |= 8;
      }
      if (AudioRecord.getMinBufferSize(16000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT) > 0) {
         capabilities |= 16;
      }
      if (AudioRecord.getMinBufferSize(22050,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT) > 0) {
         capabilities |= 32;
      }
      if (AudioRecord.getMinBufferSize(24000,
         AudioFormat.CHANNEL_IN_MONO,
         AudioFormat.ENCODING_PCM_16BIT) > 0) {
         capabilities |= 64;
      }
      if (AudioRecord.getMinBufferSize(32000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT) > 0) {
         capabilities |= 128;
      }
      if (AudioRecord.getMinBufferSize(44100,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT) > 0) {
         capabilities |= 256;
      }
      if (AudioRecord.getMinBufferSize(48000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT) > 0) {
         capabilities |= 512;
      }
       if (AudioRecord.getMinBufferSize(64000,
           AudioFormat.CHANNEL_IN_MONO,
           AudioFormat.ENCODING_PCM_16BIT) > 0) {
           capabilities |= 1024;
       }
      if (AudioRecord.getMinBufferSize(88200,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT) > 0) {
         capabilities |= 2048;
      }
      if (AudioRecord.getMinBufferSize(96000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT) > 0) {
         capabilities |= 4096;
      }
      if (AudioRecord.getMinBufferSize(192000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT) > 0) {
         capabilities |= 8192;
      }

      //retrieves decoder as an input source for Audio processor/Decoder
      mAudioDecoder = AudioDecoder.getInstance();
      // Registers for callbacks so onStartIdle, onProcessorEvent and the others reach this object.
      mAudioDecoder.registerDecoderListener(this);

      // Reads the steady clock and the wall clock back to back so ProcessorEventParamsFactory can
      // convert steady timestamps to epoch time. For example, a steady reading of 5,000,000,000 ns
      // becomes 5000 ms and is paired with the current epoch milliseconds.
      long nowNs = mAudioDecoder.getSteadyClockTimeNow();
      long nowMs = TimeUnit.NANOSECONDS.toMillis(nowNs);
      long nowEpochMs = System.currentTimeMillis();
      ProcessorEventParamsFactory.setTimeCalibration(nowEpochMs, nowMs);

      mAudioDecoder.setAvailableSampleRates(capabilities);
      mEngines = new HashMap<>();
      // Applies the default configuration from an empty map. mConfiguration is left null, so NTP
      // falls back to its built-in servers.
      mAudioDecoder.configure(new LinkedHashMap<>());// configure with default config

      // A single SNTP client is shared by every UpdateNTPTask. Its mRequestInProgress flag is what
      // handleNTPRequired checks.
      mSntpClient = new SntpClient();
   }

   @Override
   protected void finalize() {
      // Unregisters from the shared decoder so it stops calling back into an object being
      // finalized.
      try {
         mAudioDecoder.unRegisterDecoderListener(this);
         mAudioDecoder = null;
      } finally {
         super.finalize();
      }
   }

   /**
    * The first call runs the constructor, which probes audio rates and configures the decoder.
    * Later calls return the same object.
    */
   public static DecoderPrivate getInstance() {
      if (sInstance == null) {
         sInstance = new DecoderPrivate();
      }
      return sInstance;
   }

   public void setApplicationContext(final Context appContext) {
      // Gives the decoder the app's native library directory.
      mAudioDecoder.setLibraryPath(appContext.getApplicationInfo().nativeLibraryDir);

      // Gets the External Storage file path
      File file = appContext.getExternalFilesDir(null);

      // Get the Internal Storage file path
      File fileInt = appContext.getFilesDir();
      mInternalFilePath = fileInt.getAbsolutePath();

      // getExternalFilesDir returns null when no external storage can be used. In that case the
      // choice is pinned to the internal directory so the decoder still has a path.
      if(file == null){
         mExternalStorageIsAvailable = false;
         mFilePath = "<none>";
         fixFilePathAvailability(true);// fixing to internal as no external active.
      }else{

         // The external directory can exist while the media is not mounted. Only the MEDIA_MOUNTED
         // state counts as available, and floatFilePathAvailability then resolves the final path.
         mExternalStorageIsAvailable = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
         mFilePath = file.getAbsolutePath();

         floatFilePathAvailability();
      }


      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
      intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
      intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTABLE);
      intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
      intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
      intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
      // Media broadcasts carry file: data URIs. An IntentFilter with actions but no data scheme
      // matches only intents without data, so without this line none of these broadcasts would be
      // delivered.
      intentFilter.addDataScheme("file");
      BroadcastReceiver mExternalStorageReceiver = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {

            // Snapshot taken before the update, so the final path is recomputed only when
            // availability actually flips.
            boolean lastExternalStorageIsAvailable = mExternalStorageIsAvailable;
            String action = intent.getAction();

            if( action.contains(Intent.ACTION_MEDIA_REMOVED) ||
                  action.contains(Intent.ACTION_MEDIA_UNMOUNTED) ||
                  action.contains(Intent.ACTION_MEDIA_UNMOUNTABLE) ||
                  action.contains(Intent.ACTION_MEDIA_BAD_REMOVAL) ||
                  action.contains(Intent.ACTION_MEDIA_EJECT)){
               Logger.warn(tag, "SD card listener  sd card removed ...");
               mExternalStorageIsAvailable = false;
               mFilePath = "<none>";
            } else if( action.contains(Intent.ACTION_MEDIA_MOUNTED) ) {

               Logger.debug(tag, "SD card listener  sd card added/mounted");
               mExternalStorageIsAvailable = true;
               // The external directory is queried again because it can still be null after a
               // mount broadcast. If it is null, storage is treated as unavailable.
               File ext_file = context.getExternalFilesDir(null);
               if(ext_file == null){
                  mExternalStorageIsAvailable = false;
                  mFilePath = "<none>";
               }else{
                  mFilePath = ext_file.getAbsolutePath();
               }
            }

            if(lastExternalStorageIsAvailable != mExternalStorageIsAvailable){ // only float if the avaliablity has changed
               floatFilePathAvailability();
            }
         }
      };

      appContext.registerReceiver(mExternalStorageReceiver, intentFilter);

      // Mode 0 is the private mode, so the file is readable only by this app.
      decoderPreferences = appContext.getSharedPreferences(DECODER_PREFS, 0);
      mUdid = decoderPreferences.getString(PLUGIN_IDENTITY_UDID, null);
      // On first run, creates 64 random bits, writes them as lowercase hex without leading zeros
      // (a value of 255 gives "ff"), and saves them synchronously with commit. Later runs reuse
      // the saved value.
      if (mUdid == null) {
         SecureRandom sr = new SecureRandom();
         mUdid = new BigInteger(64, sr).toString(16);
         SharedPreferences.Editor prefsEdit = decoderPreferences.edit();
         prefsEdit.putString(PLUGIN_IDENTITY_UDID, mUdid);
         prefsEdit.commit();
      }
      mUuid = decoderPreferences.getString(DECODER_TOKEN_UUID, null);
      // Creates a random UUID string once and saves it asynchronously. This UUID, not the hex id,
      // is what is sent with token download requests.
      if (mUuid == null) {
         mUuid = java.util.UUID.randomUUID().toString();
         SharedPreferences.Editor prefsEdit = decoderPreferences.edit();
         prefsEdit.putString(DECODER_TOKEN_UUID, mUuid);
         prefsEdit.apply();
      }
      // Gives the decoder the app package name and the persistent hex device id.
      mAudioDecoder.setIdentity(appContext.getPackageName(), mUdid);

      // give the network manager the application context
      NetworkManager.Instance.setApplicationContext(appContext);

      // see if we have a stored token
      String storedTokenString = decoderPreferences.getString(DECODER_TOKEN, null);
      // A stored token is reused immediately. updateForNewToken also schedules the next download
      // check. Without a stored token decoderToken stays null until setToken is called, so no
      // download is scheduled here.
      if (storedTokenString != null) {
         // we have a stored token, use it
         decoderToken = new DecoderToken(storedTokenString);
         Logger.debug(tag, "Using stored token: " + decoderToken.tokenId);
         updateForNewToken();
      }
   }

   /**
    * Each non-null registration also sets the decoder's device id to 0 for an
    * IDeviceIdProviderDecoderListener and -1 otherwise, so the most recently registered listener
    * decides. Registering the same listener twice adds two entries and it is then notified twice.
    */
   public void registerListener(DecoderListener listener) {
      if (listener != null) {
         // sort out what type of device id it should be
         if (listener instanceof IDeviceIdProviderDecoderListener) {
            mAudioDecoder.setDeviceId(0);
         } else {
            mAudioDecoder.setDeviceId(-1);
         }
         synchronized (mListeners) {
            mListeners.add(new WeakReference<DecoderListener>(listener));
         }
      }
   }

   /**
    * Removes every entry whose referent is the same object. Passing null removes entries whose
    * referent has already been collected.
    */
   public void unRegisterListener(DecoderListener listener){
      synchronized (mListeners) {
         for(Iterator<WeakReference<DecoderListener>> i = mListeners.iterator(); i.hasNext();){
            WeakReference<DecoderListener> weakRef = i.next();
            if(weakRef.get() == listener){
               i.remove();
            }
         }
      }
   }

   /**
    * Connect a listener to an engine.
    * @param listener The listener object.
    * @param engineClass The type of the engine class, e.g. Engine.class.
    * @return The engine of the requested type, with the listener connected.
    */
   public IEngine connectEngineListener(IEngineListener listener, Class<? extends IEngine> engineClass) {
      // Requires a token. With decoderToken null, no engine is created, an UnlicensedEngine
      // failure is raised and null is returned. A found engine replaces any same-named entry in
      // mEngines before the licence check. An unauthorised engine is still returned, after a
      // second failure is raised.
      Logger.debug(tag,"connectEngineListener entry");
      Engine engine = null;
      if (decoderToken != null) {
         engine = Engine.getEngineOfType(engineClass, decoderToken);
      }
      if (engine != null) {
         Logger.debug(tag,"connectEngineListener, engine: " + engine.getName());
         synchronized (mEngines) {
            mEngines.put(engine.getName(), engine);
         }
         //add listeners for this engine in this instance
         {
            if (listener == null){
               Logger.debug(tag,"connectEngineListener, listener null");
            }else {
               Logger.debug(tag,"connectEngineListener, listener: " + listener);
               engine.registerListener(listener);
            }
         }
      } else {
         Logger.warn(tag,"cannot create required engine");
         raiseFailure(new FailureParams(TokenEventParams.State.description(TokenEventParams.State.UnlicensedEngine.asInt())));
      }
      if ((engine != null) && (!engine.isAuthorised())) {
         Logger.warn(tag,"unlicensed engine");
         raiseFailure(new FailureParams(TokenEventParams.State.description(TokenEventParams.State.UnlicensedEngine.asInt())));
      }
      return engine;
   }

   public void disconnectFromEngine(IEngineListener listener, IEngine engine) {
      // The cast requires an Engine instance. A null listener clears all of the engine's
      // listeners. The engine itself stays in mEngines and keeps receiving events.
      Engine eng = (Engine)engine;
      if (listener != null) {
         eng.unregisterListener(listener);
      } else {
         eng.unregisterAllListeners();
      }
   }

   public DecoderToken currentToken() {
      return decoderToken;
   }

   /**
    * Sets the ID of the device to be listened to.
    * @param deviceId The device ID passed on to the audio decoder.
    */
   public void setDeviceId(int deviceId) {
      mAudioDecoder.setDeviceId(deviceId);
   }

   public void startDecoding() {
      startDecoding(false);
   }

   public void startDecoding(boolean aRecordToFile) {
      mAudioDecoder.startDecoding(aRecordToFile);
   }

   public void stopDecoding() {
      mAudioDecoder.stopDecoding();
   }

   public void configure(Map<String, IConfigurationParameter> configuration) {
      mConfiguration = configuration;
      mAudioDecoder.configure(configuration);
   }

   public void prepareData() {
      mAudioDecoder.prepareData();
   }

   public void neglectData(String aPluginName, IProcessorEventParams aParams)
   {
      mAudioDecoder.neglectData(aPluginName, ProcessorEventParamsFactory.CreateNative(aParams));
   }

   public void updateGSMInfo(GSMInfo aGSMInfo)
   {
      mAudioDecoder.updateGSMInfo(aGSMInfo);
   }

   public void updateGPSInfo(GPSInfo aGPSInfo)
   {
      mAudioDecoder.updateGPSInfo(aGPSInfo);
   }

   /**
    * Called from the NTP thread. A null packet, meaning both servers failed, is sent as an empty
    * string. Otherwise the raw bytes are Base64-encoded with DEFAULT flags, which insert line
    * breaks.
    */
   public void updateNTPInfo(NTPInfo aNTPInfo, byte[] aRawNtpReposnsePacket)
   {
      if(aRawNtpReposnsePacket == null)
      {
         mAudioDecoder.updateNTPInfo(aNTPInfo, "");
      }
      else
      {
         String encodedString = Base64.encodeToString(aRawNtpReposnsePacket, Base64.DEFAULT);
         mAudioDecoder.updateNTPInfo(aNTPInfo, encodedString);
      }
   }

   public boolean isIdle() {
      return mAudioDecoder.isIdle();
   }

   public boolean isListening() {
      return mAudioDecoder.isListening();
   }

   public boolean hasFailed() {
      return mAudioDecoder.hasFailed();
   }

   @Override
   public void onStartIdle() {
      // This is the only notification loop that also removes entries whose listener has been
      // collected.
      synchronized (mListeners) {
         //notify decoder listener
         for (Iterator<WeakReference<DecoderListener>> i = mListeners.iterator(); i.hasNext(); ) {
            WeakReference<DecoderListener> weakRef = i.next();
            DecoderListener listener = weakRef.get();
            if (listener != null) {
               listener.onDecoderIdle();
            } else {
               i.remove();
            }
         }
      }
   }

   @Override
   public void onInitialisationComplete() {
   }

   @Override
   public void onStartListening() {
      // Unlike onStartIdle, this loop skips cleared references but does not remove them.
      synchronized (mListeners) {
         //notify decoder listener
         for (Iterator<WeakReference<DecoderListener>> i = mListeners.iterator(); i.hasNext(); ) {
            WeakReference<DecoderListener> weakRef = i.next();
            DecoderListener listener = weakRef.get();
            if (listener != null) {
               listener.onDecoderStartedListening();
            }
         }
      }
   }

   @Override
   public void onFailed(FailureParamsNative params) {
      raiseFailure(new FailureParams(params));
   }

   /**
    * Sends the failure's description to every live listener, each with a Date taken at the moment
    * of its own call.
    */
   private void raiseFailure(FailureParams failure) {
      synchronized (mListeners) {
         for (Iterator<WeakReference<DecoderListener>> i = mListeners.iterator(); i.hasNext(); ) {
            WeakReference<DecoderListener> weakRef = i.next();
            DecoderListener listener = weakRef.get();
            if (listener != null) {
               listener.onDecoderFailed(failure.getDescription(), new Date());
            }
         }
      }
   }

   @Override
   public void onLevelMeasured (short level) {
      // The cast assumes whatever engine is registered under "ANALYTICS" is an AnalyticsEngine.
      // When no such engine is connected, the level is dropped.
      Engine analyticsEngine = mEngines.get("ANALYTICS");
      if(analyticsEngine != null) {
         AnalyticsEngine a = (AnalyticsEngine) analyticsEngine;
         a.handleLevelMeasured(level);
      }
   }

   @Override
   public void onProcessorEvent(String source, IProcessorEventParamsNative params) {
      // Codeword events go only to the engine their mEngineRef names, and only if it is
      // authorised. Every other event type goes to all authorised engines.
      IProcessorEventParams localEventParams = ProcessorEventParamsFactory.Create(params);
      if(localEventParams instanceof CodewordEventParams) {
         CodewordEventParams codeParams = (CodewordEventParams)localEventParams;

         Engine engine = mEngines.get(codeParams.mEngineRef);
         if(engine != null){
            if(engine.isAuthorised()) {
               engine.processEventParams(source, codeParams);
            }
         }

         // Announces a confidence change only when it is valid, the scheme is non-negative and the
         // confidence differs from the last announced value. A change of scheme must also raise
         // the confidence. For example, with swigValue 2 on scheme 3 stored, swigValue 1 on scheme
         // 5 is rejected, while swigValue 1 on scheme 3 is announced and lowers the stored value.
         DecoderConfidence testConfidence = codeParams.mSyncState;
         if ((testConfidence != DecoderConfidence.Invalid) && (codeParams.mSigScheme >= 0) &&
            (testConfidence != currentConfidence)) {
            if ((codeParams.mSigScheme != lastScheme) &&
               (currentConfidence != DecoderConfidence.Invalid) &&
               (testConfidence.swigValue() <= currentConfidence.swigValue())) {
               // Reject as signature has changed and confidence has not increased.
            } else {
               synchronized (mListeners) {
                  //notify decoder listener
                  Iterator<WeakReference<DecoderListener>> listenerIterator = mListeners.iterator();
                  while (listenerIterator.hasNext()) {
                     WeakReference<DecoderListener> weakRef = listenerIterator.next();
                     DecoderListener listener = weakRef.get();
                     if (listener != null) {
                        listener.onDecoderConfidenceChanged(testConfidence);
                     }
                  }
               }
               // Stored only after listeners are told, so the next event is compared against what
               // they last received.
               currentConfidence = testConfidence;
               lastScheme = codeParams.mSigScheme;
            }
         }
      } else {
         decoderToken.isValid();
         // Holds the engine map lock while dispatching, so connectEngineListener cannot change the
         // map during the loop.
         synchronized (mEngines) {
            for (Engine engine: mEngines.values()) {
               if(engine.isAuthorised()) {
                  engine.processEventParams(source, localEventParams);
               }
            }
         }
      }
   }

   @Override
   public void onProcessorStatusChanged(String source, IProcessorStatusParamsNative params) {
      // Status changes are converted and passed only to the analytics engine, if one is connected.
      IProcessorStatusParams localProcessorParams = ProcessorStatusParamsFactory.Create(params);

      Engine analyticsEngine = mEngines.get("ANALYTICS");
      if(analyticsEngine != null) {
         AnalyticsEngine a = (AnalyticsEngine) analyticsEngine;
         a.handleProcessorStatusChanged(source, localProcessorParams);
      }
   }

   @Override
   public void onNTPRequired() {
      Logger.debug(tag, "onNTPRequired");
      // Delegates to handleNTPRequired, which skips the request while another is still running.
      this.handleNTPRequired();
   }

   @Override
   public void onAudioSupport (int sampleRate) {
      // Passes the sample-rate support report only to the analytics engine, if present.
      Engine analyticsEngine = mEngines.get("ANALYTICS");
      if(analyticsEngine != null) {
         AnalyticsEngine a = (AnalyticsEngine) analyticsEngine;
         a.handleAudioSupport(sampleRate);
      }
   }

   //========================================================================================
   // Token Handling
   //========================================================================================

   /** Signals completion of a token download request when a newer token was received. */
   private static final int NEW_TOKEN_DOWNLOADED_MSG = 1;
   /** Signals completion of a token download request when there was no newer token than the one
    * currently in use (or there was no token at all). */
   private static final int NO_NEW_TOKEN_MSG = 2;
   /** Signals completion of a token download request when the request failed for any reason.
    * This should NOT be used except for debugging as this state should be repaired silently if
    * possible. */
   private static final int NEW_TOKEN_DOWNLOAD_FAILED_MSG = 3;
   /** The token this device is using. */
   private DecoderToken decoderToken = null;
   /** Used to trigger another token download request (== sending a token download request...) to the network manager. */
   private Handler delayedTokenRequestHandler = null;
   /** Handles completion of a download request (== receiving a token download request reply from the network manager...). */
   private Handler tokenDownloadCompletionHandler = new Handler() {
      /** The completion of the download request occurs on the main thread, so we do not
       * have to deal with thread synchronisation. */
      public void handleMessage(Message msg) {
         // Runs on the looper of the thread that constructed this object, because the no-argument
         // Handler is created in a field initializer. A new token is saved before setToken, so
         // setToken reads back the same string and keeps the supplied token. "No new token"
         // records the current epoch seconds as the request time and reschedules. A failure
         // changes nothing and schedules no further request on this path.
         SharedPreferences.Editor prefsEdit = decoderPreferences.edit();
         if  (msg.what == NEW_TOKEN_DOWNLOADED_MSG) {
            String tokenString = (String)msg.obj;
            prefsEdit.putString(DECODER_TOKEN, tokenString);
            prefsEdit.apply();
            setToken(tokenString);
         } else if (msg.what == NO_NEW_TOKEN_MSG) {
            // store the time at which we requested this token
            prefsEdit.putLong(DECODER_TOKEN_TS, TimeUnit.MILLISECONDS.toSeconds(new Date().getTime()));
            prefsEdit.apply();
            prepareTokenDownloadRequest();
         } else {
            // an error occured, do nothing
         }
      }
   };

   /**
    * Prefers whichever of the supplied and stored tokens has the later creation date, with equal
    * dates keeping the supplied one. The stored string is not overwritten here. Returns true only
    * when the chosen token's state is exactly Valid. decoderPreferences must already be set.
    */
   public boolean setToken(String tokenString) {
      // a new token has been downloaded, use it
      decoderToken = new DecoderToken(tokenString);
      // check if we have a stored token
      String storedTokenString = decoderPreferences.getString(DECODER_TOKEN, null);
      if (storedTokenString != null) {
         // compare the dates of the mStoredToken with the decoderToken
         DecoderToken storedToken = new DecoderToken(storedTokenString);
         if (storedToken.createdDate.after(decoderToken.createdDate)) {
            decoderToken = storedToken;
            Logger.debug(tag, "Using stored token: " + decoderToken.tokenId);
         } else {
            Logger.debug(tag, "Using supplied token: " + decoderToken.tokenId);
         }
      }
      updateForNewToken();
      return (decoderToken.tokenState.compareTo(TokenEventParams.State.Valid) == 0);
   }

   /**
    * Schedules the next download check first, so even an invalid token gets refreshed. An invalid
    * token stops listening and raises a failure built from its state. A valid token authorises
    * each licensed engine already connected and applies that engine's parameters. Engines it does
    * not allow are left unchanged and each raises an UnlicensedEngine failure.
    */
   private void updateForNewToken() {
      // schedule a check for a new token
      prepareTokenDownloadRequest();
      // check token validity status
      if (!decoderToken.isValid()) {
         if (isListening()) {
            stopDecoding();
         }
         raiseFailure(new FailureParams(TokenEventParams.State.description(decoderToken.tokenState.asInt())));
      } else {
         synchronized (mEngines) {
            for (Engine engine : mEngines.values()) {
               if (engine != null) {
                  if (decoderToken.allowsEngine(engine.getName())) {
                     engine.authorise(decoderToken.allowsEngine(engine.getName()));
                     JSONObject params = decoderToken.parametersForEngine(engine.getName());
                     if (params != null) {
                        engine.setEngineParameters(params);
                     }
                  } else {
                     Logger.debug(tag,"unlicensed engine: " + engine.getName());
                     raiseFailure(new FailureParams(TokenEventParams.State.description(TokenEventParams.State.UnlicensedEngine.asInt())));
                  }
               }
            }
         }
         // Sent only for a valid token, after the engines have been authorised.
         mAudioDecoder.setToken(decoderToken.echoModToken());
      }
   }

   /**
    * Does nothing unless the token has a positive ttl and a server. Pending checks are cancelled
    * first, so only one is scheduled at a time. The remaining wait is ttl + last request time −
    * now, all in seconds. For example, ttl 86400 with a request at 1,000,000 and now 1,050,000
    * leaves 36,400 s, which becomes a delay of 36,400,000 ms. A result of 0 or less requests a
    * token at once.
    */
   private void prepareTokenDownloadRequest() {
      if (decoderToken.ttl > 0 && decoderToken.server != null) {
         // invalidate any already scheduled token checks
         if (delayedTokenRequestHandler != null) {
            delayedTokenRequestHandler.removeMessages(0);
         }
         // get the download timestamp from the shared preferences
         long reqts = decoderPreferences.getLong(DECODER_TOKEN_TS, 0);
         // With no request recorded yet, the token's start date stands in, so the first refresh
         // falls one ttl after the token became valid.
         if (reqts == 0) {
            // setting the timestamp if it has never been set before
            reqts = TimeUnit.MILLISECONDS.toSeconds(decoderToken.startDate.getTime());
            SharedPreferences.Editor prefsEdit = decoderPreferences.edit();
            prefsEdit.putLong(DECODER_TOKEN_TS, reqts);
            prefsEdit.apply();
         }
         // get the remaining time for which the timestamp is valid
         long ttl = decoderToken.ttl + reqts - TimeUnit.MILLISECONDS.toSeconds(new java.util.Date().getTime());
         if (ttl <= 0) {
            // it's time to request a new token
            if (mUuid != null) {
               Logger.debug(tag, "Requesting a new token now");
               // mUuid is set only by setApplicationContext, so a null value means no context was
               // given and no request is sent.
               NetworkManager.Instance.requestToken(decoderToken.server, decoderToken.md5, mUuid, this);
            } else {
               Logger.error(tag, "Internal error, application context has not been passed to the decoder.");
            }
         } else {
            // schedule a token download request for later
            Logger.debug(tag, "Requesting a new token in " + ttl + " secs");
            if (delayedTokenRequestHandler == null) {
               // Created lazily on the calling thread's looper. What = 0 is the value that
               // removeMessages above cancels.
               delayedTokenRequestHandler = new Handler() {
                  public void handleMessage(Message msg) {
                     prepareTokenDownloadRequest();
                  }
               };
            }
            delayedTokenRequestHandler.sendEmptyMessageDelayed(0, TimeUnit.SECONDS.toMillis(ttl));
         }
      }
   }

   @Override
   public void requestComplete(String url,HashMap<String, Object> params, int responseCode, String responseMessage, byte[] response) {
      String tokenString = null;
      int msg = NEW_TOKEN_DOWNLOAD_FAILED_MSG;
      if (responseCode == 204) {
         // the server responds succesfully, but does not have an (updated) token for us
         Logger.debug(tag, "No token received, response " + responseCode + " (" + responseMessage + ")");
         msg = NO_NEW_TOKEN_MSG;
      } else if (response == null) {
         // any other reply with empty data content will be assumed to be an error
         Logger.debug(tag, "Empty token received, response " + responseCode + " (" + responseMessage + ")");
      } else if (responseCode == 200) {
         // the server responded with status code 200, which implies that it contains a token
         tokenString = new String(response);
         Logger.debug(tag, "Token received: " + tokenString);
         DecoderToken token = new DecoderToken(tokenString);
         // Expired and not-yet-valid tokens are still accepted here, because only a strictly later
         // creation date decides whether to switch. setToken and updateForNewToken then deal with
         // the token's state.
         if (token.isValid() || token.tokenState==TokenEventParams.State.Expired || token.tokenState==TokenEventParams.State.NotYetValid) {
            if (token.createdDate.after(decoderToken.createdDate)) {
               // we downloaded a newer token
               Logger.debug(tag, "Downloaded token is newer, storing and using it");
               msg = NEW_TOKEN_DOWNLOADED_MSG;
               // Listeners that also implement ITokenUpdateListener are told about the update on
               // this callback thread, before the completion handler applies the token.
               if (token.shouldAdvertiseUpdate) {
                  for (WeakReference listener : mListeners) {
                     if (listener.get() != null && listener.get() instanceof ITokenUpdateListener) {
                        ITokenUpdateListener l = (ITokenUpdateListener) listener.get();
                        l.onTokenUpdated(token.tokenId, token.startDate, token.endDate, token.ttl);
                     }
                  }
               }
            } else {
               // nothing newer, so ignore
               Logger.debug(tag, "Downloaded token is not newer than current token, ignoring it");
            }
         } else {
            // token downloaded is not valid, ignore it
            Logger.debug(tag, "Downloaded token is invalid, ignoring it");
         }
      }
      // tokenString is non-null only on the 200 path. The handler stores it only when the code is
      // NEW_TOKEN_DOWNLOADED_MSG.
      Message completionSignal = tokenDownloadCompletionHandler.obtainMessage(msg, tokenString);
      tokenDownloadCompletionHandler.sendMessage(completionSignal);
   }

   /* NTP Support */

   private SntpClient mSntpClient = null;
   /**
    * Runs on its own thread. It tries the default server, then the secondary with the same
    * timeout, reading the shared client's results straight after a successful request. If both
    * fail, updateNTPInfo receives a null info and a null packet.
    */
   private class UpdateNTPTask implements Runnable {

      private int mNTPServerURLDefTimeOut;
      private String mNTPServerURLDefault;
      private String mNTPServerURL2;

      public UpdateNTPTask(String ntpServerURLDefault, int ntpServerURLTimeOut, String ntpServerURL2) {
         mNTPServerURLDefault = ntpServerURLDefault;
         mNTPServerURLDefTimeOut = ntpServerURLTimeOut;
         mNTPServerURL2 = ntpServerURL2;
      }

      @Override
      public void run() {
         Logger.debug(tag, "Requesting NTP from " + mNTPServerURLDefault);
         NTPInfo ntpInfo = null;
         byte[] rawNTPPacket = null;
         if (mSntpClient.requestTime(mNTPServerURLDefault, mNTPServerURLDefTimeOut)) {
            Logger.debug(tag, "Received NTP from Default Server: " + mNTPServerURLDefault);
            ntpInfo = new NTPInfo(mSntpClient.getNtpTimeReference(),
                                  mSntpClient.getTransmitTime(),
                                  mSntpClient.getRoundTripTime(),
                                  mSntpClient.getClockOffset());
            rawNTPPacket = mSntpClient.getRawNTPPacket();
         }
         else if (mSntpClient.requestTime(mNTPServerURL2, mNTPServerURLDefTimeOut)) {
            Logger.debug(tag, "Received NTP from Secondary Server: " + mNTPServerURL2);
            ntpInfo = new NTPInfo(mSntpClient.getNtpTimeReference(),
                                  mSntpClient.getTransmitTime(),
                                  mSntpClient.getRoundTripTime(),
                                  mSntpClient.getClockOffset());
            rawNTPPacket = mSntpClient.getRawNTPPacket();
         }
         else {
            Logger.warn(tag, "Failed to get NTP from " + mNTPServerURLDefault +  " or from " + mNTPServerURL2);
         }
         updateNTPInfo (ntpInfo, rawNTPPacket);
      }
   }

   /**
    * Locks on this and starts a new task only when the shared client reports no request in
    * progress. Configured server names replace the defaults only when non-empty. A configured
    * timeout replaces 2000 when it is 0 or more, so 0 is accepted and -1 keeps the default.
    */
   public void handleNTPRequired(){
     synchronized(this){
        if(!mSntpClient.mRequestInProgress){
           String serverURLDefault = "ntp.primary.example";
           String serverURL2 = "pool.ntp.org";
           Integer serverURLDefTimeOut = 2000;

           if (mConfiguration != null) {
              IConfigurationParameter param = mConfiguration.get("NTPServer");
              IConfigurationParameter paramServerDefTimeOut = mConfiguration.get("NTPServer1TimeOut");
              IConfigurationParameter paramServer2 = mConfiguration.get("NTPServer2");
              if (param != null) {
                 ConfigurationParameter<String> serverURLParam = (ConfigurationParameter<String>)param;
                 if(serverURLParam != null && !serverURLParam.getValue().isEmpty()){
                    serverURLDefault = serverURLParam.getValue();
                 }
              }
              if (paramServer2 != null) {
                 ConfigurationParameter<String> serverURLParam = (ConfigurationParameter<String>)paramServer2;
                 if(serverURLParam != null && !serverURLParam.getValue().isEmpty()){
                    serverURL2 = serverURLParam.getValue();
                 }
              }
              if (paramServerDefTimeOut != null) {
                 ConfigurationParameter<Integer> serverURLtime = (ConfigurationParameter<Integer>)paramServerDefTimeOut;
                 if(serverURLtime != null){
                    if(serverURLtime.getValue() > -1){
                       serverURLDefTimeOut = serverURLtime.getValue();
                    }
                 }
              }
           }
           UpdateNTPTask ntpTask = new UpdateNTPTask(serverURLDefault,serverURLDefTimeOut,serverURL2);
           new Thread(ntpTask, "UpdateNTPTask").start();
        }
     }
   }
}
