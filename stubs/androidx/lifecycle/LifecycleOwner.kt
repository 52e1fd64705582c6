// Stand-in for AndroidX Lifecycle's LifecycleOwner (not served from Maven Central).
package androidx.lifecycle

interface LifecycleOwner {
    val lifecycle: Lifecycle
}
