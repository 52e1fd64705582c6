// Stand-in for Firebase Performance's app-start trace (not served): the members a merged runnable
// reads; c() is the start time and e(builder) records the trace.
package com.google.firebase.perf.metrics;

import messages.TraceMessage;
import timing.Timestamp;

public abstract class AppStartTrace {
    public Object c;
    public TraceMessage.Builder e;
    public Timestamp p;

    public abstract Timestamp c();

    public abstract void e(TraceMessage.Builder trace);
}
