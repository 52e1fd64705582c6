package io.gallero.sdk.docdetection.ui

import io.gallero.sdk.ui.ICameraViewCallback

/**
 * A callback interface that is passed to
 * [DocumentScannerView.initDetectionBehavior] to provide camera events
 * from the DocumentScannerView.
 *
 * If your implementation (i.e. a new Activity) needs to be informed about specific events,
 * you must implement this interface and override the required methods.
 */
interface IDocumentScannerViewCallback : ICameraViewCallback {
}
