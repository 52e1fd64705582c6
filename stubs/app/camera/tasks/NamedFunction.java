// Stand-in for a renamed camera library class (not served): its registry of scopes, each mapped
// to its executor.
package app.camera.tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NamedFunction {
    public a_2 s = new a_2();

    public static class a_2 {
        public Set a = new HashSet();
        public Map b = new HashMap();
    }
}
