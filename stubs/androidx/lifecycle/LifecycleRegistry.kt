// Stand-in for AndroidX Lifecycle's LifecycleRegistry (not served from Maven Central): holds the
// owner's state, moved by the events handed to it.
package androidx.lifecycle

class LifecycleRegistry(@Suppress("UNUSED_PARAMETER") owner: LifecycleOwner) : Lifecycle() {

    override var currentState: State = State.INITIALIZED
        private set

    fun handleLifecycleEvent(event: Event) {
        currentState = event.targetState
    }
}
