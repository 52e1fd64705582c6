// Stand-in for a renamed camera library class (not served): a use case's name and session config.
package usecase;

public class UseCase {
    public Object sessionConfig;

    public String getName() {
        // Use cases of one class share this name here, while CameraX gives each its own by
        // default.
        return getClass().getSimpleName();
    }
}
