// Stand-in for a renamed Firebase Performance class (not served): so many events per time span.
package timing;

import java.util.concurrent.TimeUnit;

public class Rate {
    public Rate(long tokens, long time, TimeUnit unit) {
    }
}
