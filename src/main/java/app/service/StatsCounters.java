/*
 * Bag of public long counters with no logic; each starts at zero.
 */
package app.service;

public final class StatsCounters {
    public long totalEvents;
    public long userProperties;
    public long sessions;
    public long lastTimestamp;
    public long errors;
    public long eventsLogged;
    public long eventsDropped;
}
