package io.gallero.sdk.ui.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

// LifecycleOwner whose state is driven manually through startCamera and stopCamera
class CustomCameraLifecycleOwner : LifecycleOwner {
    /**
     * The registry holds the state, and only startCamera and stopCamera move it.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Moves the lifecycle to the started state.
     */
    fun startCamera() {
        // Reaching STARTED lets lifecycle-bound observers, such as a CameraX binding, begin work.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    /**
     * Moves the lifecycle to the stopped state.
     */
    fun stopCamera() {
        // Going down to CREATED stops lifecycle-bound observers without destroying the owner, so
        // startCamera can run again.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }
}
