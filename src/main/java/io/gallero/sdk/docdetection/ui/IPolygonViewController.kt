/*
 * Lists the polygon overlay settings. DocumentScannerView forwards each setter to its polygon
 * view: setPolygonViewVisible switches between VISIBLE and GONE, and the others call the matching
 * polygon view setter.
 */
package io.gallero.sdk.docdetection.ui

interface IPolygonViewController {

    fun setPolygonViewVisible(isVisible: Boolean)

    fun setPolygonDrawShadows(enabled: Boolean)

    fun setPolygonCornerRadius(radius: Int)

    fun setPolygonStrokeWidth(width: Int)

    fun setPolygonFillColor(color: Int)

    fun setPolygonFillColorOK(color: Int)

    fun setPolygonStrokeColor(color: Int)

    fun setPolygonStrokeColorOK(color: Int)

    fun setPolygonAutoSnappingProgressStrokeColor(color: Int)

    fun setPolygonAutoSnappingProgressStrokeWidth(width: Int)

    fun setPolygonAutoSnapProgressEnabled(enabled: Boolean)

}
