package com.alreza;

import android.content.Context;

import com.alreza.log.Logger;

import java.util.Map;

public class Decoder {

  private static Decoder sInstance = null;

  private DecoderPrivate mDecoderPrivate;

  protected Decoder() {
    Logger.debug("Decoder", "Starting Decoder...");
    mDecoderPrivate = DecoderPrivate.getInstance();
  }

  public static Decoder getInstance() {
    if (sInstance == null)
      sInstance = new Decoder();
    return sInstance;
  }

  /**
   * Returns the file path of the given plugin.
   */
  public String getFilePathForPlugin(String fileName){
    return mDecoderPrivate.getFilePathForPlugin(fileName);
  }

  /**
   * Connects the decoder to the application's context.
   *
   * @param applicationContext The current context.
   */
  public void setApplicationContext(Context applicationContext) {
    mDecoderPrivate.setApplicationContext(applicationContext);
  }

  /**
   * Adds the given <code>DecoderListener</code> to a list of registered listeners. Registered
   * <code>DecoderListener</code> objects will be notified of the decoder's state changes.
   *
   * @param listener The <code>DecoderListener</code> to subscribe
   */
  public void registerListener(final DecoderListener listener) {
    mDecoderPrivate.registerListener(listener);
  }

  /**
   * Removes the given <code>DecoderListener</code> from the list of registered listeners.
   *
   * @param listener The <code>DecoderListener</code> to unsubscribe
   */
  public void unRegisterListener(final DecoderListener listener) {
    mDecoderPrivate.unRegisterListener(listener);
  }

  /**
   * Links the given <code>IEngineListener</code> to an engine of the given type.
   */
  public IEngine connectEngineListener(final IEngineListener listener, Class<? extends IEngine> engineClass) {
    return mDecoderPrivate.connectEngineListener(listener, engineClass);
  }

  /**
   * Unlinks the given <code>IEngineListener</code> from the given engine.
   */
  public void disconnectFromEngine(final IEngineListener listener, IEngine engine) {
    mDecoderPrivate.disconnectFromEngine(listener, engine);
  }

  /**
   * Starts the decoder without recording.
   */
  public void startDecoding() {
    mDecoderPrivate.startDecoding(false);
  }

  /**
   * Starts the decoder, and defines if it will also record.
   *
   * @param shouldRecord <code>true</code> if the sound should also be recorded, <code>false</code> otherwise
   */
  public void startDecoding(final boolean shouldRecord) {
    mDecoderPrivate.startDecoding(shouldRecord);
  }

  /**
   * Stops the decoder.
   */
  public void stopDecoding() {
    mDecoderPrivate.stopDecoding();
  }

  /**
   * Allows the client to supply its own params to configure the decoder.
   *
   * @param configuration Map of parameters to configure decoder
   */
  public void configure(final Map<String, IConfigurationParameter> configuration){
    mDecoderPrivate.configure(configuration);
  }

  /**
   * Indicates whether the decoder is idle.
   *
   * @return <code>True</code> if the decoder is idle, <code>False</code> otherwise.
   */
  public boolean isIdle() {
    return mDecoderPrivate.isIdle();
  }

  /**
   * Indicates whether the decoder is listening.
   *
   * @return <code>True</code> if the decoder is listening, <code>False</code> otherwise.
   */
  public boolean isListening() {
    return mDecoderPrivate.isListening();
  }

  /**
   * Indicates whether the decoder has failed.
   *
   * @return <code>True</code> if the decoder has failed, <code>False</code> otherwise.
   */
  public boolean hasFailed() {
    return mDecoderPrivate.hasFailed();
  }

  /**
   * Passes the given token to the decoder.
   *
   * @param newToken The new token.
   */
  public boolean setToken(final String newToken) {
    return mDecoderPrivate.setToken(newToken);
  }

}
