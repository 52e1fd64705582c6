package io.gallero.common.util

/**
 * Bridge to the native TensorFlow Lite set-up of the SDK library, which GalleroSDKInitializer
 * loads before calling in.
 */
object TensorFlowUtils {

    /**
     * Call only after the SDK library is loaded; otherwise it throws UnsatisfiedLinkError.
     */
    @JvmStatic
    external fun prepareTensorFlow(allowXnnpackAcceleration: Boolean, allowGpuAcceleration: Boolean)

    /**
     * Compiles the GPU programs of the ML models into the given code cache folder.
     */
    @JvmStatic
    external fun precompilePrograms(codeCacheDirPath: String)
}
