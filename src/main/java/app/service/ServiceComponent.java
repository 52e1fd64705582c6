/*
 * Base for components tied to one ServiceContext: it passes the context's app context to
 * ComponentHost and offers getters for the context's store, database and analytics, each read
 * fresh from the context and passed through checkReady before it is returned.
 */
package app.service;

import base.ComponentHost;

public class ServiceComponent extends ComponentHost {
    public final ServiceContext service;

    public ServiceComponent(ServiceContext service) {
        super(service.context);

        this.service = service;
    }

    public final FlagValue getStore() {
        FlagValue store = this.service.store;
        ServiceContext.checkReady(store);
        return store;
    }

    public final Database getDatabase() {
        Database db = this.service.database;
        ServiceContext.checkReady(db);
        return db;
    }

    public final Analytics getAnalytics() {
        Analytics analytics = this.service.analytics;
        ServiceContext.checkReady(analytics);
        return analytics;
    }
}
