/*
 * Runnable that sends one user property over the host's service connection and then flushes the
 * host; when the host has no service it logs a warning and drops the data.
 */
package app.service;

import common.Preconditions;

public final class SetUserPropertyTask implements Runnable {
    public final AppInfo appInfo;
    public final boolean includeInternal;
    public final UserProperty userProperty;
    public final ServiceBridge host;

    public SetUserPropertyTask(ServiceBridge host, AppInfo appInfo, boolean includeInternal, UserProperty userProperty) {
        this.appInfo = appInfo;
        this.includeInternal = includeInternal;
        this.userProperty = userProperty;
        this.host = host;
    }

    @Override
    public final void run() {
        MeasurementService service = this.host.service;
        // The service is read once into a local, so the null check and the send use the same
        // reference.
        if (service == null) {
            this.host.getLogger().errorLogger.warn("Discarding data. Failed to set user property");
            return;
        }
        // AppInfo is checked only once a service is present; with no service the task just logs.
        Preconditions.checkNotNull(this.appInfo);
        this.host.sendUserProperty(service, this.includeInternal ? null : this.userProperty, this.appInfo);
        this.host.flush();
    }
}
