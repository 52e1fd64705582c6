// Stand-in for a shrunk camera library class (f0.i_2, not served): a() gives the entries that
// app.core.CameraExecutor sizes its thread pool by.
package f0;

import java.util.Collection;

public interface i_2 {
    Collection<?> a();
}
