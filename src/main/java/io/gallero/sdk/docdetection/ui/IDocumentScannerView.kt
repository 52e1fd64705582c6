/*
 * Declares the scanner view contract as three configuration objects plus two setup calls.
 * DocumentScannerView implements it: initCamera chooses the camera and wires its events, and
 * initDetectionBehavior attaches detection, which the detection members of viewController need
 * first.
 */
package io.gallero.sdk.docdetection.ui

import android.hardware.camera2.CameraAccessException
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.ui.camera.CameraUiSettings

interface IDocumentScannerView {

    val viewController: IDocumentScannerViewController

    val cameraConfiguration: IDocumentScannerViewCameraConfiguration

    val polygonConfiguration: IDocumentScannerPolygonViewController

    @Throws(CameraAccessException::class)
    fun initCamera(
        cameraUiSettings: CameraUiSettings,
    )

    fun initDetectionBehavior(
        contourDetector: ContourDetector,
        contourDetectorResultHandler: ContourDetectorFrameHandler.ResultHandler?,
        callback: IDocumentScannerViewCallback?,
    )

}
