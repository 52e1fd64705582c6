package io.gallero.sdk.camera.autosnapping

interface IAutoSnappingController<T> {
    /**
     * The default Unit argument only fits controllers with T = Unit; others must pass a parameter.
     */
    @Suppress("UNCHECKED_CAST")
    fun trySnap(parameter: T = Unit as T)

    /**
     * Must return `true`, if snapping was or will be canceled, or `false` otherwise.
     * Canceled state means, that some other subsystem will handle the Picture capturing itself.
     */
    interface Callback {
        fun onAutoSnapping(): Boolean

        companion object {
            /**
             * Never cancels, so the controller always takes the picture itself.
             */
            val NULL = object : Callback {
                override fun onAutoSnapping(): Boolean {
                    return false
                }
            }
        }
    }

    interface AutoSnappingStateListener {
        fun onAutoSnappingIn(ms: Long)
        fun onAutoSnappingCanceled()

        companion object {
            // Ignores both events; used until a real listener is set.
            val NULL = object : AutoSnappingStateListener {
                override fun onAutoSnappingIn(ms: Long) {}
                override fun onAutoSnappingCanceled() {}
            }
        }
    }


}
