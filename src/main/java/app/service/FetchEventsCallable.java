/*
 * Callable that checks the connection and database readiness, then runs a single database query
 * with three strings fixed at construction and returns its result untyped.
 */
package app.service;

import java.util.concurrent.Callable;

public final class FetchEventsCallable implements Callable {
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final ServiceImpl service;

    public FetchEventsCallable(ServiceImpl service, String firstArg, String secondArg, String thirdArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.service = service;
    }

    @Override
    public final Object call() {
        // The checks run at call time, not at construction, so a task built before the database is
        // ready fails only when it is executed.
        service.service.checkConnected();

        Database db = service.service.database;
        ServiceContext.checkReady(db);

        return db.query(this.firstArg, this.secondArg, this.thirdArg);
    }
}
