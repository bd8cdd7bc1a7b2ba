/*
 * Converts a native event parameter object into a generic Java EventParamsObject. It tries a cast
 * to each of five typed native wrappers and takes the first non-null result, in the order boolean,
 * integer, double, long, string.
 */
package com.alreza;

import android.util.Log;

class NativeEventParamsObject {
	public static IEventParamsObject fromNative(NativeSWIGIEventParamsObject nativeEventParamsObject) {
		BooleanEventParamsObject boolObj = null;
		IntegerEventParamsObject intObj = null;
		DoubleEventParamsObject doubleObj = null;
		LongEventParamsObject longObj = null;
		StringEventParamsObject stringObj = null;
		IEventParamsObject eventParamsObject = null;
		try {
			// All five casts run before any result is checked, so an exception from any of them
			// leaves the result null.
			boolObj = BooleanEventParamsObject.Cast(nativeEventParamsObject);
			intObj = IntegerEventParamsObject.Cast(nativeEventParamsObject);
			doubleObj = DoubleEventParamsObject.Cast(nativeEventParamsObject);
			longObj = LongEventParamsObject.Cast(nativeEventParamsObject);
			stringObj = StringEventParamsObject.Cast(nativeEventParamsObject);
			
			// If several casts return non-null, the earliest in this order wins. If none does,
			// null is returned after a debug log.
			if (boolObj != null)
				eventParamsObject = new EventParamsObject<Boolean>(boolObj.getMValue());
			else if (intObj != null)
				eventParamsObject = new EventParamsObject<Integer>(intObj.getMValue());
			else if (doubleObj != null)
				eventParamsObject = new EventParamsObject<Double>(doubleObj.getMValue());
			else if (longObj != null)
				eventParamsObject = new EventParamsObject<Long>(longObj.getMValue());
			else if (stringObj!= null)
				eventParamsObject = new EventParamsObject<String>(stringObj.getMValue());
			else {
				Log.d("Decoder","No Native conversion available for EventParamsObject");
			}
		}	catch (Exception ex) {
			Log.d("Decoder","Failed to convert from native representation EventParamsObject");
		}		
		return eventParamsObject;
	}
}
