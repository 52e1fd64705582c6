package io.gallero.sdk.ui

/**
 * Marks the overlay views that draw detected polygons over the camera preview.
 */
interface BasePolygonView
