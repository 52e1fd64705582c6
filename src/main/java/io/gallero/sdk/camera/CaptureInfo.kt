package io.gallero.sdk.camera

/**
 * How a picture was taken: its orientation in degrees and whether auto-snapping took it.
 */
class CaptureInfo(val imageOrientation: Int, val isCapturedAutomatically: Boolean)
