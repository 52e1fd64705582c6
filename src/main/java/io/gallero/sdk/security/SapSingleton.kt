/*
 * Holds one process-wide SapManager, which initializeSapManager builds from a license key it looks
 * up itself. getInstance throws IllegalStateException until that first call. Both public methods
 * are synchronized on the object, so setup and lookup never interleave.
 */
package io.gallero.sdk.security

import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.preference.PreferenceManager
import io.gallero.sap.SapManager
import io.gallero.sdk.util.log.LoggerProvider

object SapSingleton {
    private var instance: SapManager? = null

    private fun createSapManager(context: Context): SapManager {
        val preferences = PreferenceManager
                .getDefaultSharedPreferences(context)

        val sapManager = SapManager()

        // Shared preferences win whenever the key exists, even with an empty value. Otherwise the
        // manifest application meta-data is read, and the license is null when neither source
        // holds the key.
        val applicationLicense: String? = when {
            preferences.contains("GALLERO_SDK_LICENSE_KEY") -> preferences.getString("GALLERO_SDK_LICENSE_KEY", "")
            else -> {
                val applicationMetaData: BaseBundle? = try {
                    context.packageManager.getApplicationInfo(
                            context.packageName,
                            PackageManager.GET_META_DATA)
                            .metaData
                } catch (ignore: PackageManager.NameNotFoundException) {
                    null
                }

                when {
                    applicationMetaData != null && applicationMetaData.containsKey("GALLERO_SDK_LICENSE_KEY") ->
                        applicationMetaData.getString("GALLERO_SDK_LICENSE_KEY")
                    else -> null
                }
            }
        }
        LoggerProvider.logger.d("Gallero licensing", "Application ID: ${context.packageName}")
        // Logs only whether a license is present, never the key itself.
        LoggerProvider.logger.d("Gallero licensing", "License: ${if (applicationLicense.isNullOrEmpty()) "none" else "provided"}")
        sapManager.setLicenseKey(context, applicationLicense)
        return sapManager
    }

    @JvmStatic
    @Synchronized
    fun getInstance(): SapManager {
        if(instance == null) throw IllegalStateException("Gallero SDK is not initialized. Please use GalleroSDKInitializer.class for the first SDK initialization.")
        return instance!!
    }

    @JvmStatic
    @Synchronized
    fun initializeSapManager(context: Context){
        // Uses the application context; each call replaces any earlier manager with a new one.
        instance = createSapManager(context.applicationContext)
    }
}
