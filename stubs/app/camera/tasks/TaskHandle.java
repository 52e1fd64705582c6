// Stand-in for a renamed camera library class (not served): a handle that knows the queue it came from.
package app.camera.tasks;

public interface TaskHandle {
    TaskQueue owner();
}
