/*
 * Builds the persistence objects for the Dagger graph from two process-wide settings held in the
 * companion object and from a flag in the default shared preferences. The setters must run before
 * the component first asks for a binding, because each provider is @Singleton and its result is
 * kept for the component's life. The FileIOProcessor chosen here also serves as
 * ImageFileIOProcessor and goes into PageFileStorage, and PageStorageSettings goes into both page
 * storages, so one setting shapes every storage object.
 */
package io.gallero.sdk.di

import android.app.Application
import android.preference.PreferenceManager

import dagger.Module
import dagger.Provides
import io.gallero.sdk.exceptions.crypto.EncryptionInitException
import io.gallero.sdk.persistence.CustomDraftPageStorage
import io.gallero.sdk.persistence.CustomPageStorage
import io.gallero.sdk.persistence.DraftPageStorage
import io.gallero.sdk.persistence.FileStorageSettings
import io.gallero.sdk.persistence.InternalDraftPageStorage
import io.gallero.sdk.persistence.InternalPageStorage
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.PageStorage
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.persistence.PageStorageSettings
import io.gallero.sdk.persistence.fileio.DefaultFileIOProcessor
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import javax.inject.Singleton

/**
 * A module providing functions to instantiate various storage-related classes
 *
 * @param application The Application context
 */
@Module
internal class SdkStorageModule(private val application: Application) {

    /**
     * Settings live in the companion, so they are shared by all module instances, and a setter
     * call affects only providers that have not yet run.
     */
    companion object {

        /**
         * By default encryption is off, so provideFileIOProcessor returns DefaultFileIOProcessor
         * unless other settings are set first.
         */
        private var fileStorageSettings: FileStorageSettings = FileStorageSettings.Builder()
            .useFileEncryption(false)
            .build()

        private var pageStorageSettings: PageStorageSettings? = null

        @JvmStatic
        fun setFileStorageSettings(fileStorageSettings: FileStorageSettings) {
            this.fileStorageSettings = fileStorageSettings
        }

        @JvmStatic
        fun setPageStorageSettings(pageStorageSettings: PageStorageSettings) {
            this.pageStorageSettings = pageStorageSettings
        }
    }

    @Provides
    @Singleton
    fun providePageStorageSettings(): PageStorageSettings {
        // Null means no settings were set, so defaults from an empty builder are used.
        return pageStorageSettings ?: PageStorageSettings.Builder().build()
    }

    @Provides
    @Singleton
    fun provideFileIOProcessor(): FileIOProcessor {
        // With encryption on, a customFileIOProcessor set in the settings is returned ahead of any
        // other choice.
        if (fileStorageSettings.encryptionEnabled) {
            if (fileStorageSettings.customFileIOProcessor != null) {
                return fileStorageSettings.customFileIOProcessor!!
            }
            // Without a custom processor, the try block throws NoClassDefFoundError, which the
            // catch turns into EncryptionInitException, so enabling encryption with no custom
            // processor always ends in that exception.
            try {
                // The encrypted processor comes only with the optional crypto-persistence module,
                // which this app does not hold.
                throw NoClassDefFoundError("io/gallero/sdk/persistence/fileio/EncryptedFileIOProcessor")
            } catch (e: NoClassDefFoundError) {
                throw EncryptionInitException("Could not initialize an encrypted image storage! Please, check that you added dependency on io.gallero:sdk-crypto-persistence:VERSION")
            }
        }
        return DefaultFileIOProcessor(application)
    }

    @Provides
    @Singleton
    fun provideDraftPageStorage(pageStorageSettings: PageStorageSettings): DraftPageStorage {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
        // Only the key's presence is tested, not its value, and providePageStorage makes the same
        // test, so draft and page storage choose Custom or Internal alike while the preference
        // stays unchanged.
        return if (sharedPreferences.contains("CUSTOM_SDK_FILES_PATH")) {
            CustomDraftPageStorage(application, pageStorageSettings)
        } else {
            InternalDraftPageStorage(application, pageStorageSettings)
        }
    }

  @Provides
  @Singleton
  fun provideImageFileIOProcessor(fileIOProcessor: FileIOProcessor): ImageFileIOProcessor {
      // Returns the same FileIOProcessor singleton under the ImageFileIOProcessor type, which
      // compiles because FileIOProcessor is assignable to it.
      return fileIOProcessor
  }

    @Provides
    @Singleton
    fun providePageFileStorage(
        pageStorageProcessor: PageStorageProcessor,
        pageStorage: PageStorage,
        fileIOProcessor: FileIOProcessor
    ): PageFileStorage {
        return PageFileStorage(pageStorageProcessor, pageStorage, fileIOProcessor)
    }

    @Provides
    @Singleton
    fun providePageStorage(pageStorageSettings: PageStorageSettings): PageStorage {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
        return if (sharedPreferences.contains("CUSTOM_SDK_FILES_PATH")) {
            CustomPageStorage(application, pageStorageSettings)
        } else {
            InternalPageStorage(application, pageStorageSettings)
        }
    }
}
