/*
 * Wraps one native barcode recognizer that is reached through a handle created from the configured
 * formats. The init block then pushes the rest of the config, and setConfig replaces the config
 * and pushes it again to the same instance. Every detect method is synchronized. Each one first
 * sets an engine mode chosen from the config's core mode and the input kind (NV21 frame, or
 * bitmap, JPEG or RGBA image), then calls the matching native recognize function. finalize
 * releases the handle.
 */
package io.gallero.barcodescanner

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import io.gallero.barcodescanner.model.BarcodeScannerConfig
import io.gallero.barcodescanner.model.BarcodeScannerResult
import io.gallero.barcodescanner.model.BarcodeType

@Suppress("KotlinJniMissingFunction")
class BarcodeScanner constructor(scannerConfig: BarcodeScannerConfig) {

  /**
   * The config's coreEngineMode picks one of these. The two apply methods below turn it into a
   * native engine mode number, which may differ between NV21 frames and image inputs.
   */
  enum class CoreEngineMode {
    LEGACY,
    LEGACY_FAST,
    NEXT_GEN,
  }

  object EngineMode {
    const val ENGINE_MODE_0 = 0
    const val ENGINE_MODE_1 = 1
    const val ENGINE_MODE_2 = 2
    const val ENGINE_MODE_3 = 3
    const val ENGINE_MODE_4 = 4
  }

  /**
   * Declared before coreInstancePtr and the init block because Kotlin runs property initializers
   * and init blocks in declaration order, and both of them read config.
   */
  private var config = scannerConfig

  /**
   * Passed to every external call. It is created once and never reassigned, so setConfig
   * reconfigures this same native instance rather than building a new one.
   */
  private val coreInstancePtr = ctor(toNativeTypes(config.barcodeFormats))

  init {
    applyConfig()
  }

  /**
   * Sends the whole current config to the native instance. The native constructor takes only the
   * formats, so the remaining parameters are sent here at init and on setConfig.
   */
  private fun applyConfig() {
    setBarcodeFormatsFilter(coreInstancePtr, toNativeTypes(config.barcodeFormats))

    setAdditionalParameters(coreInstancePtr,
      config.minimumTextLength,
      config.maximumTextLength,
      config.minimum1DQuietZoneSize,
      config.gs1DecodingEnabled,
      config.msiPlesseyChecksumAlgorithms,
      config.stripCheckDigits,
      config.lowPowerMode)
  }

  /**
   * Used by both NV21 entry points. For example, NEXT_GEN sends ENGINE_MODE_3 here but
   * ENGINE_MODE_4 for images, while LEGACY_FAST sends ENGINE_MODE_0 in both cases.
   */
  private fun applyEngineModeForNv21() {
    when (config.coreEngineMode) {
      CoreEngineMode.LEGACY -> setEngineMode(coreInstancePtr, EngineMode.ENGINE_MODE_1)
      CoreEngineMode.LEGACY_FAST -> setEngineMode(coreInstancePtr, EngineMode.ENGINE_MODE_0)
      CoreEngineMode.NEXT_GEN -> setEngineMode(coreInstancePtr, EngineMode.ENGINE_MODE_3)
    }
  }

  /**
   * Used by the bitmap, JPEG and RGBA entry points.
   */
  private fun applyEngineModeForImage() {
    when (config.coreEngineMode) {
      CoreEngineMode.LEGACY -> setEngineMode(coreInstancePtr, EngineMode.ENGINE_MODE_2)
      CoreEngineMode.LEGACY_FAST -> setEngineMode(coreInstancePtr, EngineMode.ENGINE_MODE_0)
      CoreEngineMode.NEXT_GEN -> setEngineMode(coreInstancePtr, EngineMode.ENGINE_MODE_4)
    }
  }

  /**
   * The engine mode is set again on every call because one native instance serves all input kinds.
   * Synchronization keeps another entry point or setConfig from changing the mode or config
   * between that step and recognition.
   */
  @Synchronized
  fun detectAndDecode(
    nv21: ByteArray,
    width: Int,
    height: Int,
    orientation: Int
  ): BarcodeScannerResult? {
    applyEngineModeForNv21()

    return recognize(
      coreInstancePtr,
      nv21,
      width,
      height,
      toNativeOrientation(orientation))
  }

  @Synchronized
  fun detectAndDecodeBitmap(bitmap: Bitmap, orientation: Int): BarcodeScannerResult? {
    applyEngineModeForImage()

    return recognizeBitmap(
      coreInstancePtr,
      bitmap,
      toNativeOrientation(orientation))
  }

  /**
   * areaRect is given in frame coordinates. Under NEXT_GEN the orientation sent down is 0, so the
   * rectangle is rotated here instead.
   */
  @Synchronized
  fun detectAndDecodeInArea(
    nv21: ByteArray,
    areaRect: android.graphics.Rect,
    width: Int,
    height: Int,
    orientation: Int
  ): BarcodeScannerResult? {
    applyEngineModeForNv21()

    val areaRectF = RectF(areaRect)
    if (isNextGen()) {
      rotateRect(orientation, height, width, areaRectF)
    }

    // The float edges of areaRectF are truncated toward zero by toInt before they are passed as
    // left, top, width and height.
    return recognizeInArea(coreInstancePtr,
      nv21,
      width,
      height,
      areaRectF.left.toInt(),
      areaRectF.top.toInt(),
      areaRectF.width().toInt(),
      areaRectF.height().toInt(),
      toNativeOrientation(orientation))
  }

