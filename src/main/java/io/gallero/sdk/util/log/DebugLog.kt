/*
 * Forwards each Logger level to the matching android.util.Log call. Exceptions get one fixed tag,
 * and method traces take their tag and text from the caller's stack frame.
 */
package io.gallero.sdk.util.log

import android.content.Context
import android.util.Log

/**
 * Logger that writes to Android's log.
 */
class DebugLog(context: Context) : Logger {
    override fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    override fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    override fun logException(e: Throwable?) {
        Log.e("GalleroSDK", e?.message, e)
    }

    override fun logMethod() {
        // [0] is this method, [1] the caller.
        val caller = Throwable().stackTrace[1]
        // Only the simple class name is kept as the tag, so "a.b.Outer$Inner" becomes
        // "Outer$Inner" and the message is the caller's method name.
        Log.d(caller.className.substringAfterLast('.'), caller.methodName)
    }
}
