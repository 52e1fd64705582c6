package io.gallero.sdk.docprocessing.compose

/**
 * A config that sets nothing, for composers called without one.
 */
class DummyConfig : ComposerConfig
