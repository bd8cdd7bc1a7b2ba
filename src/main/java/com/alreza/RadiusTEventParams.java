/*
 * Holds the values of a RadiusT callback event as public Java fields, filled either directly from
 * constructor arguments or by copying each getter of a RadiusTEventParamsNative object. Both paths
 * stamp the event with the current Java wall-clock time rather than a time from the native side.
 */
package com.alreza;

import java.util.Date;

public class RadiusTEventParams extends ProcessorEventParams
{
	private String mDescription;
	public int mEncoderId;
	public long mTimeShift;
	public long mStartTime;
	public long mStopTime;
	public char mStartTimeFinal;
	public char mStopTimeFinal;
	public int mEncodingScheme;
	public int mMetricInit;
	public int mMetricSum;
	public int mMetricNMerge;
	public int mNCodewords;
	
	/**
	 * ctor
	 */
	public RadiusTEventParams(

		int encoderId,
		long timeShift,
        long startTime,
        long stopTime,
        char startTimeFinal,
        char stopTimeFinal,
        int encodingScheme,
        int metricInit,
        int metricSum,
        int metricNMerge,
        int nCodewords
	)
	{
		// The timestamp is the moment of construction in epoch milliseconds, not a value supplied
		// by the caller.
		super( new Date().getTime() );

		mEncoderId = encoderId;
		mTimeShift = timeShift;
		mStartTime = startTime;
		mStopTime = stopTime;
		mStartTimeFinal = startTimeFinal;
		mStopTimeFinal = stopTimeFinal;
		mEncodingScheme = encodingScheme;
		mMetricInit = metricInit;
		mMetricSum = metricSum;
		mMetricNMerge = metricNMerge;
		mNCodewords = nCodewords;
	}
	/**
	 * Copies each native field one to one and takes the description text from the native object's
	 * own GetParamsDescription.
	 */
	public RadiusTEventParams( RadiusTEventParamsNative nativeRadiusTEventParams,  long timeOffset )
	{   
		super( new Date().getTime() );

		mEncoderId = nativeRadiusTEventParams.getMEncoderID();
		mTimeShift = nativeRadiusTEventParams.getMTimeShift();
		mStartTime = nativeRadiusTEventParams.getMStartTime();
		mStopTime = nativeRadiusTEventParams.getMStopTime();
		mStartTimeFinal = nativeRadiusTEventParams.getMStartTimeFinal();
		mStopTimeFinal = nativeRadiusTEventParams.getMStopTimeFinal();
		mEncodingScheme = nativeRadiusTEventParams.getMEncodingScheme();
		mMetricInit = nativeRadiusTEventParams.getMMetricInit();
		mMetricSum = nativeRadiusTEventParams.getMMetricSum();
		mMetricNMerge = nativeRadiusTEventParams.getMMetricNMerge();
		mNCodewords = nativeRadiusTEventParams.getMNCodewords();
		mDescription = nativeRadiusTEventParams.GetParamsDescription();
	}
	/**
	 * Returns null for objects built with the field-by-field constructor, since only the native
	 * constructor sets the description.
	 */
	public String GetParamsDescription() {
		return mDescription;
	}
}
