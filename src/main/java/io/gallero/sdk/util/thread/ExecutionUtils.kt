package io.gallero.sdk.util.thread

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ExecutionUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Run on UI thread immediately, if current thread is UI thread, or with the handler if it
     * was called from another thread.
     */
    @JvmStatic
    fun runOnUIThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread this runs synchronously before returning. Otherwise it runs
            // later.
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    @JvmStatic
    fun ensureMainThread() {
        // Throws IllegalStateException when called off the main thread.
        check(Looper.myLooper() == Looper.getMainLooper()) { "Method must be called from the main thread" }
    }

    @JvmStatic
    fun showToast(context: Context, resId: Int) {
        // Callable from any thread. The toast is always shown on the main thread.
        runOnUIThread(object : Runnable {
            override fun run() {
                Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
            }
        })
    }
}
