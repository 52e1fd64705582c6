// Stand-in for a renamed task library class (not served): a callable's task, finished with its
// result or error.
package taskrunner;

public class TaskResultSource {
    public static class CallableTask {
        public Object result;
        public Exception error;

        public void onSuccess(Object result) {
            this.result = result;
        }

        public void onError(Exception error) {
            this.error = error;
        }
    }
}
