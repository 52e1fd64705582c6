/*
 * Returns the process-wide SapManager from SapSingleton, which throws until it has been
 * initialized.
 */
package io.gallero.sdk.security

import android.app.Application
import io.gallero.sap.SapManager
import javax.inject.Provider

class SapProvider(private val context: Application) : Provider<SapManager> {
    override fun get(): SapManager =
        SapSingleton.getInstance()
}
