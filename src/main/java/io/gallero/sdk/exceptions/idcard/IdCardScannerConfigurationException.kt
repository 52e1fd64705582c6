/*
 * IllegalArgumentException subtype for ID card scanner configuration errors, message only.
 */
package io.gallero.sdk.exceptions.idcard

class IdCardScannerConfigurationException(message: String) : IllegalArgumentException(message)
