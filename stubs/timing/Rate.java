// Stand-in for a renamed Firebase Performance class (not served): so many events per time span.
package timing;

import java.util.concurrent.TimeUnit;

public class Rate {
    public final long tokens;
    public final long time;
    public final TimeUnit unit;

    public Rate(long tokens, long time, TimeUnit unit) {
        this.tokens = tokens;
        this.time = time;
        this.unit = unit;
    }
}
