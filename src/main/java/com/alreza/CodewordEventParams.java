/*
 * Carries the measurements reported for one codeword event: volume and signal-strength readings,
 * confidence levels, bit-slice positions, the decoded message value with its schemes, and the
 * engine reference, offset and duration. One constructor takes every value directly; the other
 * copies them from a CodewordEventParamsNative, converting its timestamp and also taking its
 * description string.
 */
package com.alreza;

import java.util.concurrent.TimeUnit;

public class CodewordEventParams extends ProcessorEventParams {

    /**
     * Public, mutable fields read directly by consumers; no constructor checks or clamps them, so
     * each keeps whatever value its source supplied.
     */
    public DecoderConfidence mSyncState;
    public short             mMeanVolume;
    public short             mMeanSignalStrength;
    public short             mCurrentVolume;
    public short             mCurrentSignalStrength;
    public DecoderConfidence mSigConfidence;
    public DecoderConfidence mMsgConfidence;
    public short             mBitSlicePosSig;
    public short             mBitSlicePosMsg;
    public short             mNFecErrors;
    public short             mMsgSignalStrength95pc;
    public short             mMsgVolume;
    public long              mMsg;
    public int               mMsgScheme;
    public int               mSigScheme;

    public String            mEngineRef;
    public long              mOffset;
    public long              mCodewordDuration;
    
    /**
     * Assigned only by the native-based constructor; objects built with the value constructor keep
     * null here, and GetParamsDescription returns that null.
     */
    private String mDescription;

    public CodewordEventParams(
            DecoderConfidence syncState,
            short meanVolume,
            short meanSignalStrength,
            short currentVolume,
            short currentSignalStrength,
            DecoderConfidence sigConfidence,
            DecoderConfidence msgConfidence,
            short bitSlicePosSig,
            short bitSlicePosMsg,
            short nFecErrors,
            short msgSignalStrength95pc,
            short msgVolume,
            long  msg,
            int   msgScheme,
            int   sigScheme,
            long  timeStamp,
            String engineRef,
            long offset,
            long codewordDuration)
    {
        // The timestamp is passed through unchanged, unlike the native path, which converts and
        // shifts it.
        super(timeStamp);

        mSyncState             = syncState;
        mMeanVolume            = meanVolume;
        mMeanSignalStrength    = meanSignalStrength;
        mCurrentVolume         = currentVolume;
        mCurrentSignalStrength = currentSignalStrength;
        mSigConfidence         = sigConfidence;
        mMsgConfidence         = msgConfidence;
        mBitSlicePosSig        = bitSlicePosSig;
        mBitSlicePosMsg        = bitSlicePosMsg;
        mNFecErrors            = nFecErrors;
        mMsgSignalStrength95pc = msgSignalStrength95pc;
        mMsgVolume	           = msgVolume;
        mMsg                   = msg;
        mMsgScheme             = msgScheme;
        mSigScheme             = sigScheme;
        mEngineRef             = engineRef;
        mOffset                = offset;
        mCodewordDuration	   = codewordDuration ;
        
        
    }

    public CodewordEventParams(CodewordEventParamsNative nativeParams, long timeOffset) {
        // The native timestamp is in nanoseconds; toMillis truncates, then timeOffset is added.
        // Example: 2,500,900,000 ns becomes 2500 ms, and a timeOffset of 1000 gives 3500.
        super(TimeUnit.NANOSECONDS.toMillis(nativeParams.getMTimeStamp()) + timeOffset);

        mSyncState             = nativeParams.getMSyncState();
        mMeanVolume            = nativeParams.getMMeanVolume();
        mMeanSignalStrength    = nativeParams.getMMeanSignalStrength();
        mCurrentVolume         = nativeParams.getMCurrentVolume();
        mCurrentSignalStrength = nativeParams.getMCurrentSignalStrength();
        mSigConfidence         = nativeParams.getMSigConfidence();
        mMsgConfidence         = nativeParams.getMMsgConfidence();
        mBitSlicePosSig        = nativeParams.getMBitSlicePosSig();
        mBitSlicePosMsg        = nativeParams.getMBitSlicePosMsg();
        mNFecErrors            = nativeParams.getMNFecErrors();
        mMsgSignalStrength95pc = nativeParams.getMMsgSignalStrength95pc();
        mMsgVolume	           = nativeParams.getMMsgVolume();
        mMsg                   = nativeParams.getMMsg();
        mMsgScheme             = nativeParams.getMMsgScheme();
        mSigScheme             = nativeParams.getMSigScheme();
        mEngineRef             = nativeParams.getMEngineRef();
        // mOffset is taken from the native object as is; timeOffset above affects only the
        // timestamp.
        mOffset                = nativeParams.getMOffset();
        mCodewordDuration	   = nativeParams.getMCodewordDuration();
        mDescription           = nativeParams.GetParamsDescription();
    }

    public String GetParamsDescription() {
        return mDescription;
    }
}
