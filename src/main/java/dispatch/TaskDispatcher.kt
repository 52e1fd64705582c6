/*
 * Runs one of twenty-one small jobs on a background or callback thread, picked by an integer kind
 * and applied to an owner object with a payload. The run method casts both values to the types
 * that kind expects, so a mismatched pair fails with a ClassCastException. The jobs cover camera
 * session and controller upkeep, image capture errors, fragment effects and strict-mode failures,
 * a serial executor, image compression for a Flutter plugin, pending results, pipeline completion,
 * report upload scheduling, and Firebase plugin callbacks. Each instance carries its own kind,
 * owner and payload, and the jobs share no state through this class.
 */
package dispatch

import android.content.Context
import android.hardware.camera2.TotalCaptureResult
import android.util.Log
import androidx.camera.core.ImageCaptureException
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.strictmode.Violation
import camera.CameraController
import camera.CameraEvent
import camera.CameraRecord
import camera.CameraReleaseResolver
import camera.CameraSession
import camera.StateGroups
import capture.FrameListener
import channel.Channel
import com.fluttercandies.flutter_image_compress.exception.CompressError
import components.PendingResults
import concurrent.Futures
import config.Config
import eventlog.EventLog
import events.Event
import events.Sink
import executor.Executors
import exif.ExifReader
import formats.CompressFormats
import frame.Frame
import futures.ListenableFuture
import futureutils.ImmediateFutures
import imagecompress.ImageCompressPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin
import io.flutter.plugins.firebase.performance.FlutterFirebasePerformancePlugin
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.CountDownLatch
import logging.Logging
import messaging.RemoteMessage
import pipeline.Pipeline
import plugin.Plugin
import preconditions.Preconditions
import provider.Pending
import reports.Uploader
import runtime.TransportImpl
import runtime.TransportRuntime
import serial.SerialExecutor
import app.plugin.support.PluginHelpers
import tasks.Completion
import transport.Priority
import usecase.ImageCapture
import usecase.UseCase

/**
 * Runnable that performs one of several small tasks, selected by [kind], on [owner] with [payload].
 */
public class TaskDispatcher(val kind: Int, val owner: Any?, val payload: Any?) : Runnable {

    /**
     * Fixes the kind at 13, so the runnable is run and its outcome is then reported to the
     * pipeline task.
     */
    public constructor(task: Runnable, owner: Pipeline.Task) : this(13, owner, task)

