// Stand-in for the spring-animation library's float property (shrunk to animation.FloatProperty):
// how an AnimateOp reads and writes the animated value of its target.
package animation;

public abstract class FloatProperty<T> {

    public FloatProperty(String name) {
    }

    public abstract void setValue(T object, float value);

    public abstract float getValue(T object);
}
