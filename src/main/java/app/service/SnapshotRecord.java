/*
 * Plain holder of a start time, an end time, a running flag and a session, all final fields set
 * once in the constructor.
 */
package app.service;

import app.events.Session;

public final class SnapshotRecord {
    public final long startTime;
    public final long endTime;
    public final boolean isRunning;
    public final Session session;

    public SnapshotRecord(long startTime, long endTime, boolean isRunning, Session session) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.isRunning = isRunning;
        this.session = session;
    }
}
