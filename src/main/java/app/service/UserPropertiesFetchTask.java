/*
 * Runnable that fetches an app's user properties over the host's service connection, converts the
 * list to a Bundle and hands a bundle to the listener through the host's results on every path,
 * even when fetching fails.
 */
package app.service;

import android.os.Bundle;
import android.os.RemoteException;
import app.events.UserPropertyListener;
import common.Preconditions;

public final class UserPropertiesFetchTask implements Runnable {
    public final String appId;
    public final String origin;
    public final AppInfo appInfo;
    public final boolean includeInternal;
    public final UserPropertyListener listener;
    public final ServiceBridge host;

    public UserPropertiesFetchTask(ServiceBridge host, String appId, String origin, AppInfo appInfo, boolean includeInternal, UserPropertyListener listener) {
        this.appId = appId;
        this.origin = origin;
        this.appInfo = appInfo;
        this.includeInternal = includeInternal;
        this.listener = listener;
        this.host = host;
    }

    @Override
    public final void run() {
        // Starts empty so the finally block has something to deliver on every failure path.
        Bundle bundle = new Bundle();
        try {
            MeasurementService service = this.host.service;
            if (service == null) {
                this.host.getLogger().errorLogger.error(this.appId, this.origin, "Failed to get user properties; not connected to service");
                // This return still runs the finally block, so the listener gets the empty bundle.
                return;
            }
            Preconditions.checkNotNull(this.appInfo);
            bundle = MeasurementUtils.toBundle(service.getUserProperties(this.appId, this.origin, this.includeInternal, this.appInfo));
            // Flush runs only after a successful fetch and conversion.
            this.host.flush();
        } catch (RemoteException e) {
            this.host.getLogger().errorLogger.error(this.appId, e, "Failed to get user properties; remote exception");
        } finally {
            // Runs after success, the not-connected return, a RemoteException and unchecked
            // exceptions such as a failed null check; those unchecked exceptions still propagate
            // after delivery.
            this.host.getResults().deliver(this.listener, bundle);
        }
    }
}