    /**
     * Any kind outside 0 to 20 falls through to the final else branch and is treated as a Firebase
     * Performance call.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val guard = owner as EvalResult.Guard
                val task = payload as Runnable
                // The guard is released in finally, so it is freed even when the task throws.
                try {
                    task.run()
                } finally {
                    guard.release()
                }
            }
            1 -> (owner as CameraSession).updateResults(payload as List<*>)
            2 -> {
                val session = owner as CameraSession
                val listener = payload as FrameListener
                // The listener is dropped from both the active and pending collections, so it gets
                // no further frames whichever one held it.
                val listeners = session.listeners
                listeners.active.remove(listener)
                listeners.pending.remove(listener)
            }
            3 -> {
                val tracker = owner as CameraSession.CaptureTracker
                val result = payload as TotalCaptureResult
                // Matches are gathered first and removed after the loop, so the collection is
                // never changed while it is being iterated.
                val matched = HashSet<CameraSession.CaptureListener>()
                val it = tracker.items.iterator()
                it.forEach { listener -> if (listener.matches(result)) matched.add(listener) }
                if (!matched.isEmpty()) tracker.items.removeAll(matched)
            }
            4 -> {
                val session = owner as CameraController
                val useCase = payload as UseCase
                session.log("Use case $useCase UPDATED", null)
                val store = session.useCaseStore
                // The store key joins the use case's id() with its hashCode(), so two distinct
                // instances that share an id still get separate entries.
                store.update(useCase.id() + useCase.hashCode(), useCase.config)
                session.refresh()
            }
            5 -> {
                val controller = owner as CameraController
                val callback = payload as Futures.Completer
                var result: ListenableFuture<Void>? = null
                // The release future is created only once and is reused on later calls. It
                // resolves at once when the state is already 8, and otherwise it comes from a
                // resolver.
                if (controller.releaseFuture == null) {
                    result = if (controller.state != 8) {
                        Futures.create(CameraReleaseResolver(controller, 0))
                    } else {
                        ImmediateFutures.immediateFuture(null)
                    }
                    controller.releaseFuture = result
                }
                val future = controller.releaseFuture
                // Groups 0 and 1 require that no device is open, then close at once. Groups 2, 4,
                // 5 and 6 close only if the device closer had pending work before the state
                // changed. Group 3 completes the release directly. Any other group only logs.
                when (StateGroups.groupOf(controller.state)) {
                    0 -> {
                        val device = controller.device
                        Preconditions.checkState(null, device == null)
                        controller.setState(7)
                        Preconditions.checkState(null, controller.needsRelease())
                        controller.closeInternal()
                    }
                    1 -> {
                        val device = controller.device
                        Preconditions.checkState(null, device == null)
                        controller.setState(7)
                        Preconditions.checkState(null, controller.needsRelease())
                        controller.closeInternal()
                    }
                    2 -> {
                        // The pending flag is read before setState(7), because the state change
                        // could affect what the closer reports.
                        val hasPending = controller.deviceCloser.hasPending()
                        controller.setState(7)
                        if (hasPending) {
                            Preconditions.checkState(null, controller.needsRelease())
                            controller.closeInternal()
                        }
                    }
                    3 -> {
                        controller.setState(7)
                        controller.completeRelease()
                    }
                    4 -> {
                        val hasPending = controller.deviceCloser.hasPending()
                        controller.setState(7)
                        if (hasPending) {
                            Preconditions.checkState(null, controller.needsRelease())
                            controller.closeInternal()
                        }
                    }
                    5 -> {
                        val hasPending = controller.deviceCloser.hasPending()
                        controller.setState(7)
                        if (hasPending) {
                            Preconditions.checkState(null, controller.needsRelease())
                            controller.closeInternal()
                        }
                    }
                    6 -> {
                        val hasPending = controller.deviceCloser.hasPending()
                        controller.setState(7)
                        if (hasPending) {
                            Preconditions.checkState(null, controller.needsRelease())
                            controller.closeInternal()
                        }
                    }
                    else -> {
                        controller.log("release() ignored due to being in state: " + PluginHelpers.pluginStateName(controller.state), null)
                    }
                }
                // Whichever branch ran, the caller's completer receives the shared release
                // future's outcome on the calling thread.
                ImmediateFutures.propagateTo(true, future, callback, Executors.directExecutor())
            }
            6 -> {
                val record = owner as CameraRecord
                val event = payload as CameraEvent
                val registry = record.registry
                // The record leaves both registry lists under the registry lock, and the event is
                // then dispatched outside that lock.
                synchronized(registry.lock) {
                    registry.available.remove(record)
                    registry.active.remove(record)
                }
                record.dispatchEvent(event)
                record.observers.notify(event)
            }
            7 -> {
                val imageCapture = owner as ImageCapture
                val callback = payload as ImageCapture.OnImageCaptureCallback
                // The callback is always failed here, with an error message that names this
                // capture use case.
                callback.onError(ImageCaptureException("Not bound to a valid Camera [" + imageCapture + "]", null))
            }
            8 -> {
                val controller: SpecialEffectsController = owner as DefaultSpecialEffectsController
                val operation = payload as SpecialEffectsController.Operation
                controller.a(operation)
            }
            9 -> {
                val message = owner as String
                val violation = payload as Violation
                // The violation is logged and then rethrown, which ends the current thread's work
                // with that violation.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $message", violation)
                throw violation
            }
            10 -> {
                val executor = owner as SerialExecutor
                val command = payload as Runnable
                // offer returns false when the queue refuses the command. That case throws instead
                // of silently dropping the command, and drain then runs whatever is queued.
                val offered = executor.queue.offer(command)
                if (!offered) throw IllegalStateException("cannot enqueue any more runnables".toString())
                executor.drain()
            }
            11 -> {
                val plugin = owner as ImageCompressPlugin
                val context = payload as Context
                // The arguments must arrive as a nine-element list in this fixed order: bytes,
                // minimum width, minimum height, quality, rotation, auto-rotate flag, format code,
                // keep-EXIF flag and retry count.
                val args = plugin.call.arguments as List<Any>
                val arr = args[0] as ByteArray
                var minWidth = args[1] as Int
                var minHeight = args[2] as Int
                val quality = args[3] as Int
                val rotate = args[4] as Int
                val autoRotate = args[5] as Boolean
                val formatCode = args[6] as Int
                val keepExif = args[7] as Boolean
                val numberOfRetries = args[8] as Int
                // EXIF orientation is read only when auto-rotate is on. Any read failure counts as
                // 0, so compression goes on unrotated.
                val exifRotation = if (autoRotate) {
                    try {
                        ExifReader(ByteArrayInputStream(arr)).orientation()
                    } catch (e: Exception) { 0 }
                } else {
                    0
                }
                // A quarter turn swaps the target width and height.
                if (exifRotation == 90 || exifRotation == 270) {
                    // For example, 1920 by 1080 with EXIF 90 becomes 1080 by 1920.
                    val temp = minWidth
                    minWidth = minHeight
                    minHeight = temp
                }
                // An unknown format code gets a null reply and no compression is attempted.
                val format = CompressFormats.formats[formatCode]
                if (format == null) {
                    EventLog.error("No support format.")
                    plugin.reply(null)
                } else {
                    // The requested rotation and the EXIF rotation are added without wrapping, so
                    // 90 plus 270 passes 360 to compress.
                    val angle = rotate + exifRotation
                    val outputStream = ByteArrayOutputStream()
                    // Every outcome sends exactly one reply: the compressed bytes on success, or
                    // null after any exception. Stack traces print only when Config.enabled is
                    // set.
                    try {
                        format.compress(context, arr, outputStream, minWidth, minHeight, quality, angle, keepExif, numberOfRetries)
                        plugin.reply(outputStream.toByteArray())
                    } catch (e: CompressError) {
                        EventLog.error(e.message)
                        if (Config.enabled) e.printStackTrace()
                        plugin.reply(null)
                    } catch (e: Exception) {
                        if (Config.enabled) e.printStackTrace()
                        plugin.reply(null)
                    } finally {
                        // The stream is closed in finally, after the bytes have already been
                        // copied out by toByteArray.
                        outputStream.close()
                    }
                }
            }
            12 -> {
                val results = owner as PendingResults
                val pending = payload as Pending
                // The lock on results keeps the check and the add atomic. While delivered is null
                // the pending item is queued, and after that it is resolved at once with get() and
                // its value is added to delivered.
                synchronized(results) {
                    val done = results.delivered
                    if (done == null) results.queued.add(pending) else done.add(pending.get())
                }
            }
            13 -> {
                val command = payload as Runnable
                val task = owner as Pipeline.Task
                // A normal finish sets the task's outer result to null. Any exception the command
                // throws is stored on outer instead of escaping this runnable.
                try {
                    command.run()
                    (task as Pipeline.Base).outer.set(null)
                } catch (e: Exception) {
                    (task as Pipeline.Base).outer.setException(e)
                }
            }
            14 -> (owner as Channel<Any>).handle(payload as Frame)
            15 -> {
                val sender = owner as Uploader
                val latch = payload as CountDownLatch
                // Every exception is swallowed so that the latch below is always counted down, and
                // a thread waiting on it is never left blocked.
                try {
                    val transport = sender.transport
                    val priority = Priority.HIGHEST
                    if (transport is TransportImpl) {
                        // The transport's context is rescheduled at the highest priority with
                        // attempt number 1.
                        val job = transport.transportContext.withPriority(priority)
                        TransportRuntime.getInstance().scheduler.schedule(job, 1)
                    } else {
                        val tag = Logging.tagFor("ForcedSender")
                        // Level 5 is Log.WARN, so this warning is written only when that tag
                        // allows warnings.
                        if (Log.isLoggable(tag, 5)) Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                    }
                } catch (e: Exception) {
                    // ignore
                }
                // The countdown runs after the scheduling attempt, whether it succeeded, logged a
                // warning or threw.
                latch.countDown()
            }
            16 -> (owner as Sink).accept(payload as Event)
            17 -> {
                val sink = owner as Plugin.Sink
                val obj = payload
                // The payload goes to the plugin's result unchanged, and it may be null.
                sink.result.success(obj)
            }
            18 -> {
                val appName = owner as String
                val completion = payload as Completion
                // The Core plugin completes the given completion for the app name held in owner.
                FlutterFirebaseCorePlugin.completeForApp(completion, appName)
            }
            // The argument map and completion are passed straight to the Crashlytics plugin
            // helper.
            19 -> FlutterFirebaseCrashlyticsPlugin.completeWithArguments(owner as Map<*, *>, payload as Completion)
            // The received message and its completion go to the Messaging plugin helper.
            20 -> FlutterFirebaseMessagingPlugin.completeWithMessage(owner as RemoteMessage, payload as Completion)
            else -> FlutterFirebasePerformancePlugin.completeWithCall(owner as MethodCall, payload as Completion)
        }
    }
}
