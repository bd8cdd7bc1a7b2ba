package com.alreza;

/**
 * A factory for IProcessorStatusParams derivatives
 */
public class ProcessorStatusParamsFactory {

    private ProcessorStatusParamsFactory() {}

	/**
	 * Instantiate an IProcessorStatusParams derivative according to the incoming native status params
	 * @param nativeParams Native status params container 
	 * @return Corresponding status params container on the Java side.
	 */
	public static IProcessorStatusParams Create( IProcessorStatusParamsNative nativeParams )
	{
        IProcessorStatusParams returnParams = null;
        
        GenericStatusParamsNative genericParamsNative = GenericStatusParamsNative.Cast(nativeParams);
        AudioProcessorIdleStatusParamsNative idleParamsNative = AudioProcessorIdleStatusParamsNative.Cast(nativeParams);
        if (genericParamsNative != null) {
            returnParams = new GenericStatusParams(genericParamsNative);
        }
        else if (idleParamsNative != null) {
            returnParams = new AudioProcessorIdleStatusParams(idleParamsNative);
        }

        return returnParams;
	}    
     
}
