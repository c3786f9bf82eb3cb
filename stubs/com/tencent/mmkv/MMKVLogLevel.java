// Stand-in for MMKV (com.tencent.mmkv), served only as an Android AAR whose native library cannot load on the JVM: only the members this app calls.
package com.tencent.mmkv;

/** Log levels accepted by {@link MMKV#initialize}. */
public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
