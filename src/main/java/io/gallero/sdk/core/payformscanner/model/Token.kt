package io.gallero.sdk.core.payformscanner.model

import android.graphics.RectF

/**
 * A field area found on a detected pay form: its type and its bounds in the frame.
 */
class Token(val type: TokenType, val rect: RectF)
