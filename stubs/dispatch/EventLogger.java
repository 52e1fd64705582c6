// Stand-in for a renamed Firebase Performance class (not served): sends events to a log source
// through a transport.
package dispatch;

import deferred.DeferredValue;
import transport.TransportFactory;

public class EventLogger {
    public static final Object LOCK = new Object();

    public EventLogger(DeferredValue<TransportFactory> transportFactory, String logSource) {
    }
}
