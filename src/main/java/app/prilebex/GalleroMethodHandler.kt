/*
 * Answers Flutter method-channel calls for the scanning SDK. "initGallero" sets the SDK up with a
 * license and replies true or false. "createPdf" renders image files into one PDF under the app's
 * files directory and replies with its path. Any other method name gets notImplemented.
 */
package app.prilebex

import android.net.Uri
import android.util.Log
import com.rydoo.mobile.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.PDFPageSize
import java.io.File
import java.io.FileOutputStream

/**
 * The activity supplies the application for licensing and initialization, plus the context and
 * files directory used for PDF output.
 */
class GalleroMethodHandler(
    private val activity: MainActivity
) : MethodChannel.MethodCallHandler{

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "initGallero" -> {
                // A null argument becomes an empty string, which is still passed to the license
                // step.
                val license = call.arguments<String>() ?: ""
                var error = false
                try {
                    // The license arrives with "\n" line breaks; use the platform's separator instead
                    val licenseKey = license.replace(
                        "\n", System.getProperty("line.separator").toString(), true
                    )
                    GalleroSDKInitializer()
                        .license(activity.application, licenseKey)
                        .contourDetectorType(ContourDetector.Type.ML_BASED)
                        .prepareOCRLanguagesBlobs(true)
                        .initialize(activity.application)
                } catch (e: Exception) {
                    e.message?.let { Log.i("GalleroException", it) }
                    // Failures are logged by message only and reported as a false reply, never as
                    // a channel error.
                    error = true
                }
                result.success(!error)
            }
            "createPdf" -> {
                val images: List<String> = call.arguments<List<String>>() ?: listOf()
                // A millisecond timestamp in the name gives calls made at different milliseconds
                // distinct files.
                val fileName = "sampleapp-${System.currentTimeMillis()}.pdf"
                var path = "${activity.filesDir.absolutePath}/$fileName"
                val renderer = GalleroSDK(activity).createPdfRenderer()
                // Each string is taken as a local file path and wrapped as a file URI.
                val uris = images.map { Uri.fromFile(File(it)) }.toList()
                try {
                    val pdf = renderer.renderDocumentFromImages(
                        uris,
                        pageSize = PDFPageSize.FROM_IMAGE
                    )
                    val file = File(path)
                    try {
                        if (!file.exists()) file.createNewFile()
                        val outStream = FileOutputStream(file)
                        // A null render result throws here and lands in the inner catch.
                        outStream.write(pdf!!.readBytes())
                        outStream.close()
                        path = file.absolutePath
                        Log.e("SampleApp", path)
                    } catch (e: Exception) {
                        Log.e("SampleApp", e.message.toString())
                    }
                } catch (e: Exception) {
                    Log.i("SampleApp", e.message.toString())
                }
                // The planned path is replied even if rendering or writing failed, so a file may
                // not exist there.
                result.success(path)
            }
            else -> result.notImplemented()
        }
    }

}
