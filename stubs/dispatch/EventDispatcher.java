// Stand-in for a renamed Firebase event dispatcher (not served): the members that merged dispatch
// classes call.
package dispatch;

public class EventDispatcher {
    public static EventDispatcher instance;

    public core.AppHandle app;
    public android.content.Context appContext;
    public String packageName;
    public settings.ConfigSource configSource;
    public RateLimiter rateLimiter;
    public appstate.AppStateTracker appStateTracker;
    public deferred.DeferredValue<transport.TransportFactory> transportFactory;
    public EventLogger eventLogger;
    public messages.AppInfoMessage.Builder appInfoBuilder;
    public final java.util.concurrent.atomic.AtomicBoolean initialized = new java.util.concurrent.atomic.AtomicBoolean();
    public final java.util.Queue<EventData> pendingEvents = new java.util.concurrent.ConcurrentLinkedQueue<>();
    public java.util.concurrent.Executor executor;

    public void dispatch(String name, Object value) {
    }
}
