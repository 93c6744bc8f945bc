/* Stand-in for the game's native engine (the real one renders the game and runs its scripts; it is
   not part of this project). It answers every `native` method of the Java side by writing the
   method's name and arguments to android.util.Log under the tag "Engine", so that a run or a test
   can read what the game received. Built by the pom into target/lib/libgame.so. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

/* Logs "name(arg, arg, ...)" for count jstring arguments. */
static void say(JNIEnv *env, const char *name, int count, ...)
{
    char buf[1024];
    size_t len = snprintf(buf, sizeof buf, "%s(", name);
    va_list args;
    va_start(args, count);
    for (int i = 0; i < count && len < sizeof buf; i++) {
        jstring s = va_arg(args, jstring);
        const char *utf = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
        len += snprintf(buf + len, sizeof buf - len, "%s%s", i ? ", " : "", utf ? utf : "null");
        if (utf) (*env)->ReleaseStringUTFChars(env, s, utf);
    }
    va_end(args);
    if (len < sizeof buf) snprintf(buf + len, sizeof buf - len, ")");

    jclass log = (*env)->FindClass(env, "android/util/Log");
    if (log == NULL) return;
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    if (info == NULL) return;
    jstring tag = (*env)->NewStringUTF(env, "Engine");
    jstring msg = (*env)->NewStringUTF(env, buf);
    (*env)->CallStaticIntMethod(env, log, info, tag, msg);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, msg);
    (*env)->DeleteLocalRef(env, log);
}

/* A method with no arguments: Java_<class>_<method> logs "<label>()". */
#define NO_ARGS(function, label) \
    JNIEXPORT void JNICALL function(JNIEnv *env, jclass cls) { say(env, label, 0); }

NO_ARGS(Java_com_utils_sdk_CommonSDK_initJNI, "CommonSDK.initJNI")
NO_ARGS(Java_com_utils_sdk_CommonSDK_releaseJNI, "CommonSDK.releaseJNI")
NO_ARGS(Java_com_utils_sdk_Adjust_AdjustTrack_initJNI, "AdjustTrack.initJNI")
NO_ARGS(Java_com_utils_sdk_Adjust_AdjustTrack_releaseJNI, "AdjustTrack.releaseJNI")
NO_ARGS(Java_com_utils_sdk_facebook_FacebookTools_initJNI, "FacebookTools.initJNI")
NO_ARGS(Java_com_utils_sdk_facebook_FacebookTools_releaseJNI, "FacebookTools.releaseJNI")
NO_ARGS(Java_com_utils_sdk_facebook_FacebookTools_OnShareFacebookSucc, "FacebookTools.OnShareFacebookSucc")
NO_ARGS(Java_com_utils_sdk_googleplus_GooglePlusTrack_initJNI, "GooglePlusTrack.initJNI")
NO_ARGS(Java_com_utils_sdk_googleplus_GooglePlusTrack_releaseJNI, "GooglePlusTrack.releaseJNI")
NO_ARGS(Java_com_utils_sdk_helpshift_helpshiftTrack_initJNI, "helpshiftTrack.initJNI")
NO_ARGS(Java_com_utils_tools_CommonTools_onCrash, "CommonTools.onCrash")
NO_ARGS(Java_com_utils_tools_CommonTools_RefreshFirebaseToken, "CommonTools.RefreshFirebaseToken")
NO_ARGS(Java_com_utils_tools_CommonTools_callLuaPressBack, "CommonTools.callLuaPressBack")

JNIEXPORT void JNICALL
Java_com_utils_sdk_facebook_FacebookTools_OnGetFacebookUserID(JNIEnv *env, jclass cls,
        jstring userID, jstring email, jstring name)
{
    say(env, "FacebookTools.OnGetFacebookUserID", 3, userID, email, name);
}

JNIEXPORT void JNICALL
Java_com_utils_sdk_googleplus_GooglePlusTrack_OnGetGooglePlusUserInfo(JNIEnv *env, jclass cls,
        jstring email, jstring name, jstring token)
{
    say(env, "GooglePlusTrack.OnGetGooglePlusUserInfo", 3, email, name, token);
}

JNIEXPORT void JNICALL
Java_com_utils_sdk_googleplus_GooglePlusTrack_OnShareGooglePlusResult(JNIEnv *env, jclass cls,
        jboolean success)
{
    jstring value = (*env)->NewStringUTF(env, success ? "true" : "false");
    say(env, "GooglePlusTrack.OnShareGooglePlusResult", 1, value);
    (*env)->DeleteLocalRef(env, value);
}
