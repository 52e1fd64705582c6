/*
 * Runs one of many small deferred actions, picked by kind, with target and argument cast to
 * whatever types that branch expects. The branches cover camera use-case reset, CameraX shutdown,
 * capture and preview callbacks, fragment transition completion, window layout forwarding, image
 * compression for a channel call, one-shot value delivery and several Flutter Firebase plugin
 * callbacks. Each action runs on whichever thread executes run(). A kind paired with the wrong
 * target or argument types fails with ClassCastException. Kinds 8 and 10 have no branch of their
 * own, so they fall into the else branch.
 */
package app.camera.tasks

import android.content.Context
import android.content.Intent
import android.util.Log
import android.util.Size
import androidx.camera.view.`PreviewView$a`
import androidx.fragment.app.strictmode.Violation
import app.camera.core.CameraDevice
import app.camera.core.CameraXInitializer
import app.camera.core.Logs
import app.camera.core.PreviewUseCase
import app.camera.core.ShutdownResolver
import app.camera.core.StillCapture
import app.camera.core.SurfaceRequest
import app.camera.core.TakenImage
import app.camera.core.UseCase
import app.camera.executor.CameraExecutors
import app.camera.impl.CameraTasks
import app.camera.impl.CaptureCallback
import app.camera.impl.UseCaseConfig
import app.channel.ChannelHandler
import app.channel.message.ChannelMessage
import app.components.ProvidedValue
import app.compress.ImageSaveHandler
import app.compress.formats.CompressFormats
import app.concurrent.CallbackToFutureAdapter
import app.executor.TaskExecutor
import app.executor.TaskExecutorTask
import app.exif.ExifReader
import app.futures.Futures
import app.inject.ProvidedResult
import app.log.AppLog
import app.messaging.IntentReceiver
import app.messaging.ValueProvider
import app.strictmode.ViolationPolicies
import app.tasks.PluginResult
import app.events.FileUtils
import app.window.WindowLayoutInfo
import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch

