/*
 * Stand-in for the vendor's native audio-watermark decoder library (libaudiodecoder.so).
 *
 * The real library is a device: it records the microphone and detects watermarks in the
 * sound. It can't be had, so this plain C stand-in implements the natives that the SDK's
 * SWIG classes (com.alreza.Native*JNI) call on the app's paths, keeps the decoder's real
 * state (listeners, settings, idle/listening/failed) and calls the Java directors back.
 * What it "hears" is handed to it through com.alreza.Microphone (beside this file): while
 * listening, and only once an echoMod token has been set, a heard codeword becomes a
 * CodewordEventParamsNative, and heard plugin data a DictionaryEventParamsNative, for every
 * registered IAudioDecoderListener. Going idle is also reported as an idle status.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define PTR(p) ((jlong)(intptr_t)(p))
#define OBJ(type, p) ((type *)(intptr_t)(p))

enum kind { CODEWORD_EVENT = 1, FILE_PREPARED_EVENT, DICTIONARY_EVENT, STRING_PARAMETER, IDLE_STATUS };
enum value_type { BOOLEAN_VALUE = 1, INTEGER_VALUE, DOUBLE_VALUE, LONG_VALUE, STRING_VALUE };
enum state { IDLE, LISTENING, FAILED };
enum confidence { INVALID, LOW, MEDIUM, HIGH };
enum log_level { LOG_DEBUG, LOG_INFO, LOG_WARNING, LOG_ERROR };

#define MAX_ENTRIES 64

/* TimingEngine's defaults for a codeword's length and offset, in ms */
#define CODEWORD_DURATION 10080
#define CODEWORD_OFFSET 108

typedef struct { jobject self; } director;      /* ILogListener or IAudioDecoderListener */

typedef struct { int kind; } event;              /* IProcessorEventParamsNative */

typedef struct {
  event base;
  jlong timestamp, msg;
  jint confidence;
  char *engine_ref;
} codeword_event;

typedef struct {
  int type;                 /* a value_type; 0 for a value of no known type */
  union { jboolean b; jint i; jdouble d; jlong l; char *s; } value;
} params_object;            /* IEventParamsObject */

typedef struct {
  event base;
  jlong timestamp;
  int count, current;       /* current: the iteration's position */
  char **keys;
  params_object *values;
} dictionary_event;

typedef struct { int kind; const char *description; } idle_status;  /* IProcessorStatusParamsNative */

typedef struct { size_t size; char **items; } string_vector;

typedef struct { event base; string_vector *paths; } file_prepared_event;

typedef struct { int kind; char *value; } string_parameter;  /* IConfigurationParameter */

typedef struct { int count; char *keys[MAX_ENTRIES]; char *values[MAX_ENTRIES]; } config_map;

typedef struct { jlong reference, transmit, round_trip, offset; } ntp_info;
typedef struct { char *country, *network; jlong lac, cid; } gsm_info;
typedef struct { jdouble longitude, latitude; } gps_info;

typedef struct { char *description; } failure;
typedef struct { jint level; const char *message; } log_params;

typedef struct {
  director **listeners;
  int count;
} listener_list;

static struct {
  listener_list listeners;
  enum state state;
  jint sample_rates, device_id;
  jboolean file_path_available;
  char *library_path, *file_path, *package_name, *udid, *echo_mod_token, *ntp_raw;
  config_map config;
  ntp_info ntp;
  gsm_info gsm;
  gps_info gps;
} decoder;

static listener_list log_listeners;
static int logger_instance;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static jclass listener_jni, log_listener_jni;
static jmethodID on_start_idle, on_start_listening, on_processor_event, on_processor_status_changed, on_failed, on_log;

/* ---------------------------------------------------------------- helpers */

static char *copy_string(JNIEnv *env, jstring s) {
  if (s == NULL) return NULL;
  const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
  char *copy = strdup(chars);
  (*env)->ReleaseStringUTFChars(env, s, chars);
  return copy;
}

static void replace_string(char **field, JNIEnv *env, jstring s) {
  free(*field);
  *field = copy_string(env, s);
}

static jstring new_string(JNIEnv *env, const char *s) {
  return s == NULL ? NULL : (*env)->NewStringUTF(env, s);
}

static jlong steady_clock_ns(void) {
  struct timespec ts;
  clock_gettime(CLOCK_MONOTONIC, &ts);
  return (jlong)ts.tv_sec * 1000000000LL + ts.tv_nsec;
}

static void add_listener(listener_list *list, jlong cptr) {
  pthread_mutex_lock(&lock);
  if (cptr != 0) {
    list->listeners = realloc(list->listeners, (list->count + 1) * sizeof(director *));
    list->listeners[list->count++] = OBJ(director, cptr);
  }
  pthread_mutex_unlock(&lock);
}

