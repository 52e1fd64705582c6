/*
 * After activate, shouldSkip stays true for interval milliseconds of wall-clock time; reset ends
 * the window at once.
 */
package io.gallero.sdk.barcode

class SuccessFrameDebouncer(var interval: Long = 0) {

    private var skipUntil: Long = 0
    fun activate() {
        this.skipUntil = System.currentTimeMillis() + interval
    }

    fun reset() {
        this.skipUntil = 0L
    }

    fun shouldSkip(): Boolean = System.currentTimeMillis() < skipUntil

}
