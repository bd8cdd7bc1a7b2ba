package com.alreza;

import java.util.Date;

public interface DecoderListener {

  /**
   * Called when the decoder is starting to listen
   */
  void onDecoderStartedListening();

  /**
   * Called when the decoder is idle.
   */
  void onDecoderIdle();

  /**
   * Called when the decoder fails
   *
   * @param errorMessage error message
   * @param errorTime    time when the error occurred
   */
  void onDecoderFailed(final String errorMessage, final Date errorTime);

  /**
   * Called when the decoder's confidence has changed
   *
   * @param confidence New confidence
   */
  void onDecoderConfidenceChanged(final DecoderConfidence confidence);

}
