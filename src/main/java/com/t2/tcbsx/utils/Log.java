/*
 * Wraps android.util.Log, tagging each message with the given class's simple name and printing
 * only while isDebug is true.
 */
package com.t2.tcbsx.utils;

public class Log {
    /**
     * A compile-time constant; with false, every method here returns without logging, and as set
     * now all four levels print.
     */
    private static final boolean isDebug = true;

    public static void i(Class pClass, String pMsg) {
        if (isDebug)
            android.util.Log.i(pClass.getSimpleName(), pMsg);
    }

    public static void v(Class pClass, String pMsg) {
        if (isDebug)
            android.util.Log.v(pClass.getSimpleName(), pMsg);
    }

    public static void d(Class pClass, String pMsg) {
        if (isDebug)
            android.util.Log.d(pClass.getSimpleName(), pMsg);
    }

    public static void e(Class pClass, String pMsg) {
        if (isDebug)
            android.util.Log.e(pClass.getSimpleName(), pMsg);
    }
}
