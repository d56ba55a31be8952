/*
 * Stand-in for the audio device: no sound is heard. It keeps each sound id's playing state, so
 * that a sound plays for a short fixed time and a looped one until it is played again.
 */
#include <jni.h>
#include <time.h>

#define SOUNDS 32
#define PLAY_MS 300
#define LOOPING -1

static long long playingUntil[SOUNDS];

static long long nowMillis(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000LL + t.tv_nsec / 1000000;
}

JNIEXPORT void JNICALL Java_brabelio_digitblock_MyApp_InitSound(JNIEnv *env, jclass cls, jint rate, jint frames) {
}

JNIEXPORT void JNICALL Java_brabelio_digitblock_MyApp_LoadSounds(JNIEnv *env, jclass cls, jobject assets) {
}

JNIEXPORT void JNICALL Java_brabelio_digitblock_MyApp_PlaySound(JNIEnv *env, jclass cls, jint id, jint loop) {
    if (id < 0 || id >= SOUNDS) {
        return;
    }
    if (loop) {
        playingUntil[id] = playingUntil[id] == LOOPING ? 0 : LOOPING;
    } else {
        playingUntil[id] = nowMillis() + PLAY_MS;
    }
}

JNIEXPORT jboolean JNICALL Java_brabelio_digitblock_MyApp_IsNotPlaying(JNIEnv *env, jclass cls, jint id) {
    if (id < 0 || id >= SOUNDS) {
        return JNI_TRUE;
    }
    return playingUntil[id] != LOOPING && playingUntil[id] <= nowMillis();
}
