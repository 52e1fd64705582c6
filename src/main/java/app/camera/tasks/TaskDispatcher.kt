/*
 * Runs one of many small actions on demand, chosen by an integer kind, with the target and payload
 * cast to whatever that action needs. The actions include marking a use case active in a registry
 * and then refreshing the session configuration, and forwarding a surface event. Others drop a
 * session member and complete a pending release, compress a picture and reply with its bytes, or
 * finish a scheduled job. The rest run a callable into success or error callbacks, dispatch a
 * named event, update a document scan hint at most every 400 ms, or pass target and payload to
 * static plugin helpers.
 */
package app.camera.tasks

import android.content.Context
import android.view.Surface
import android.view.View
import android.widget.ImageButton
import consumer.ResultConsumer
import dispatch.EventData
import dispatch.EventDispatcher
import exif.ExifReader
import formats.CompressFormats
import imagesave.ImageSaveHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin
import io.flutter.plugins.firebase.performance.FlutterFirebasePerformancePlugin
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler
import io.gallero.sdk.core.contourdetector.DetectionResult
import logging.AppLog
import plugin.PluginResult
import app.scan.DocumentScanView
import session.CameraSessionGroup
import session.CameraSessionMember
import session.UseCaseRegistry
import taskrunner.TaskResultSource
import app.core.ResultEvent
import usecase.UseCase
import util.Utils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.Callable
import zendesk.ui.android.conversation.composer.MessageComposerView

/**
 * Each run() executes exactly one branch of the when. If the target or payload does not match the
 * types that kind expects, its cast throws. A kind with no branch of its own, including 3 and
 * anything above 14, falls to the final else branch.
 */
