/*
 * Alias of IPolygonViewController that DocumentScannerView returns as polygonConfiguration.
 */
package io.gallero.sdk.docdetection.ui

interface IDocumentScannerPolygonViewController :
    IPolygonViewController {
}
