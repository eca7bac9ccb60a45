/* Stand-in for the C++ game's native library cocos2dcpp: it reports on stderr what Java tells it. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_AldaTo_com_NewTankGame_callCplusMethod(JNIEnv *env, jclass cls, jint i) {
	fprintf(stderr, "cocos2dcpp: callCplusMethod(%d)\n", (int) i);
}

JNIEXPORT void JNICALL Java_com_AldaTo_com_NewTankGame_setMusicState(JNIEnv *env, jclass cls, jboolean state) {
	fprintf(stderr, "cocos2dcpp: setMusicState(%d)\n", (int) state);
}
