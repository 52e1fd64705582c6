package app.retry;

import java.util.concurrent.TimeUnit;

import util.Settings2;

/**
 * Tracks consecutive request failures and the time before which no new request should be sent.
 */
public final class RetryBackoff {

    /**
     * Applies to every failing code other than 429 and 5xx, so such a failure blocks requests for
     * a full day.
     */
    public static final long DEFAULT_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24L);
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30L);

    public final Settings2 settings = Settings2.getInstance();

    public long retryAtMillis;
    public int failureCount;

    /**
     * Resets the failure count for a successful response, 401 or 404. Any other response code
     * counts as a failure and moves the time of the next allowed request forward.
     *
     * @param responseCode HTTP response code
     */
    public final void onResponseCode(final int responseCode) {
        synchronized (this) {
            if ((responseCode >= 200 && responseCode < 300)
                    || responseCode == 401 || responseCode == 404) {
                synchronized (this) {
                    failureCount = 0;
                }
                return;
            }
            ++failureCount;
            final long delay;
            synchronized (this) {
                if (responseCode == 429 || (responseCode >= 500 && responseCode < 600)) {
                    // Rate limiting or server error: exponential backoff with random jitter, capped
                    delay = (long) Math.min(Math.pow(2D, failureCount) + (long) (Math.random() * 1000L), MAX_BACKOFF_MILLIS);
                } else {
                    delay = DEFAULT_DELAY_MILLIS;
                }
            }
            // Set only on failure; a success resets the count but leaves the last retry time as it
            // was.
            retryAtMillis = System.currentTimeMillis() + delay;
        }
    }
}
