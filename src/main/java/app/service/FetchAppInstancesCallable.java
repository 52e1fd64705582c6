/*
 * Callable that, when run, checks the service connection and database readiness and then runs one
 * database query with the three strings captured at construction, returning the result as a raw
 * Object.
 */
package app.service;

import java.util.concurrent.Callable;

public final class FetchAppInstancesCallable implements Callable {
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final ServiceImpl service;

    public FetchAppInstancesCallable(ServiceImpl service, String firstArg, String secondArg, String thirdArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.service = service;
    }

    @Override
    public final Object call() {
        service.service.checkConnected();

        Database db = this.service.service.database;
        ServiceContext.checkReady(db);

        // The strings reach query in the same order the constructor received them.
        return db.query(this.firstArg, this.secondArg, this.thirdArg);
    }
}
