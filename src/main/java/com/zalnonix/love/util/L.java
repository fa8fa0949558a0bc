/*
 * Wraps android.util.Log behind one volatile switch, and while DISABLED is true every method
 * returns before writing anything. The varargs methods go through log, which formats, appends any
 * stack trace and writes under one fixed tag, while the two-string overloads call Log directly.
 */
package com.zalnonix.love.util;

import android.util.Log;

public final class L {
    private static volatile boolean DISABLED = true; // if logs are disabled
    private static final String LOG_FORMAT = "%1$s\n%2$s";

    private L() {
    }

    /**
     * @see Log#d(String, String)
     */
    public static void d(String message, Object... args) {
        log(Log.DEBUG, null, message + "", args);
    }

    /**
     * @see Log#i(String, String)
     */
    public static void i(String message, Object... args) {
        log(Log.INFO, null, message + "", args);
    }

    /**
     * @see Log#w(String, String)
     */
    public static void w(String message, Object... args) {
        log(Log.WARN, null, message + "", args);
    }

    /**
     * @see Log#e(String, String)
     */
    public static void e(Throwable ex) {
        log(Log.ERROR, ex, null);
    }

    public static void e(String message, Object... args) {
        log(Log.ERROR, null, message + "", args);
    }

    public static void e(Throwable ex, String message, Object... args) {
        log(Log.ERROR, ex, message + "", args);
    }

    private static void log(int priority, Throwable ex, String message, Object... args) {
        if (DISABLED) return;
        // Without args the message is not formatted, so a literal % prints as written; with args,
        // a malformed format string throws.
        if (args.length > 0) message = String.format(message, args);

        if (ex != null) {
            // e(Throwable) passes a null message, so the throwable's own message comes first, then
            // a newline and the stack trace.
            if (message == null) message = ex.getMessage();
            message = String.format(LOG_FORMAT, message, Log.getStackTraceString(ex));
        }

        Log.println(priority, "huiYuan", message);
    }


    /**
     * A call with exactly two strings resolves here rather than to d(String, Object...), so the
     * first string becomes the tag.
     */
    public static void d(String tag, String message) {
        if (DISABLED) return;
         Log.d(tag,message + "");
    }

    public static void w(String tag, String message) {
        if (DISABLED) return;
         Log.w(tag, message + "");
    }

    public static void e(String tag, String message) {
        if (DISABLED) return;
         Log.e(tag, message + "");
    }


}
