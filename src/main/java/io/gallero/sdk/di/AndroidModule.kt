/*
 * Supplies Android framework objects to the Dagger graph, all taken from the single Application
 * passed to the constructor, and each marked @Singleton so it is looked up once per component.
 */
package io.gallero.sdk.di

import android.app.ActivityManager
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.content.res.Resources
import android.preference.PreferenceManager

import dagger.Module
import dagger.Provides
import io.gallero.sdk.exceptions.base.SdkInjectionException
import javax.inject.Singleton

@Module
internal class AndroidModule(private val application: Application) {

    @Provides
    @Singleton
    fun providesApplication(): Application {
        return application
    }

    @Provides
    @Singleton
    fun providesContext(): Context {
        return application
    }

    @Provides
    @Singleton
    fun providesDownloadManager(): DownloadManager {
        // The plain cast throws ClassCastException if getSystemService returns null or another
        // type, unlike providesActivityManager below.
        return application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    @Provides
    @Singleton
    fun providesSharedPreferences(): SharedPreferences {
        // SdkStorageModule reads these same default preferences to decide whether page storage
        // uses the custom files path.
        return PreferenceManager.getDefaultSharedPreferences(application)
    }

    @Provides
    @Singleton
    fun providesPackageManager(): PackageManager {
        return application.packageManager
    }

    @Provides
    @Singleton
    fun providesActivityManager(): ActivityManager {
        val service = application.getSystemService(Context.ACTIVITY_SERVICE)
        // The as? cast yields null for a missing or wrong-typed service, and that null becomes
        // SdkInjectionException naming the service.
        return service as? ActivityManager ?: throw SdkInjectionException("Could not retrieve ActivityManager")
    }

    @Provides
    @Singleton
    fun providesResources(): Resources {
        return application.resources
    }

    @Provides
    @Singleton
    fun providesAssetManager(): AssetManager {
        return application.assets
    }
}
