/*
 * Declares the native entry points behind a decoder listener, and the static callbacks that let
 * native code call back into a Java IAudioDecoderListener. The native declarations create and
 * delete the native listener, connect it to a Java object, change ownership, and invoke its base
 * callbacks through a raw pointer paired with the Java object. The static block loads the library
 * and runs module initialisation before any native call can be made. The SwigDirector_ methods
 * form the return path: native code passes the Java listener and raw arguments, and each method
 * forwards them to the matching listener method.
 */
package com.alreza;

class NativeAudioDecoderListenerJNI {
  
  public static final native long new_IAudioDecoderListener();
  public static final native void delete_IAudioDecoderListener(long jarg1);
  /**
   * The mem_own and weak_global flags go to native code unchanged, and their effect is decided
   * there.
   */
  public static final native void IAudioDecoderListener_director_connect(IAudioDecoderListener obj, long cptr, boolean mem_own, boolean weak_global);
  public static final native void IAudioDecoderListener_change_ownership(IAudioDecoderListener obj, long cptr, boolean take_or_release);
  public static final native void IAudioDecoderListener_onStartIdle(long jarg1, IAudioDecoderListener jarg1_);
  public static final native void IAudioDecoderListener_onInitialisationComplete(long jarg1, IAudioDecoderListener jarg1_);
  public static final native void IAudioDecoderListener_onStartListening(long jarg1, IAudioDecoderListener jarg1_);
  public static final native void IAudioDecoderListener_onLevelMeasured(long jarg1, IAudioDecoderListener jarg1_, short jarg2);
  public static final native void IAudioDecoderListener_onProcessorEvent(long jarg1, IAudioDecoderListener jarg1_, String jarg3, long jarg4, IProcessorEventParamsNative jarg4_);
  public static final native void IAudioDecoderListener_onProcessorStatusChanged(long jarg1, IAudioDecoderListener jarg1_, String jarg3, long jarg4, IProcessorStatusParamsNative jarg4_);
  public static final native void IAudioDecoderListener_onNTPRequired(long jarg1, IAudioDecoderListener jarg1_);
  public static final native void IAudioDecoderListener_onFailed(long jarg1, IAudioDecoderListener jarg1_, long jarg2, FailureParamsNative jarg2_);
  public static final native void IAudioDecoderListener_onAudioSupport(long jarg1, IAudioDecoderListener jarg1_, int jarg2);
  private static final native void swig_module_init();
  
  static {
      // The library must be loaded first, because swig_module_init is itself native and would
      // throw UnsatisfiedLinkError if its library were absent.
      AudioDecoderLibraryLoader.load();
        swig_module_init();
  }	
  
	public static void SwigDirector_IAudioDecoderListener_onStartIdle(IAudioDecoderListener self) 			  {
	    self.onStartIdle();
	  }

	  public static void SwigDirector_IAudioDecoderListener_onInitialisationComplete(IAudioDecoderListener self) {
	    self.onInitialisationComplete();
	  }

	  public static void SwigDirector_IAudioDecoderListener_onStartListening(IAudioDecoderListener self) {
	    self.onStartListening();
	  }

	  public static void SwigDirector_IAudioDecoderListener_onLevelMeasured(IAudioDecoderListener self, short level){
	  	 self.onLevelMeasured(level);
	  }

	  public static void SwigDirector_IAudioDecoderListener_onProcessorEvent(IAudioDecoderListener self, String engineRef, long eventParams) {
	    // A zero pointer reaches the listener as null. A non-zero pointer is wrapped with false as
	    // the second constructor argument, and the status and failure callbacks below follow the
	    // same pattern.
	    self.onProcessorEvent(engineRef, (eventParams==0?null:(new IProcessorEventParamsNative(eventParams, false))));
	  }

	  public static void SwigDirector_IAudioDecoderListener_onProcessorStatusChanged(IAudioDecoderListener self, String engineRef, long event) {
	    self.onProcessorStatusChanged(engineRef, (event==0?null:(new IProcessorStatusParamsNative(event, false))));
	  }

	  public static void SwigDirector_IAudioDecoderListener_onNTPRequired(IAudioDecoderListener self) {
	    self.onNTPRequired();
	  }

	  public static void SwigDirector_IAudioDecoderListener_onFailed(IAudioDecoderListener self, long event) {
			// The failure pointer follows the same zero-to-null rule as the processor callbacks
			// above.
			self.onFailed((event==0?null:(new FailureParamsNative(event, false))));
	  }
	  
	  /**
	   * The status is forwarded as a plain int, with no wrapping.
	   */
	  public static void SwigDirector_IAudioDecoderListener_onAudioSupport(IAudioDecoderListener self, int status) {
			self.onAudioSupport(status);
	  }
	  
	  
}