class DispatchTask3(private val kind: Int, private val target: Any?, private val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as CaptureCallback).onCaptured(argument as androidx.camera.core.impl.a_2)
            1 -> (target as UseCaseConfig.Listener).onReady()
            2 -> {
                target as CameraController
                val useCase = argument as UseCase
                // After logging, the use case's registry entry is removed under a key built from
                // key() followed by hashCode(). The state is then recomputed and listeners are
                // notified, and only after that is the camera closed if the state reads 4.
                target.log("Use case " + useCase + " RESET", null)
                target.registry.remove(useCase.key() + useCase.hashCode(), useCase.config)
                target.refreshState()
                target.notifyListeners()
                if (target.state == 4) {
                    target.closeCamera()
                }
            }
            3 -> {
                val device = target as CameraDevice
                (argument as CameraTasks.CameraTask).execute(device)
            }
            4 -> {
                target as CameraXInitializer
                (argument as CallbackToFutureAdapter.CallbackCompleter).also { completer ->
                    synchronized(target.lock) {
                        // Pending handler callbacks tagged "retry_token" are dropped under the
                        // lock first, so no queued retry runs once shutdown has begun.
                        target.handler.removeCallbacksAndMessages("retry_token")

                        // State 0 moves to 4 and yields an immediate null future. State 1 throws,
                        // so the completer is never linked. State 2 moves to 4 and creates and
                        // stores a ShutdownResolver future. Any other state returns the stored
                        // future, so repeated calls share one shutdown.
                        when (StateMapper.map(target.state)) {
                            0 -> {
                                target.state = 4

                                Futures.immediateFuture(null)
                            }
                            1 -> throw IllegalStateException("CameraX could not be shutdown when it is initializing.")
                            2 -> {
                                target.state = 4
                                target.future = CallbackToFutureAdapter.getFuture(
                                    ShutdownResolver(target, 0))
                                target.future
                            }
                            else -> target.future
                        }
                    }.also { future ->
                        Futures.addCallback(true, future, completer, CameraExecutors.directExecutor())
                    }
                }

            }
            5 -> (target as StillCapture.CaptureCallbackAdapter).callback.onCaptureSuccess(argument as TakenImage)
            6 -> {
                val listener = target as PreviewUseCase.PreviewStateListener
                val request = argument as SurfaceRequest
                (listener as `PreviewView$a`).a(request)
            }
            7 -> {
                target as androidx.camera.view.d_2
                val request = argument as SurfaceRequest
                // callback.a() runs before the new request and size are stored. d is then cleared
                // for that size.
                target.f.also { callback: androidx.camera.view.d_2.b_2 ->
                    callback.a()
                    callback.b_5 = request

                    request.resolution.also { size: Size ->
                        callback.a = size
                        callback.d = false

                        // Unless callback.b() returns true, the holder is given the request's
                        // fixed size, and the branch waits for a new Surface at that size.
                        if (!callback.b()) {
                            Logs.d("SurfaceViewImpl", "Wait for new Surface creation.", null)
                            callback.`this$0`.e.holder.setFixedSize(size.width, size.height)
                        }
                    }
                }
            }
            9 -> {
                target as androidx.fragment.app.k_2.c_2
                argument as androidx.fragment.app.c_2.g_2

                // The verbose log is written only when L(2) returns true. target.c(argument) runs
                // either way.
                if (androidx.fragment.app.g_2.L(2)) {
                    Log.v("FragmentManager", "Transition for operation $target has completed")
                }

                target.c(argument)
            }
            11 -> {
                target as ViolationPolicies.Policy
                argument as Violation
                throw NullPointerException()
            }
            12 -> (target as androidx.window.layout.adapter.sidecar.b_2.b_3).c.accept(argument as WindowLayoutInfo)
            13 -> {
                val handler = target as ImageSaveHandler
                val context = argument as Context
                var orientation = 0

                (handler.call.arguments as List<*>).also { args ->
                    val sourcePath = args[0] as String
                    val width = args[1] as Int
                    val height = args[2] as Int
                    val quality = args[3] as Int
                    val targetPath = args[4] as String
                    val rotate = args[5] as Int
                    if (args[6] as Boolean) {
                        var file = File(sourcePath)
                        // If reading the EXIF orientation fails, the exception is swallowed and
                        // orientation stays 0, so the image is treated as upright.
                        try { orientation = ExifReader(file.absolutePath).readOrientation() } catch (e: Exception) { }
                    }

                    val formatIndex = args[7] as Int
                    val compressFlag = args[8] as Boolean
                    val inSampleSize = args[9] as Int
                    val compressOption = args[10] as Int
                    val format = CompressFormats.formats[formatIndex]
                    // An index with no format reports a null result, and no output file is opened.
                    if (format == null) {
                        FileUtils.logError("No support format.")
                        handler.onResult(null)
                    } else {
                        var targetWidth: Int
                        var targetHeight: Int
                        // A quarter turn swaps the requested width and height
                        if (orientation == 90 || orientation == 270) {
                            targetWidth = height
                            targetHeight = width
                        } else {
                            targetWidth = width
                            targetHeight = height
                        }

                        // Example: a request of width 800, height 600 and rotate 0 on a photo with
                        // orientation 90 compresses to 600×800 with a total rotation of 90.
                        val totalRotation = rotate + orientation
                        var outputStream: FileOutputStream? = null

                        try {
                            outputStream = FileOutputStream(File(targetPath))
                            format.compress(context, sourcePath, outputStream, targetWidth, targetHeight, quality, totalRotation, compressFlag, inSampleSize, compressOption)
                            // The target path is reported only after compress returns. Any
                            // exception instead reports null, and a stack trace is printed only
                            // when AppLog.debug is set.
                            handler.onResult(targetPath)
                        } catch (e: Exception) {
                            if (AppLog.debug) {
                                e.printStackTrace()
                            }

                            handler.onResult(null)
                        } finally {
                            // The stream is closed on every path, including failures. It stays
                            // null if opening the file threw.
                            outputStream?.close()
                        }
                    }

                }
            }
            14 -> {
                target as ProvidedValue
                (argument as ProvidedResult).also { result ->
                    if (target.value !== ProvidedValue.UNSET) {
                        throw IllegalStateException("provide() can be called only once.")
                    }

                    // The completer is taken and cleared and the value stored inside one lock.
                    // complete(result) then runs outside the lock, and !! fails if no completer
                    // was stored.
                    synchronized(target) {
                        target.completer.also {
                            target.completer = null
                            target.value = result
                        }
                    }!!.complete(result)
                }
            }
            15 -> {
                target as Runnable
                val task = argument as TaskExecutor.CallableTask

                try {
                    target.run()
                } catch (e: Exception) {
                    (task as TaskExecutorTask).outer.onError(e)
                    // The failure is reported to the enclosing task's onError and then rethrown,
                    // so the executing thread still sees it.
                    throw e
                }
            }
            16 -> (target as ChannelHandler).handle((argument as ChannelMessage))
            17 -> (target as IntentReceiver).onIntent(argument as Intent)
            18 -> {
                (target as ValueProvider<*>).also { provider: ValueProvider<*> ->
                    (argument as PluginResult).also { result: PluginResult ->
                        try {
                            // Any exception from provider.get() is sent back as result.error, and
                            // success is never called in that case.
                            result.success(provider.get())
                        } catch (e: Exception) {
                            result.error(e)
                        }
                    }
                }
            }
            19 -> FlutterFirebaseAnalyticsPlugin.h(target as FlutterFirebaseAnalyticsPlugin, argument as PluginResult)
            20 -> FlutterFirebaseMessagingBackgroundService.a(target as Intent, argument as CountDownLatch)
            else -> FlutterFirebaseMessagingPlugin.k(target as FlutterFirebaseMessagingPlugin, argument as PluginResult)
        }
    }
}
