// Stand-in for wasp (com.github.orhanobut:wasp) com.orhanobut.wasp.utils.LogLevel.
package com.orhanobut.wasp.utils;

public enum LogLevel {
    NONE,
    FULL
}
