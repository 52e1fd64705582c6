package io.gallero.sdk.persistence

import io.gallero.sdk.persistence.fileio.FileIOProcessor

/**
 * Immutable settings; instances come only from Builder.build(), because both constructors are
 * private.
 */
class FileStorageSettings private constructor(
    val encryptionEnabled: Boolean,
    val customFileIOProcessor: FileIOProcessor?
)
{

    private constructor(builder: Builder) : this(builder.encryptionEnabled, builder.customFileIOProcessor)

    @Suppress("unused")
    class Builder() {
        // Setters are private so values change only through the chaining methods; encryption
        // defaults to off.
        var encryptionEnabled: Boolean = false
            private set
        // Null means no custom processor was set.
        var customFileIOProcessor: FileIOProcessor? = null
            private set

        /**
         * Builds an instance of [FileStorageSettings].
         */
        fun build(): FileStorageSettings  = FileStorageSettings(this)


        /**
         * Sets whether scan data is stored with file encryption.
         *
         * @param enableFileEncryption If set to true then file encryption is enabled.
         */
        fun useFileEncryption(enableFileEncryption: Boolean): Builder {
            // Each call overwrites the previous value; the last call before build() wins.
            encryptionEnabled =
                enableFileEncryption
            return this
        }

        /**
         * Sets the [FileIOProcessor] which is used to open the input streams
         * and write to the output streams during the file operations (e.g. saving and reading pages or scanned images).
         *
         * @param[fileIOProcessor] A custom `FileIOProcessor` implementation.
         */
        public fun useCustomFileIOProcessor (
            fileIOProcessor: FileIOProcessor
        ): Builder {
            customFileIOProcessor = fileIOProcessor
            return this
        }
    }
}
