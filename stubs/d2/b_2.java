// Stand-in for the shrunk spring-animation base class (d2.b_2): the view alpha property (q), the end
// listeners (j, p_2) and cancel (b()).
package d2;

import android.view.View;

import java.util.ArrayList;

import animation.FloatProperty;

public abstract class b_2<T extends b_2<T>> {

    /** Told when the animation settles or is cancelled. */
    public interface p_2 {
        void onAnimationEnd(b_2<?> animation, boolean canceled, float value, float velocity);
    }

    /** A view's alpha. */
    public static final FloatProperty<View> q = new FloatProperty<View>("alpha") {
        @Override
        public void setValue(View view, float value) {
            view.setAlpha(value);
        }

        @Override
        public float getValue(View view) {
            return view.getAlpha();
        }
    };

    public final ArrayList<p_2> j = new ArrayList<>();

    /** Cancels the animation. */
    public abstract void b();
}
