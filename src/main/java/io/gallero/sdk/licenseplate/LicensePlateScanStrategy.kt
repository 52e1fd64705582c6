/*
 * Selects the native strategy that DefaultLicensePlateScanner configures; toNativeStrategy maps
 * each value to exactly one native value.
 */
package io.gallero.sdk.licenseplate

enum class LicensePlateScanStrategy {
    LicensePlateClassic,
    LicensePlateML
}
