// Stand-in for a renamed camera library class (not served): takes back the handles it handed out.
package app.camera.tasks;

public interface TaskQueue {
    void release(TaskHandle handle);

    final class Settings {
        public static int MODE;

        private Settings() {
        }
    }
}