static void remove_listener(listener_list *list, jlong cptr) {
  pthread_mutex_lock(&lock);
  for (int i = 0; i < list->count; i++) {
    if (list->listeners[i] == OBJ(director, cptr)) {
      list->listeners[i] = list->listeners[--list->count];
      break;
    }
  }
  pthread_mutex_unlock(&lock);
}

/* the Java objects of the registered directors, as local refs, taken under the lock (free *out after) */
static int snapshot(JNIEnv *env, listener_list *list, jobject **out) {
  int n = 0;
  pthread_mutex_lock(&lock);
  *out = malloc((list->count + 1) * sizeof(jobject));
  for (int i = 0; i < list->count; i++) {
    if (list->listeners[i]->self != NULL) (*out)[n++] = (*env)->NewLocalRef(env, list->listeners[i]->self);
  }
  pthread_mutex_unlock(&lock);
  return n;
}

/* calls a static SwigDirector method for every registered director: (self), (self, ptr) or (self, sender, ptr) */
static void call_each(JNIEnv *env, listener_list *list, jclass cls, jmethodID method, jstring sender, const jlong *ptr) {
  jobject *selves;
  int n = snapshot(env, list, &selves);
  for (int i = 0; i < n; i++) {
    if (!(*env)->ExceptionCheck(env)) {
      if (sender != NULL) (*env)->CallStaticVoidMethod(env, cls, method, selves[i], sender, *ptr);
      else if (ptr != NULL) (*env)->CallStaticVoidMethod(env, cls, method, selves[i], *ptr);
      else (*env)->CallStaticVoidMethod(env, cls, method, selves[i]);
    }
    (*env)->DeleteLocalRef(env, selves[i]);
  }
  free(selves);
}

/* the natives logger: LogParamsNative to every registered ILogListener */
static void log_message(JNIEnv *env, jint level, const char *format, ...) {
  char message[512];
  va_list args;
  va_start(args, format);
  vsnprintf(message, sizeof message, format, args);
  va_end(args);

  log_params params = { level, message };
  jlong ptr = PTR(&params);
  call_each(env, &log_listeners, log_listener_jni, on_log, (*env)->NewStringUTF(env, "AudioDecoder"), &ptr);
}

static void connect_director(JNIEnv *env, jobject obj, jlong cptr) {
  director *d = OBJ(director, cptr);
  if (d->self != NULL) (*env)->DeleteGlobalRef(env, d->self);
  d->self = (*env)->NewGlobalRef(env, obj);
}

static jlong cast(jlong ptr, int kind) {
  return (ptr != 0 && OBJ(event, ptr)->kind == kind) ? ptr : 0;
}

/* ---------------------------------------------------------------- logger and directors */

JNIEXPORT void JNICALL Java_com_alreza_NativeLogListenerJNI_swig_1module_1init(JNIEnv *env, jclass jcls) {
  log_listener_jni = (*env)->NewGlobalRef(env, jcls);
  on_log = (*env)->GetStaticMethodID(env, jcls, "SwigDirector_ILogListener_onLog",
                                     "(Lcom/alreza/ILogListener;Ljava/lang/String;J)V");
}

JNIEXPORT jlong JNICALL Java_com_alreza_NativeLogListenerJNI_new_1ILogListener(JNIEnv *env, jclass jcls) {
  return PTR(calloc(1, sizeof(director)));
}

JNIEXPORT void JNICALL Java_com_alreza_NativeLogListenerJNI_ILogListener_1director_1connect(
    JNIEnv *env, jclass jcls, jobject obj, jlong cptr, jboolean mem_own, jboolean weak_global) {
  connect_director(env, obj, cptr);
}

JNIEXPORT jlong JNICALL Java_com_alreza_NativeLoggerJNI_Logger_1getInstance(JNIEnv *env, jclass jcls) {
  return PTR(&logger_instance);
}

JNIEXPORT void JNICALL Java_com_alreza_NativeLoggerJNI_Logger_1registerLogListener(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jlong jarg2, jobject jarg2_) {
  add_listener(&log_listeners, jarg2);
}

JNIEXPORT void JNICALL Java_com_alreza_NativeLoggerJNI_Logger_1unRegisterLogListener(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jlong jarg2, jobject jarg2_) {
  remove_listener(&log_listeners, jarg2);
}

JNIEXPORT jstring JNICALL Java_com_alreza_NativeLogParamsJNI_LogParamsNative_1mMessage_1get(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) {
  return new_string(env, OBJ(log_params, jarg1)->message);
}

