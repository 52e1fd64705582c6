/*
 * Hands a models folder path to native initModel for model-based processing.
 */
package io.gallero.sdk.core.processor

import androidx.annotation.Keep

object ImageProcessorConfiguration {
  @Keep
  fun initModelBased(modelsFolderPath: String) {
    initModel(modelsFolderPath)
  }

  @Keep
  private external fun initModel(path: String)
}
