// Stand-in for a shrinker-renamed camera library class (not served): listeners added with the
// executor that runs them.
package e0;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class u0_2 {
    public final Map<i_2, Executor> listeners = new LinkedHashMap<>();

    public void C(Executor executor, i_2 listener) {
        listeners.put(listener, executor);
    }

    public interface i_2 {
    }
}
