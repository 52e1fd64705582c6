/*
 * Shows a full-size white overlay as a flash. playSelf and cancel are both posted to the view's
 * message queue, so they run on the UI thread in the order they were called. playSelf sets alpha
 * to 0.9, makes the view visible and calls e(0f) on snapAnimator. The end listener registered on
 * that animator sets visibility back to GONE.
 */
package io.gallero.sdk.camera

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import d2.b_2
import d2.d_2

class SnapFlashView constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Built lazily on first use, so the animator and its listener exist only once playSelf or
     * cancel has run.
     */
    private val snapAnimator: d_2 by lazy {
        d_2(this, b_2.q, 0f).apply {
            r.a(1f)
            r.b(200f)
            val endListener = object : b_2.p_2 {
                override fun onAnimationEnd(animation: b_2<*>?, canceled: Boolean, value: Float, velocity: Float) {
                    // Runs whether or not the run was canceled, so the overlay is hidden in both
                    // cases.
                    visibility = View.GONE
                    if (!canceled) {
                        animation?.let {
                            it.b()
                        }
                    }
                }
            }
            // register the end listener only once
            if (!j.contains(endListener)) {
                j.add(endListener)
            }
        }
    }

    init {
        visibility = View.GONE
        setBackgroundColor(Color.WHITE)
    }

    fun cancel() {
        post {
            snapAnimator.b()
        }
    }

    fun playSelf() {
        post {
            alpha = 0.9f
            visibility = View.VISIBLE
            snapAnimator.e(0f)
        }
    }
}
