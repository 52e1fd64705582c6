/*
 * Abstract contract that exposes a priority, a delay in milliseconds and a name.
 */
package app.retry;

public abstract class MetadataSource {
    public abstract int getPriority();

    public abstract long getDelayMillis();

    public abstract String getName();
}
