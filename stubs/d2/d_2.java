// Stand-in for the shrunk spring animation (d2.d_2): a view property sprung to a final position
// (e(float)), its spring (r: a = damping ratio, b = stiffness), run by animation.AnimateOp.
package d2;

import android.view.View;

import java.util.ArrayList;

import animation.AnimateOp;
import animation.FloatProperty;

public class d_2 extends b_2<d_2> {

    /** The spring: a(damping ratio), b(stiffness). */
    public static class Spring {
        private final AnimateOp.Spring spring;

        Spring(AnimateOp.Spring spring) {
            this.spring = spring;
        }

        public Spring a(float dampingRatio) {
            spring.setDampingRatio(dampingRatio);
            return this;
        }

        public Spring b(float stiffness) {
            spring.setStiffness(stiffness);
            return this;
        }
    }

    private final AnimateOp op;
    public final Spring r;

    public d_2(View view, FloatProperty<View> property, float finalPosition) {
        op = new AnimateOp(view, property, finalPosition);
        r = new Spring(op.spring);
        op.addEndListener(new AnimateOp.EndListener() {
            @Override
            public void onEnd(boolean canceled, float value, float velocity) {
                for (p_2 listener : new ArrayList<>(j)) {
                    listener.onAnimationEnd(d_2.this, canceled, value, velocity);
                }
            }
        });
    }

    /** Springs to the given final position. */
    public void e(float finalPosition) {
        op.animateToFinalPosition(finalPosition);
    }

    @Override
    public void b() {
        op.cancel();
    }
}
