// Stand-in for AndroidX Lifecycle's LifecycleRegistry (not served from Maven Central): takes the
// owner's events; nothing here reads a state from it.
package androidx.lifecycle

class LifecycleRegistry(@Suppress("UNUSED_PARAMETER") owner: LifecycleOwner) : Lifecycle() {

    fun handleLifecycleEvent(@Suppress("UNUSED_PARAMETER") event: Event) {
    }
}