class TaskDispatcher(val kind : Int, val target : Any?, val payload : Any?) : Runnable {
    override fun run() {
        when(kind) {
            0 -> with((target as UseCaseController))  {
                val v = payload as UseCase
                debugLog("Use case $v ACTIVE", null)
                try {
                    val registry = useCaseRegistry
                    // The key is the use case name joined to its hash code, so "Preview" with hash
                    // 12345 gives "Preview12345". The update below rebuilds the same key, so it
                    // reaches the entry found or created here.
                    val key = "${v.getName()}${v.hashCode()}"
                    val config = v.sessionConfig
                    // A missing entry is created on the spot, so a use case can be marked active
                    // even if it has no entry yet.
                    var entry = registry.attachInfo[key] as UseCaseRegistry.Entry?
                    if (entry == null) {
                        entry = UseCaseRegistry.Entry(config)
                        registry.attachInfo[key] = entry
                    }
                    entry.active = true
                    useCaseRegistry.update("${v.getName()}${v.hashCode()}", v.sessionConfig)
                    // The session configuration is refreshed only after the registry holds the new
                    // active flag and config, so the refresh sees them.
                    updateSessionConfig()
                }catch(e: NullPointerException) {
                    debugLog("Failed to set already detached use case active", null)
                }
            }
            // The surface payload may be null and is passed on inside a result event with code 4.
            1 -> with(target as ResultConsumer<ResultEvent>) { accept(ResultEvent(4, payload as Surface?)) }
            2 -> with(target as CameraSessionGroup) {
                val v = payload as CameraSessionMember
                // Removing the member and checking for an empty set happen under one lock, so two
                // members leaving at once cannot both see a non-empty set.
                synchronized(lock) {
                    members.remove(v)
                    if (members.isEmpty()) {
                        // When the last member leaves, the pending release completes with null.
                        // Both release fields are then cleared, so a later release starts from
                        // nothing.
                        releaseCompleter!!.set(null)
                        releaseFuture = null
                        releaseCompleter = null
                    }
                }
            }
            4 -> with(target as ImageSaveHandler)  {
                val ctx = payload as Context
                // The arguments are read by position, and all ten must be present with these
                // types, or a cast throws before any reply is sent.
                val args = call.arguments as List<*>

                val pictureId = args[0] as String
                val width = args[1] as Int
                val height = args[2] as Int
                val page = args[3] as Int
                val cropping = args[4] as Int
                val shouldCorrectOrientation = args[5] as Boolean
                val formatIndex = args[6] as Int
                val keepMetadata = args[7] as Boolean
                val quality = args[8] as Int
                val maxDimension = args[9] as Int

                // An index with no registered format replies null instead of compressing.
                val fmt = CompressFormats.formats.get(formatIndex)
                if(fmt == null){
                    Utils.log("No support format.")
                    reply(null)
                } else {
                    var exifOrientation = 0
                    if (shouldCorrectOrientation) {
                        // The whole picture file is read only when orientation correction is
                        // requested, and only to parse its rotation.
                        val bytes = Utils.readBytes(File(pictureId))
                        try {
                            exifOrientation = ExifReader(ByteArrayInputStream(bytes)).getRotationDegrees()
                        }
                        catch (e: Exception) {
                            // unreadable EXIF data leaves the orientation at 0
                        }
                    }

                    // a 90 or 270 degree orientation swaps width and height
                    val outW = if (exifOrientation == 90 || exifOrientation == 270) height else width
                    val outH = if (exifOrientation == 90 || exifOrientation == 270) width else height
                    // For a 4000x3000 picture with orientation 90 and cropping 0, this gives outW
                    // 3000, outH 4000 and cropAndRotate 90. The sum is passed as is, so cropping
                    // 180 with orientation 270 passes 450.
                    val cropAndRotate = cropping + exifOrientation
                    // use closes the output stream once the reply has been sent, on both paths.
                    ByteArrayOutputStream().use {
                        try {
                            fmt.compress(ctx, pictureId, it, outW, outH, page, cropAndRotate, keepMetadata, quality, maxDimension)
                            // The bytes are sent only if compression returned normally. Any
                            // exception sends null instead, and the stack trace is printed only
                            // when debug logging is on.
                            reply(it.toByteArray())
                        }
                        catch (e: Exception) {
                            if (AppLog.debugEnabled) e.printStackTrace()
                            reply(null)
                        }
                    }
                }
            }
            // Passing false to jobFinished tells the scheduler the job does not need to be
            // rescheduled.
            5 -> with(target as com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService) { jobFinished(payload as android.app.job.JobParameters?, false) }
            6 -> with(target as Callable<*>) {
                val v = payload as TaskResultSource.CallableTask
                try {
                    // The callable runs on the thread that runs this task. Its result or thrown
                    // exception goes to exactly one of the task's two callbacks.
                    v.onSuccess(call())
                }catch(e: Exception) {
                    v.onError(e)
                }

            }
            7 -> with(target as EventDispatcher) {
                val i = payload as EventData
                dispatch(i.name, i.value)
            }
            8 -> with(target as DocumentScanView) {
                // A frame is handled only when cropping or scanning is enabled and at least 400 ms
                // have passed since the last handled frame. With a last update at 1000 ms, a frame
                // at 1300 ms is skipped and one at 1400 ms is handled.
                val result : FrameHandlerResult<ContourDetectorFrameHandler.DetectedFrame, Exception> = (payload as FrameHandlerResult<ContourDetectorFrameHandler.DetectedFrame, Exception>)
                if(
                    (cropEnabled || scanEnabled)
                    && System.currentTimeMillis() - timestamp >= 400) {

                    // A failed frame leaves the hint unchanged but still resets the timestamp, so
                    // it also starts a new 400 ms wait.
                    if (result is FrameHandlerResult.Success<*, *>) {
                        // Each known result shows the hint with its translation, or the built-in
                        // English text when the key is absent or null. Any other result hides the
                        // hint.
                        when((result.value as ContourDetectorFrameHandler.DetectedFrame).detectionResult) {
                            DetectionResult.OK -> {
                                hintView.text = (translations["ok"] as String?) ?: "Don't move"
                                hintView.visibility = View.VISIBLE
                            }
                            DetectionResult.OK_BUT_BAD_ANGLES -> {
                                hintView.text = (translations["okButBadAngles"] as String?) ?: "Perspective"
                                hintView.visibility = View.VISIBLE
                            }
                            DetectionResult.OK_BUT_BAD_ASPECT_RATIO -> {
                                hintView.text = (translations["okButBadAspectRation"] as String?) ?: "Don't move"
                                hintView.visibility = View.VISIBLE
                            }
                            DetectionResult.OK_BUT_TOO_SMALL -> {
                                hintView.text = (translations["okButTooSmall"] as String?) ?: "Move closer"
                                hintView.visibility = View.VISIBLE
                            }
                            DetectionResult.ERROR_NOTHING_DETECTED -> {
                                hintView.text = (translations["errorNothingDetected"] as String?) ?: "No Document"
                                hintView.visibility = View.VISIBLE
                            }
                            DetectionResult.ERROR_TOO_DARK -> {
                                hintView.text = (translations["errorToDark"] as String?) ?: "Poor light"
                                hintView.visibility = View.VISIBLE
                            }
                            DetectionResult.ERROR_TOO_NOISY -> {
                                hintView.text = (translations["errorTooNoisy"] as String?) ?: "Background too noisy"
                                hintView.visibility = View.VISIBLE
                            }
                            else -> hintView.visibility = View.GONE
                        }
                    }
                    // The timestamp is taken after the hint is updated and marks the start of the
                    // next 400 ms window.
                    timestamp = System.currentTimeMillis()
                }
            }
            9 -> with(target as io.flutter.plugin.common.MethodChannel.Result) {
                // The bytes written so far to the stream are sent as the successful result.
                success((payload as ByteArrayOutputStream).toByteArray())
            }
            // Kinds 10 to 14 and the fallback hand target and payload to static helpers. They use
            // nullable casts, so a null target or payload passes the cast.
            10 -> FlutterFirebaseAnalyticsPlugin.i(target as FlutterFirebaseAnalyticsPlugin?, payload as PluginResult?)
            11 -> FlutterFirebaseCorePlugin.c(target as FlutterFirebaseCorePlugin?, payload as PluginResult?)
            12 -> FlutterFirebaseCrashlyticsPlugin.g(target as FlutterFirebaseCrashlyticsPlugin?, payload as PluginResult?)
            13 -> FlutterFirebaseMessagingPlugin.q(target as Map<String, Any?>?, payload as PluginResult?)
            14 -> FlutterFirebasePerformancePlugin.c(target as MethodCall?, payload as PluginResult?)
            else -> MessageComposerView.a(target as ImageButton?, payload as MessageComposerView?)
        }
    }
}
