package io.gallero.sdk.docprocessing.compose

/**
 * Settings handed to a Composer along with its input; each composer reads the type it knows.
 */
interface ComposerConfig
