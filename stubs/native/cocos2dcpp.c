/*
 * Stand-in for the game's native library cocos2dcpp (the C++ game is not rebuilt): it implements
 * every native method that the Java side declares, each reporting its own name through
 * android.util.Log under the tag "cocos2dcpp".
 */
#include <jni.h>

static void report(JNIEnv *env, const char *name) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, name));
}

#define NATIVE(cls, name) \
	JNIEXPORT void JNICALL Java_##cls##_##name(JNIEnv *env, jclass c) { report(env, #name); }

NATIVE(com_my_MaLiv2_MaLiv2, nativeOnScreenOn)
NATIVE(com_my_MaLiv2_MaLiv2, nativeOnScreenOff)
NATIVE(com_my_MaLiv2_MaLiv2, nativeOnUserPresent)
NATIVE(com_CCDialog, nativeOnOK)
NATIVE(com_CCDialog, nativeOnCancel)
NATIVE(com_Payment, paySuccess)
NATIVE(com_Payment, payFail)
NATIVE(com_Payment, unlockSuccess)
NATIVE(com_Payment, unlockFail)
NATIVE(com_Payment, exitGameOK)
NATIVE(com_Payment, exitGameCancel)
NATIVE(com_Payment, musicOpen)
NATIVE(com_Payment, musicClose)
