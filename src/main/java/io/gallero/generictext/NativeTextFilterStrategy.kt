/*
 * Filter strategies, each carrying the integer nativeId stored in the configuration.
 */
package io.gallero.generictext

internal enum class NativeTextFilterStrategy(val nativeId: Int) {
    Document(0),
    LicensePlateClassic(1),
    LicensePlateML(2),
    LcdDotMatrixDisplay(3),
}
