// Stand-in for the spring-animation library's spring animation (shrunk to animation.AnimateOp):
// moves a float property to its final position as a damped spring, one step per display frame.
package animation;

import android.view.Choreographer;

import java.util.ArrayList;
import java.util.List;

public class AnimateOp implements Choreographer.FrameCallback {

    /** Told when the animation settles (canceled false) or is cancelled (canceled true). */
    public interface EndListener {
        void onEnd(boolean canceled, float value, float velocity);
    }

    /** Stiffness (force per unit of distance) and damping ratio (1 = no overshoot) of the spring. */
    public static class Spring {
        float stiffness = 1500f;
        float dampingRatio = 0.5f;

        public Spring setStiffness(float stiffness) {
            this.stiffness = stiffness;
            return this;
        }

        public Spring setDampingRatio(float dampingRatio) {
            this.dampingRatio = dampingRatio;
            return this;
        }
    }

    private static final float SETTLED = 0.002f;
    private static final int STEPS_PER_FRAME = 4;

    public final Spring spring = new Spring();
    private final Object target;
    private final FloatProperty<Object> property;
    private final List<EndListener> endListeners = new ArrayList<>();
    private float finalPosition;
    private float velocity;
    private boolean running;
    private long lastFrameNanos;

    @SuppressWarnings("unchecked")
    public <T> AnimateOp(T target, FloatProperty<T> property, float finalPosition) {
        this.target = target;
        this.property = (FloatProperty<Object>) property;
        this.finalPosition = finalPosition;
    }

    public void addEndListener(EndListener listener) {
        endListeners.add(listener);
    }

    /** Starts the spring, or retargets it from its current value and velocity when running. */
    public void animateToFinalPosition(float finalPosition) {
        this.finalPosition = finalPosition;
        if (!running) {
            running = true;
            lastFrameNanos = 0;
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public void cancel() {
        if (running) {
            Choreographer.getInstance().removeFrameCallback(this);
            end(true);
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running) {
            return;
        }
        float dt = lastFrameNanos == 0 ? 0.016f : Math.min(0.064f, (frameTimeNanos - lastFrameNanos) / 1e9f);
        lastFrameNanos = frameTimeNanos;
        float value = property.getValue(target);
        float damping = 2f * spring.dampingRatio * (float) Math.sqrt(spring.stiffness);
        float h = dt / STEPS_PER_FRAME;
        for (int i = 0; i < STEPS_PER_FRAME; i++) {
            float acceleration = -spring.stiffness * (value - finalPosition) - damping * velocity;
            velocity += acceleration * h;
            value += velocity * h;
        }
        if (Math.abs(value - finalPosition) < SETTLED && Math.abs(velocity) < SETTLED * 10) {
            property.setValue(target, finalPosition);
            end(false);
            return;
        }
        property.setValue(target, value);
        Choreographer.getInstance().postFrameCallback(this);
    }

    private void end(boolean canceled) {
        running = false;
        float endVelocity = velocity;
        velocity = 0f;
        for (EndListener listener : new ArrayList<>(endListeners)) {
            listener.onEnd(canceled, property.getValue(target), endVelocity);
        }
    }
}
