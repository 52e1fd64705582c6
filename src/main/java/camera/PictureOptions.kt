package camera

import io.gallero.sdk.camera.CameraHost

/**
 * Options of one picture request: forceFlash fires the flash for this shot, isEnableCropping hands
 * the finder's corners to the picture callbacks, saveToDisk asks the receiver to keep the picture.
 */
class PictureOptions(val host: CameraHost) {
    @JvmField
    var forceFlash: Boolean = false
    @JvmField
    var saveToDisk: Boolean = false
    /**
     * Unlike the other two, this one is a property with accessors, not a plain Java field.
     */
    var isEnableCropping: Boolean = false
}
