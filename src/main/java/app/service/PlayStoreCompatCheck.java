/*
 * Reports whether the installed com.android.vending package is new enough for the install
 * referrer, by comparing its versionCode with a fixed threshold; every failure path yields false
 * after logging a warning.
 */
package app.service;

import android.content.Context;
import android.content.pm.PackageInfo;

import wrappers.PackageManagerCompat;
import wrappers.PackageManagerWrapper;

public final class PlayStoreCompatCheck {
    public final MeasurementContext app;

    public PlayStoreCompatCheck(ServiceContext service) {
        this.app = service.context;
    }

    public final boolean isPlayStoreCompatible() {
        boolean result = false;
        try {
            Context context = this.app.context;
            PackageManagerWrapper packageManager = PackageManagerCompat.get(context);
            // A null wrapper logs a warning and returns false without querying any package.
            if (packageManager == null) {
                this.app.getLogger().warnLogger.warn("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return result;
            }
            PackageInfo packageInfo = packageManager.getPackageInfo(128, "com.android.vending");
            // Only a versionCode at or above this threshold gives true; a missing package, or null
            // info reaching this line, throws and is caught below, giving false.
            if (packageInfo.versionCode >= 80837300) {
                result = true;
            }
        } catch (Exception e) {
            this.app.getLogger().warnLogger.warn(e, "Failed to retrieve Play Store version for Install Referrer");
            return result;
        }
        return result;
    }
}
