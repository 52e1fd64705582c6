package io.gallero.sdk.barcode.entity

/** Helper enum to be used to define which checksum algorithms for MSI barcodes
 * should be used when scanning barcodes **/
enum class MSIPlesseyChecksumAlgorithm(val value: Int) {
    /** No checksum algorithm. */
    None(0),
    /** Use MOD10 checksum algorithm for calculating checksum of MSI SYMBOLOGIES. */
    Mod10(1),
    /** Use MOD11 IBM checksum algorithm for calculating checksum of MSI SYMBOLOGIES. */
    Mod11IBM(2),
    /** Use MOD11 NCR checksum algorithm for calculating checksum of MSI SYMBOLOGIES. */
    Mod11NCR(4),
    /** Use MOD1010 checksum algorithm for calculating checksum of MSI SYMBOLOGIES. */
    Mod1010(8),
    /** Use MOD1110 IBM checksum algorithm for calculating checksum of MSI SYMBOLOGIES. */
    Mod1110IBM(16),
    /** Use MOD1110 NCR checksum algorithm for calculating checksum of MSI SYMBOLOGIES. */
    Mod1110NCR(32)
}
