package jni.bridge.core

/**
 * Base of the recognisers that hold a native engine instance: [ctor] makes one and returns its
 * handle, [dtor] frees it. [runDisposing] makes an instance for one call and frees it afterwards.
 */
abstract class NativeInstance {

    protected abstract fun ctor(): Long

    protected abstract fun dtor(nativeImplPtr: Long)

    fun <T> runDisposing(block: (Long) -> T): T {
        val nativeImplPtr = ctor()
        try {
            return block(nativeImplPtr)
        } finally {
            // Runs even when the block throws, so the handle must not be kept once the block
            // returns.
            dtor(nativeImplPtr)
        }
    }
}
