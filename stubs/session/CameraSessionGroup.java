// Stand-in for a renamed camera library class (not served): members whose release completes when
// the last one leaves.
package session;

import java.util.LinkedHashSet;
import java.util.Set;

public class CameraSessionGroup {
    public final Object lock = new Object();
    public final Set<CameraSessionMember> members = new LinkedHashSet<>();
    public Completer releaseCompleter;
    public Object releaseFuture;

    public static class Completer {
        public void set(Object value) {
        }
    }
}
