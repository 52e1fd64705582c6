/*
 * Adds nothing to ICameraViewConfiguration; DocumentScannerView exposes it as cameraConfiguration.
 */
package io.gallero.sdk.docdetection.ui

import io.gallero.sdk.ui.ICameraViewConfiguration

interface IDocumentScannerViewCameraConfiguration :
    ICameraViewConfiguration {
}
