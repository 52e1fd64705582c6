package io.gallero.sdk.util.thread

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * The factory will build threads with the same settings and names, so that you
 * can easily recognize them using development tools.
 */
class BackgroundThreadFactory @JvmOverloads constructor(
        private val priority: Int = DEFAULT_PRIORITY,
        private val namePrefix: String = DEFAULT_THREAD_NAME_PREFIX)
    : ThreadFactory {

    companion object {
        private const val DEFAULT_PRIORITY = Thread.NORM_PRIORITY - 1
        private const val DEFAULT_THREAD_NAME_PREFIX = "WORKER_THREAD_"
    }

    private val mThreadNumber = AtomicInteger(0)

    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r)
        thread.priority = priority
        // Numbers start at 1 and count per factory instance, e.g. WORKER_THREAD_1,
        // WORKER_THREAD_2.
        thread.name = "$namePrefix${mThreadNumber.incrementAndGet()}"
        // Daemon threads do not keep the process's JVM alive on exit.
        thread.isDaemon = true
        return thread
    }
}