  @Synchronized
  fun detectAndDecodeJPEG(jpeg: ByteArray, orientation: Int): BarcodeScannerResult? {
    applyEngineModeForImage()

    return recognizeJPEG(coreInstancePtr, jpeg, toNativeOrientation(orientation))
  }

  @Synchronized
  fun detectAndDecodeRgba(img: ByteArray, width: Int, height: Int, orientation: Int): BarcodeScannerResult? {
    applyEngineModeForImage()

    return recognizeRGBA(coreInstancePtr,img, width, height,toNativeOrientation(orientation))
  }

  /**
   * Sends the formats and additional parameters again. The engine mode is not sent here; the next
   * detect call picks it from the new config.
   */
  @Synchronized
  fun setConfig(config: BarcodeScannerConfig) {
    this.config = config
    applyConfig()
  }

  /**
   * Returns the int code the native side expects for each format. Any BarcodeType not listed maps
   * to 18, and 9 and 16 are never produced.
   */
  private fun toNativeType(type: BarcodeType): Int {
    return when (type) {
      BarcodeType.AZTEC -> 0
      BarcodeType.CODABAR -> 1
      BarcodeType.CODE_39 -> 2
      BarcodeType.CODE_93 -> 3
      BarcodeType.CODE_128 -> 4
      BarcodeType.DATA_MATRIX -> 5
      BarcodeType.EAN_8 -> 6
      BarcodeType.EAN_13 -> 7
      BarcodeType.ITF -> 8
      BarcodeType.PDF_417 -> 10
      BarcodeType.QR_CODE -> 11
      BarcodeType.RSS_14 -> 12
      BarcodeType.RSS_EXPANDED -> 13
      BarcodeType.UPC_A -> 14
      BarcodeType.UPC_E -> 15
      BarcodeType.MSI_PLESSEY -> 17

      else -> 18
    }
  }

  /**
   * Keeps the list's order and length. An empty list gives an empty array, and duplicate types
   * stay as repeated codes.
   */
  private fun toNativeTypes(barcodeTypes: List<BarcodeType>): IntArray {
    val nativeTypes = IntArray(barcodeTypes.size)

    for (i in barcodeTypes.indices) {
      nativeTypes[i] = toNativeType(barcodeTypes[i])
    }

    return nativeTypes
  }

  /**
   * Under NEXT_GEN the native side always receives 0, whatever the sensor reports. Other modes
   * receive the value unchanged.
   */
  private fun toNativeOrientation(sensorImageOrientation: Int): Int {
    return when (isNextGen()) {
      true -> 0
      false -> sensorImageOrientation
    }
  }

  /**
   * The rectangle is rotated by minus orientation and then shifted back into positive coordinates.
   * Example: with orientation 90, height 480, width 640 and rect (0,0,100,50), rotation maps (x,y)
   * to (y,-x), giving bounds (0,-100,50,0). Translating by dy=480 then gives (0,380,50,480).
   */
  private fun rotateRect(orientation: Int, height: Int, width: Int, rotatedRect: RectF) {
    val rotationMatrix = Matrix()
    rotationMatrix.setRotate(-orientation.toFloat())

    val dx = if ((orientation % 180) == 90) width else height
    val dy = if ((orientation % 180) == 90) height else width

    // Any orientation other than 90, 180 or 270 gets no translation. An orientation of 0 therefore
    // leaves the rectangle unchanged.
    when (orientation) {
      90 -> rotationMatrix.postTranslate(0F, dy.toFloat())
      180 -> rotationMatrix.postTranslate(dy.toFloat(), dx.toFloat())
      270 -> rotationMatrix.postTranslate(dx.toFloat(), 0F)
    }
    rotationMatrix.mapRect(rotatedRect)
  }

  private fun isNextGen(): Boolean {
    return config.coreEngineMode == CoreEngineMode.NEXT_GEN
  }

  /**
   * Called when the object is collected. No other code in this class calls dtor, so
   * coreInstancePtr stays usable for the object's whole lifetime.
   */
  fun finalize() {
    dtor(coreInstancePtr)
  }

  // JNI (native) functions.

  private external fun ctor(barcodeTypes: IntArray): Long
  private external fun dtor(coreInstancePtr: Long)

  private external fun setEngineMode(coreInstancePtr: Long, engineMode: Int)

  private external fun setBarcodeFormatsFilter(coreInstancePtr: Long, barcodeTypes: IntArray): Unit
  private external fun setAdditionalParameters(coreInstancePtr: Long,
                                               minimumTextLength: Int,
                                               maximumTextLength: Int,
                                               minimum1DQuietZoneSize: Int,
                                               gs1DecodingEnabled: Boolean,
                                               msiPlesseyChecksumAlgorithms: Int,
                                               stripCheckDigits: Boolean,
                                               lowPowerMode: Boolean): Unit

  private external fun recognize(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int): BarcodeScannerResult?
  private external fun recognizeBitmap(coreInstancePtr: Long, bitmap: Bitmap, orientation: Int): BarcodeScannerResult?
  private external fun recognizeInArea(coreInstancePtr: Long, nv21: ByteArray, width: Int, height: Int,
                                       areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int,
                                       orientation: Int): BarcodeScannerResult?
  private external fun recognizeJPEG(coreInstancePtr: Long, jpeg: ByteArray, orientation: Int): BarcodeScannerResult?
  private external fun recognizeRGBA(coreInstancePtr: Long, img: ByteArray, width: Int, height: Int, orientation: Int): BarcodeScannerResult?
}
