package io.gallero.sdk.barcode.entity

/**
 * Holds an immutable BarcodeScannerConfig and swaps in a copy on each setter, returning this for
 * chaining.
 */
class BarcodeScannerConfigBuilder(private var config: BarcodeScannerConfig) {

    /* using a build method as the last function for construct the BarcodeScannerConfig object */
    internal fun build(): BarcodeScannerConfig {
        return config
    }

    /* Set the document formats that should be scanned. */
    fun setAcceptedDocumentFormats(acceptedDocumentFormats: List<BarcodeDocumentFormat>): BarcodeScannerConfigBuilder {
        this.config = config.copy(acceptedDocumentFormats = acceptedDocumentFormats)
        return this
    }

    /* Additional code scanning options */
    fun setAdditionalConfig(additionalConfig: BarcodeScannerAdditionalConfig): BarcodeScannerConfigBuilder {
        this.config = config.copy(additionalConfig = additionalConfig)
        return this
    }

    /* Modify additional scanning options */
    fun modifyAdditionalConfig(builderFunc: BarcodeScannerAdditionalConfigBuilder.() -> Unit): BarcodeScannerConfigBuilder {
        // Starts from the current additional config, so fields the lambda leaves untouched keep
        // their existing values.
        val builder = BarcodeScannerAdditionalConfigBuilder(config.additionalConfig)
        builder.builderFunc()
        // Routed through setAdditionalConfig so the replacement follows the same copy path as a
        // direct set.
        return this.setAdditionalConfig(builder.build())
    }

    /* Set the code formats that should be scanned. */
    fun setBarcodeFormats(barcodeFormats: List<BarcodeFormat>): BarcodeScannerConfigBuilder {
        this.config = config.copy(barcodeFormats = barcodeFormats)
        return this
    }

    /* If true, the scanning results might contain the camera preview frame. */
    fun setSaveCameraPreviewFrame(saveCameraPreviewFrame:Boolean): BarcodeScannerConfigBuilder {
        this.config = config.copy(saveCameraPreviewFrame = saveCameraPreviewFrame)
        return this
    }

    /* Set the engine mode used for barcode detection: Legacy, LegacyFast or NextGen. */
    fun setEngineMode(engineMode: EngineMode): BarcodeScannerConfigBuilder {
        this.config = config.copy(engineMode = engineMode)
        return this
    }
}
