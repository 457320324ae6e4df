/*
 * Stand-in for libNativeImageProcessor.so, the native library of the photo-filter SDK, which
 * VisualizerApplication loads at start-up. The filters run in Java here, so the library only has
 * to load: it reports the JNI version it needs and exports nothing else.
 */
int JNI_OnLoad(void *vm, void *reserved) {
    return 0x00010006; /* JNI_VERSION_1_6 */
}
