// Stand-in for a renamed task library class (not served): a callable's task, told of its result
// or error (nothing here reads them).
package taskrunner;

public class TaskResultSource {
    public static class CallableTask {
        public void onSuccess(Object result) {
        }

        public void onError(Exception error) {
        }
    }
}
