/*
 * Declares native calls to create, delete, connect and re-own a log listener, and to invoke its
 * onLog. A static bridge method forwards a sender and a params address to a Java ILogListener.
 */
package com.alreza;

class NativeLogListenerJNI {
  public final static native long new_ILogListener();
  public final static native void delete_ILogListener(long jarg1);
  public final static native void ILogListener_director_connect(ILogListener obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void ILogListener_change_ownership(ILogListener obj, long cptr, boolean take_or_release);
  public final static native void ILogListener_onLog(long jarg1, ILogListener jarg1_, String jarg2, long jarg3, LogParamsNative jarg3_);
  private final static native void swig_module_init();
  static {
    AudioDecoderLibraryLoader.load();
    swig_module_init();
  }
  /**
   * A params address of zero becomes null; any other address is wrapped with ownership false
   * before it reaches self.onLog.
   */
  public static void SwigDirector_ILogListener_onLog(ILogListener self, String sender, long params) {
    self.onLog(sender, (params == 0) ? null : new LogParamsNative(params, false));
  }
}