JNIEXPORT jint JNICALL Java_com_alreza_NativeLogParamsJNI_LogParamsNative_1mLevel_1get(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) {
  return OBJ(log_params, jarg1)->level;
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderListenerJNI_swig_1module_1init(JNIEnv *env, jclass jcls) {
  listener_jni = (*env)->NewGlobalRef(env, jcls);
  on_start_idle = (*env)->GetStaticMethodID(env, jcls, "SwigDirector_IAudioDecoderListener_onStartIdle",
                                            "(Lcom/alreza/IAudioDecoderListener;)V");
  on_start_listening = (*env)->GetStaticMethodID(env, jcls, "SwigDirector_IAudioDecoderListener_onStartListening",
                                                 "(Lcom/alreza/IAudioDecoderListener;)V");
  on_processor_event = (*env)->GetStaticMethodID(env, jcls, "SwigDirector_IAudioDecoderListener_onProcessorEvent",
                                                 "(Lcom/alreza/IAudioDecoderListener;Ljava/lang/String;J)V");
  on_processor_status_changed = (*env)->GetStaticMethodID(env, jcls, "SwigDirector_IAudioDecoderListener_onProcessorStatusChanged",
                                                          "(Lcom/alreza/IAudioDecoderListener;Ljava/lang/String;J)V");
  on_failed = (*env)->GetStaticMethodID(env, jcls, "SwigDirector_IAudioDecoderListener_onFailed",
                                        "(Lcom/alreza/IAudioDecoderListener;J)V");
}

JNIEXPORT jlong JNICALL Java_com_alreza_NativeAudioDecoderListenerJNI_new_1IAudioDecoderListener(JNIEnv *env, jclass jcls) {
  return PTR(calloc(1, sizeof(director)));
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderListenerJNI_IAudioDecoderListener_1director_1connect(
    JNIEnv *env, jclass jcls, jobject obj, jlong cptr, jboolean mem_own, jboolean weak_global) {
  connect_director(env, obj, cptr);
}

/* IAudioDecoderListener's own bodies, reached for a callback that its subclass does not override: the base listener ignores it */
#define BASE_CALLBACK(name, ...) \
  JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderListenerJNI_IAudioDecoderListener_1##name( \
      JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, ##__VA_ARGS__) {}

BASE_CALLBACK(onStartIdle)
BASE_CALLBACK(onStartListening)
BASE_CALLBACK(onProcessorEvent, jstring jarg3, jlong jarg4, jobject jarg4_)
BASE_CALLBACK(onProcessorStatusChanged, jstring jarg3, jlong jarg4, jobject jarg4_)
BASE_CALLBACK(onFailed, jlong jarg2, jobject jarg2_)

/* DecoderConfidence: the enum's order */
JNIEXPORT jint JNICALL Java_com_alreza_NativeConfidenceJNI_Invalid_1get(JNIEnv *env, jclass jcls) { return INVALID; }
JNIEXPORT jint JNICALL Java_com_alreza_NativeConfidenceJNI_Low_1get(JNIEnv *env, jclass jcls) { return LOW; }
JNIEXPORT jint JNICALL Java_com_alreza_NativeConfidenceJNI_Medium_1get(JNIEnv *env, jclass jcls) { return MEDIUM; }
JNIEXPORT jint JNICALL Java_com_alreza_NativeConfidenceJNI_High_1get(JNIEnv *env, jclass jcls) { return HIGH; }

/* ---------------------------------------------------------------- the decoder */

JNIEXPORT jlong JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1getInstance(JNIEnv *env, jclass jcls) {
  return PTR(&decoder);
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1registerDecoderListener(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jlong jarg2, jobject jarg2_) {
  add_listener(&decoder.listeners, jarg2);
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1unRegisterDecoderListener(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jlong jarg2, jobject jarg2_) {
  remove_listener(&decoder.listeners, jarg2);
}

JNIEXPORT jlong JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1getSteadyClockTimeNow(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) {
  return steady_clock_ns();
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1setAvailableSampleRates(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jint jarg2) {
  decoder.sample_rates = jarg2;
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1setLibraryPath(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jstring jarg2) {
  replace_string(&decoder.library_path, env, jarg2);
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1setFilePath(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jstring jarg2) {
  replace_string(&decoder.file_path, env, jarg2);
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1setFilePathAvailable(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jboolean jarg2) {
  decoder.file_path_available = jarg2;
}

JNIEXPORT jstring JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1getAudioProcessorFilePath(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jstring jarg2) {
  if (!decoder.file_path_available || decoder.file_path == NULL) return new_string(env, "<none>");
  char *name = copy_string(env, jarg2);
  char path[1024];
  snprintf(path, sizeof path, "%s/%s", decoder.file_path, name ? name : "");
  free(name);
  return new_string(env, path);
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1setIdentity(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jstring jarg2, jstring jarg3) {
  replace_string(&decoder.package_name, env, jarg2);
  replace_string(&decoder.udid, env, jarg3);
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1setDeviceId(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jint jarg2) {
  decoder.device_id = jarg2;
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1setToken(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jstring jarg2) {
  replace_string(&decoder.echo_mod_token, env, jarg2);
  log_message(env, LOG_INFO, decoder.echo_mod_token ? "echoMod token set" : "echoMod token cleared");
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1startDecoding_1_1SWIG_11(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jboolean jarg2) {
  if (decoder.state == LISTENING) return;
  if (decoder.sample_rates == 0) {
    static failure no_rate = { "No usable sample rate for recording audio" };
    decoder.state = FAILED;
    log_message(env, LOG_ERROR, "%s", no_rate.description);
    jlong ptr = PTR(&no_rate);
    call_each(env, &decoder.listeners, listener_jni, on_failed, NULL, &ptr);
    return;
  }
  decoder.state = LISTENING;
  log_message(env, LOG_INFO, "started listening%s", jarg2 ? " and recording" : "");
  call_each(env, &decoder.listeners, listener_jni, on_start_listening, NULL, NULL);
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1stopDecoding(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) {
  static idle_status idle = { IDLE_STATUS, "Not listening: the decoder is idle" };
  if (decoder.state == IDLE) return;
  decoder.state = IDLE;
  log_message(env, LOG_INFO, "idle");
  call_each(env, &decoder.listeners, listener_jni, on_start_idle, NULL, NULL);
  jlong ptr = PTR(&idle);
  call_each(env, &decoder.listeners, listener_jni, on_processor_status_changed, (*env)->NewStringUTF(env, "AudioDecoder"), &ptr);
}

/* the two Casts of ProcessorStatusParamsFactory.Create: only the idle status exists here */
JNIEXPORT jlong JNICALL Java_com_alreza_NativeGenericStatusParamsJNI_GenericStatusParamsNative_1Cast(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) { return 0; }
JNIEXPORT jlong JNICALL Java_com_alreza_NativeAudioProcessorIdleStatusParamsJNI_AudioProcessorIdleStatusParamsNative_1Cast(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) { return cast(jarg1, IDLE_STATUS); }
JNIEXPORT jlong JNICALL Java_com_alreza_NativeAudioProcessorIdleStatusParamsJNI_AudioProcessorIdleStatusParamsNative_1SWIGUpcast(
    JNIEnv *env, jclass jcls, jlong jarg1) { return jarg1; }
JNIEXPORT jstring JNICALL Java_com_alreza_NativeAudioProcessorIdleStatusParamsJNI_AudioProcessorIdleStatusParamsNative_1GetDescription(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) { return new_string(env, OBJ(idle_status, jarg1)->description); }

JNIEXPORT jboolean JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1isIdle(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) {
  return decoder.state == IDLE;
}

JNIEXPORT jboolean JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1isListening(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) {
  return decoder.state == LISTENING;
}

JNIEXPORT jboolean JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1hasFailed(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) {
  return decoder.state == FAILED;
}

JNIEXPORT jstring JNICALL Java_com_alreza_NativeFailureParamsJNI_FailureParamsNative_1GetDescription(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) {
  return new_string(env, OBJ(failure, jarg1)->description);
}

/* ---------------------------------------------------------------- configuration */

JNIEXPORT jlong JNICALL Java_com_alreza_NativeConfigurationMapJNI_new_1ConfigurationMap_1_1SWIG_10(JNIEnv *env, jclass jcls) {
  return PTR(calloc(1, sizeof(config_map)));
}

static void clear_map(config_map *map) {
  for (int i = 0; i < map->count; i++) {
    free(map->keys[i]);
    free(map->values[i]);
  }
  map->count = 0;
}

JNIEXPORT void JNICALL Java_com_alreza_NativeConfigurationMapJNI_delete_1ConfigurationMap(JNIEnv *env, jclass jcls, jlong jarg1) {
  clear_map(OBJ(config_map, jarg1));
  free(OBJ(config_map, jarg1));
}

JNIEXPORT void JNICALL Java_com_alreza_NativeConfigurationMapJNI_ConfigurationMap_1set(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jstring jarg2, jlong jarg3, jobject jarg3_) {
  config_map *map = OBJ(config_map, jarg1);
  char *key = copy_string(env, jarg2);
  string_parameter *param = OBJ(string_parameter, jarg3);
  char *value = strdup(param && param->value ? param->value : "");
  for (int i = 0; i < map->count; i++) {
    if (strcmp(map->keys[i], key) == 0) {
      free(key);
      free(map->values[i]);
      map->values[i] = value;
      return;
    }
  }
  if (map->count == MAX_ENTRIES) {
    free(key);
    free(value);
    return;
  }
  map->keys[map->count] = key;
  map->values[map->count++] = value;
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1configure(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jlong jarg2, jobject jarg2_) {
  config_map *map = OBJ(config_map, jarg2);
  clear_map(&decoder.config);
  for (int i = 0; map != NULL && i < map->count; i++) {
    decoder.config.keys[i] = strdup(map->keys[i]);
    decoder.config.values[i] = strdup(map->values[i]);
    decoder.config.count++;
  }
  log_message(env, LOG_DEBUG, "configured with %d parameter(s)", decoder.config.count);
}

JNIEXPORT jlong JNICALL Java_com_alreza_NativeConfigurationParameterJNI_new_1StringConfigurationParameter_1_1SWIG_10(
    JNIEnv *env, jclass jcls, jstring jarg1) {
  string_parameter *param = calloc(1, sizeof(string_parameter));
  param->kind = STRING_PARAMETER;
  param->value = copy_string(env, jarg1);
  return PTR(param);
}

JNIEXPORT jlong JNICALL Java_com_alreza_NativeConfigurationParameterJNI_StringConfigurationParameter_1SWIGUpcast(
    JNIEnv *env, jclass jcls, jlong jarg1) {
  return jarg1;
}

JNIEXPORT void JNICALL Java_com_alreza_NativeConfigurationParameterJNI_delete_1StringConfigurationParameter(
    JNIEnv *env, jclass jcls, jlong jarg1) {
  free(OBJ(string_parameter, jarg1)->value);
  free(OBJ(string_parameter, jarg1));
}

/* ---------------------------------------------------------------- what the decoder hears */

/* what is heard is passed on only while listening and once an echoMod token has been set */
static int passes_on(JNIEnv *env, const char *what) {
  if (decoder.state == LISTENING && decoder.echo_mod_token != NULL) return 1;
  log_message(env, LOG_DEBUG, "ignored %s: %s", what, decoder.state != LISTENING ? "not listening" : "no echoMod token");
  return 0;
}

/* an event to every registered listener's onProcessorEvent(engineRef, event) */
static void pass_on(JNIEnv *env, const char *engine_ref, event *e) {
  jlong ptr = PTR(e);
  call_each(env, &decoder.listeners, listener_jni, on_processor_event, (*env)->NewStringUTF(env, engine_ref ? engine_ref : ""), &ptr);
}

JNIEXPORT void JNICALL Java_com_alreza_Microphone_hear(JNIEnv *env, jclass jcls, jlong codeword, jstring engine, jint confidence) {
  if (!passes_on(env, "codeword")) return;
  /* events are kept for good: AudioDecoderListenerDecoupler reads them after the up-call returns */
  codeword_event *e = calloc(1, sizeof(codeword_event));
  e->base.kind = CODEWORD_EVENT;
  e->timestamp = steady_clock_ns();
  e->msg = codeword;
  e->confidence = confidence;
  e->engine_ref = copy_string(env, engine);
  log_message(env, LOG_INFO, "codeword %lld for %s", (long long)codeword, e->engine_ref ? e->engine_ref : "");
  pass_on(env, e->engine_ref, &e->base);
}

static jboolean is_a(JNIEnv *env, jobject o, const char *class_name) {
  jclass cls = (*env)->FindClass(env, class_name);
  jboolean result = (*env)->IsInstanceOf(env, o, cls);
  (*env)->DeleteLocalRef(env, cls);
  return result;
}

static jmethodID unboxer(JNIEnv *env, jobject o, const char *name, const char *signature) {
  jclass cls = (*env)->GetObjectClass(env, o);
  jmethodID method = (*env)->GetMethodID(env, cls, name, signature);
  (*env)->DeleteLocalRef(env, cls);
  return method;
}

/* a Boolean, Integer, Double, Long or String becomes the native value object of that type */
static void to_params_object(JNIEnv *env, jobject o, params_object *v) {
  if (o == NULL) return;
  if (is_a(env, o, "java/lang/Boolean")) {
    v->type = BOOLEAN_VALUE;
    v->value.b = (*env)->CallBooleanMethod(env, o, unboxer(env, o, "booleanValue", "()Z"));
  } else if (is_a(env, o, "java/lang/Integer")) {
    v->type = INTEGER_VALUE;
    v->value.i = (*env)->CallIntMethod(env, o, unboxer(env, o, "intValue", "()I"));
  } else if (is_a(env, o, "java/lang/Double")) {
    v->type = DOUBLE_VALUE;
    v->value.d = (*env)->CallDoubleMethod(env, o, unboxer(env, o, "doubleValue", "()D"));
  } else if (is_a(env, o, "java/lang/Long")) {
    v->type = LONG_VALUE;
    v->value.l = (*env)->CallLongMethod(env, o, unboxer(env, o, "longValue", "()J"));
  } else if (is_a(env, o, "java/lang/String")) {
    v->type = STRING_VALUE;
    v->value.s = copy_string(env, o);
  }
}

JNIEXPORT void JNICALL Java_com_alreza_Microphone_hearData(JNIEnv *env, jclass jcls, jstring engine, jobjectArray keys, jobjectArray values) {
  if (!passes_on(env, "plugin data")) return;
  dictionary_event *e = calloc(1, sizeof(dictionary_event));
  e->base.kind = DICTIONARY_EVENT;
  e->timestamp = steady_clock_ns();
  e->count = (*env)->GetArrayLength(env, keys);
  e->keys = calloc(e->count, sizeof(char *));
  e->values = calloc(e->count, sizeof(params_object));
  for (int i = 0; i < e->count; i++) {
    jobject key = (*env)->GetObjectArrayElement(env, keys, i), value = (*env)->GetObjectArrayElement(env, values, i);
    e->keys[i] = copy_string(env, key);
    to_params_object(env, value, &e->values[i]);
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, value);
  }
  char *engine_ref = copy_string(env, engine);
  log_message(env, LOG_INFO, "%d plugin value(s) for %s", e->count, engine_ref ? engine_ref : "");
  pass_on(env, engine_ref, &e->base);
  free(engine_ref);
}

/* the five Casts of ProcessorEventParamsFactory.Create: only codeword, file-prepared and dictionary events exist here */
JNIEXPORT jlong JNICALL Java_com_alreza_NativeGenericProcessorEventParamsJNI_GenericProcessorEventParamsNative_1Cast(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) { return 0; }
JNIEXPORT jlong JNICALL Java_com_alreza_NativeTokenEventParamsJNI_TokenEventParamsNative_1Cast(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) { return 0; }
JNIEXPORT jlong JNICALL Java_com_alreza_NativeCodewordEventParamsJNI_CodewordEventParamsNative_1Cast(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) { return cast(jarg1, CODEWORD_EVENT); }
JNIEXPORT jlong JNICALL Java_com_alreza_NativeFilePreparedEventParamsJNI_FilePreparedEventParamsNative_1Cast(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) { return cast(jarg1, FILE_PREPARED_EVENT); }
JNIEXPORT jlong JNICALL Java_com_alreza_NativeDictionaryEventParamsJNI_DictionaryEventParamsNative_1Cast(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) { return cast(jarg1, DICTIONARY_EVENT); }

JNIEXPORT jlong JNICALL Java_com_alreza_NativeCodewordEventParamsJNI_CodewordEventParamsNative_1SWIGUpcast(
    JNIEnv *env, jclass jcls, jlong jarg1) { return jarg1; }

#define CODEWORD_GETTER(type, field, value) \
  JNIEXPORT type JNICALL Java_com_alreza_NativeCodewordEventParamsJNI_CodewordEventParamsNative_1##field##_1get( \
      JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) { codeword_event *e = OBJ(codeword_event, jarg1); (void)e; return value; }

CODEWORD_GETTER(jlong, mTimeStamp, e->timestamp)
CODEWORD_GETTER(jint, mSyncState, e->confidence)
CODEWORD_GETTER(jint, mSigConfidence, e->confidence)
CODEWORD_GETTER(jint, mMsgConfidence, e->confidence)
CODEWORD_GETTER(jshort, mMeanVolume, 0)
CODEWORD_GETTER(jshort, mMeanSignalStrength, 0)
CODEWORD_GETTER(jshort, mCurrentVolume, 0)
CODEWORD_GETTER(jshort, mCurrentSignalStrength, 0)
CODEWORD_GETTER(jshort, mBitSlicePosSig, 0)
CODEWORD_GETTER(jshort, mBitSlicePosMsg, 0)
CODEWORD_GETTER(jshort, mNFecErrors, 0)
CODEWORD_GETTER(jshort, mMsgSignalStrength95pc, 0)
CODEWORD_GETTER(jshort, mMsgVolume, 0)
CODEWORD_GETTER(jlong, mMsg, e->msg)
CODEWORD_GETTER(jint, mMsgScheme, 0)
CODEWORD_GETTER(jint, mSigScheme, 0)
CODEWORD_GETTER(jstring, mEngineRef, new_string(env, e->engine_ref))
CODEWORD_GETTER(jint, mOffset, CODEWORD_OFFSET)
CODEWORD_GETTER(jint, mCodewordDuration, CODEWORD_DURATION)

JNIEXPORT jstring JNICALL Java_com_alreza_NativeCodewordEventParamsJNI_CodewordEventParamsNative_1GetParamsDescription(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) {
  codeword_event *e = OBJ(codeword_event, jarg1);
  char description[256];
  snprintf(description, sizeof description, "codeword %lld for %s", (long long)e->msg, e->engine_ref ? e->engine_ref : "");
  return new_string(env, description);
}

/* the dictionary, walked with Begin / NotEnd / GetCurrentKey / GetCurrentValue / NextParamsObject */
#define DICTIONARY_METHOD(type, name, body) \
  JNIEXPORT type JNICALL Java_com_alreza_NativeDictionaryEventParamsJNI_DictionaryEventParamsNative_1##name( \
      JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) { dictionary_event *e = OBJ(dictionary_event, jarg1); body; }

JNIEXPORT jlong JNICALL Java_com_alreza_NativeDictionaryEventParamsJNI_DictionaryEventParamsNative_1SWIGUpcast(
    JNIEnv *env, jclass jcls, jlong jarg1) { return jarg1; }
DICTIONARY_METHOD(jlong, mTimeStamp_1get, return e->timestamp)
DICTIONARY_METHOD(void, Begin, e->current = 0)
DICTIONARY_METHOD(jboolean, NotEnd, return e->current < e->count)
DICTIONARY_METHOD(jstring, GetCurrentKey, return new_string(env, e->keys[e->current]))
DICTIONARY_METHOD(jlong, GetCurrentValue, return PTR(&e->values[e->current]))
DICTIONARY_METHOD(void, NextParamsObject, e->current++)

/* the value objects: Cast (base to derived, or 0 for another type), SWIGUpcast and mValue_get */
#define VALUE_OBJECT(Type, type_tag, jtype, value) \
  JNIEXPORT jlong JNICALL Java_com_alreza_NativeEventParamsObjectJNI_##Type##EventParamsObject_1Cast( \
      JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) { \
    return (jarg1 != 0 && OBJ(params_object, jarg1)->type == type_tag) ? jarg1 : 0; } \
  JNIEXPORT jlong JNICALL Java_com_alreza_NativeEventParamsObjectJNI_##Type##EventParamsObject_1SWIGUpcast( \
      JNIEnv *env, jclass jcls, jlong jarg1) { return jarg1; } \
  JNIEXPORT jtype JNICALL Java_com_alreza_NativeEventParamsObjectJNI_##Type##EventParamsObject_1mValue_1get( \
      JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) { params_object *v = OBJ(params_object, jarg1); return value; }

VALUE_OBJECT(Boolean, BOOLEAN_VALUE, jboolean, v->value.b)
VALUE_OBJECT(Integer, INTEGER_VALUE, jint, v->value.i)
VALUE_OBJECT(Double, DOUBLE_VALUE, jdouble, v->value.d)
VALUE_OBJECT(Long, LONG_VALUE, jlong, v->value.l)
VALUE_OBJECT(String, STRING_VALUE, jstring, new_string(env, v->value.s))

/* ---------------------------------------------------------------- NTP, GSM, GPS */

JNIEXPORT jlong JNICALL Java_com_alreza_NativeNTPInfoJNI_new_1NTPInfo_1_1SWIG_10(
    JNIEnv *env, jclass jcls, jlong jarg1, jlong jarg2, jlong jarg3, jlong jarg4) {
  ntp_info *info = malloc(sizeof(ntp_info));
  *info = (ntp_info){ jarg1, jarg2, jarg3, jarg4 };
  return PTR(info);
}

JNIEXPORT void JNICALL Java_com_alreza_NativeNTPInfoJNI_delete_1NTPInfo(JNIEnv *env, jclass jcls, jlong jarg1) {
  free(OBJ(ntp_info, jarg1));
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1updateNTPInfo(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jlong jarg2, jobject jarg2_, jstring jarg3) {
  pthread_mutex_lock(&lock);
  decoder.ntp = jarg2 ? *OBJ(ntp_info, jarg2) : (ntp_info){ 0, 0, 0, 0 };
  replace_string(&decoder.ntp_raw, env, jarg3);
  pthread_mutex_unlock(&lock);
  if (jarg2) log_message(env, LOG_INFO, "NTP time %lld ms, offset %lld ms", (long long)decoder.ntp.transmit, (long long)decoder.ntp.offset);
  else log_message(env, LOG_WARNING, "no NTP time");
}

JNIEXPORT jlong JNICALL Java_com_alreza_NativeGSMInfoJNI_new_1GSMInfo_1_1SWIG_10(
    JNIEnv *env, jclass jcls, jstring jarg1, jstring jarg2, jlong jarg3, jlong jarg4) {
  gsm_info *info = calloc(1, sizeof(gsm_info));
  info->country = copy_string(env, jarg1);
  info->network = copy_string(env, jarg2);
  info->lac = jarg3;
  info->cid = jarg4;
  return PTR(info);
}

JNIEXPORT void JNICALL Java_com_alreza_NativeGSMInfoJNI_delete_1GSMInfo(JNIEnv *env, jclass jcls, jlong jarg1) {
  free(OBJ(gsm_info, jarg1)->country);
  free(OBJ(gsm_info, jarg1)->network);
  free(OBJ(gsm_info, jarg1));
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1updateGSMInfo(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jlong jarg2, jobject jarg2_) {
  if (jarg2 == 0) return;
  gsm_info *info = OBJ(gsm_info, jarg2);
  free(decoder.gsm.country);
  free(decoder.gsm.network);
  decoder.gsm = (gsm_info){ info->country ? strdup(info->country) : NULL, info->network ? strdup(info->network) : NULL,
                            info->lac, info->cid };
}

JNIEXPORT jlong JNICALL Java_com_alreza_NativeGPSInfoJNI_new_1GPSInfo_1_1SWIG_10(JNIEnv *env, jclass jcls, jdouble jarg1, jdouble jarg2) {
  gps_info *info = malloc(sizeof(gps_info));
  *info = (gps_info){ jarg1, jarg2 };
  return PTR(info);
}

JNIEXPORT void JNICALL Java_com_alreza_NativeGPSInfoJNI_delete_1GPSInfo(JNIEnv *env, jclass jcls, jlong jarg1) {
  free(OBJ(gps_info, jarg1));
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1updateGPSInfo(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jlong jarg2, jobject jarg2_) {
  if (jarg2 != 0) decoder.gps = *OBJ(gps_info, jarg2);
}

/* ---------------------------------------------------------------- prepared files */

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1prepareData(JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) {
  log_message(env, LOG_DEBUG, "no recorded data to prepare");
}

JNIEXPORT jlong JNICALL Java_com_alreza_NativeStringVectorJNI_new_1stringVector_1_1SWIG_10(JNIEnv *env, jclass jcls) {
  return PTR(calloc(1, sizeof(string_vector)));
}

JNIEXPORT void JNICALL Java_com_alreza_NativeStringVectorJNI_stringVector_1add(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jstring jarg2) {
  string_vector *v = OBJ(string_vector, jarg1);
  v->items = realloc(v->items, (v->size + 1) * sizeof(char *));
  v->items[v->size++] = copy_string(env, jarg2);
}

JNIEXPORT void JNICALL Java_com_alreza_NativeStringVectorJNI_delete_1stringVector(JNIEnv *env, jclass jcls, jlong jarg1) {
  string_vector *v = OBJ(string_vector, jarg1);
  for (size_t i = 0; i < v->size; i++) free(v->items[i]);
  free(v->items);
  free(v);
}

JNIEXPORT jlong JNICALL Java_com_alreza_NativeFilePreparedEventParamsJNI_new_1FilePreparedEventParamsNative_1_1SWIG_10(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_) {
  file_prepared_event *e = calloc(1, sizeof(file_prepared_event));
  e->base.kind = FILE_PREPARED_EVENT;
  e->paths = OBJ(string_vector, jarg1);
  return PTR(e);
}

JNIEXPORT jlong JNICALL Java_com_alreza_NativeFilePreparedEventParamsJNI_FilePreparedEventParamsNative_1SWIGUpcast(
    JNIEnv *env, jclass jcls, jlong jarg1) { return jarg1; }

JNIEXPORT void JNICALL Java_com_alreza_NativeFilePreparedEventParamsJNI_delete_1FilePreparedEventParamsNative(
    JNIEnv *env, jclass jcls, jlong jarg1) {
  free(OBJ(file_prepared_event, jarg1));
}

JNIEXPORT void JNICALL Java_com_alreza_NativeAudioDecoderJNI_AudioDecoder_1neglectData(
    JNIEnv *env, jclass jcls, jlong jarg1, jobject jarg1_, jstring jarg2, jlong jarg3, jobject jarg3_) {
  if (cast(jarg3, FILE_PREPARED_EVENT) == 0) return;
  string_vector *paths = OBJ(file_prepared_event, jarg3)->paths;
  log_message(env, LOG_DEBUG, "neglected %zu prepared file(s)", paths ? paths->size : 0);
}
