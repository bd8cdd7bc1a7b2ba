package com.alreza;

/**
 * A factory for ProcessorEventParams derivatives
 */
public class ProcessorEventParamsFactory {

    private static long sTimeOffset = 0;

    private ProcessorEventParamsFactory() {}

	/**
	 * Update the time offset
	 * @param timeSinceEpoch - Time since unix epoch (in milliseconds)
	 * @param steadyTime - Time using the steady clock (in milliseconds)
	 */
    public static void setTimeCalibration(long timeSinceEpoch, long steadyTime)
    {
    	sTimeOffset = timeSinceEpoch - steadyTime;
    }
    
	/**
	 * Instantiate a ProcessorEventParams derivative according to the incoming native event params
	 * @param nativeParams Native event params container 
	 * @return Corresponding event params container on the Java side.
	 */
	public static IProcessorEventParams Create( IProcessorEventParamsNative nativeParams )
	{
        IProcessorEventParams returnParams = null;
        
        GenericProcessorEventParamsNative genericParamsNative = GenericProcessorEventParamsNative.Cast(nativeParams);
        CodewordEventParamsNative codewordParamsNative = CodewordEventParamsNative.Cast(nativeParams);
        TokenEventParamsNative tokenParamsNative = TokenEventParamsNative.Cast(nativeParams);
        FilePreparedEventParamsNative fileParamsNative = FilePreparedEventParamsNative.Cast(nativeParams);
        DictionaryEventParamsNative dictionaryParamsNative = DictionaryEventParamsNative.Cast(nativeParams);

        if( genericParamsNative != null )
        	returnParams = new GenericProcessorEventParams( genericParamsNative );
        else if ( codewordParamsNative != null )
        	returnParams = new CodewordEventParams( codewordParamsNative, sTimeOffset );
        else if ( tokenParamsNative != null )
        	returnParams = new TokenEventParams( tokenParamsNative );
        else if ( fileParamsNative != null )
        	returnParams = new FilePreparedEventParams( fileParamsNative );
        else if (dictionaryParamsNative != null)
            returnParams = new DictionaryEventParams(dictionaryParamsNative, sTimeOffset);
        
        return returnParams;		
	}


    /**
     * This should only be used for ProcessorEventParams types that are passed to the
     * native layer in code.  So it is acceptable, for example, for this function to support
     * FilePreparedEventParams but not CodewordEventParams because the latter is only instantiated
     * in the native layer.
     *
     * @param params the event params on the Java side of the JNI.
     * @return       the event params on the Native side of the JNI.
     */
	public static IProcessorEventParamsNative CreateNative( IProcessorEventParams params )
	{
        IProcessorEventParamsNative returnNativeParams = null;
        if (params instanceof FilePreparedEventParams)
		{
            // Convert from the file-prepared list of paths to a stringVector.
            stringVector filePaths = new stringVector();
            for (String path : ((FilePreparedEventParams)params).mPathToPreparedFiles)
			{
                filePaths.add(path);
            }

            returnNativeParams = new FilePreparedEventParamsNative(filePaths);
        }

        return returnNativeParams;
	}

}
