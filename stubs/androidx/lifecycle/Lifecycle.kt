// Stand-in for AndroidX Lifecycle's Lifecycle (not served from Maven Central): the events an
// owner moves through.
package androidx.lifecycle

abstract class Lifecycle {

    enum class Event {
        ON_START, ON_STOP
    }
}
