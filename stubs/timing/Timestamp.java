// Stand-in for a renamed Firebase Performance class (not served): a point in time, as wall-clock and
// elapsed-since-boot milliseconds.
package timing;

import android.os.SystemClock;

public class Timestamp {
    public final long wallTime;
    public final long elapsedTime;

    public Timestamp() {
        this.wallTime = System.currentTimeMillis();
        this.elapsedTime = SystemClock.elapsedRealtime();
    }
}
