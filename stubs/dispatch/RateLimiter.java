// Stand-in for a renamed Firebase Performance class (not served): the rate that events may be sent at.
package dispatch;

import android.content.Context;

import timing.Rate;

public class RateLimiter {
    public RateLimiter(Context context, Rate rate) {
    }
}
