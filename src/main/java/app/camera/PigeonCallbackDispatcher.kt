/*
 * Routes many unrelated callback interfaces through one class: the integer selector fixed at
 * construction picks the branch each interface method takes, and target is cast to whatever type
 * that branch expects, so a mismatched selector and target pairing fails with ClassCastException
 * only when the callback fires. execute hands a Completer to its owner (camera registry shutdown,
 * a main-thread fetch, a settable result, a surface close). handleMessage decodes channel argument
 * lists and registers new instances under an identifier, and onReply unpacks replies to key events
 * and strong-reference removals. The remaining methods forward images, cues, events and chained
 * futures to the target. Shutdown builds on itself: the selector 0 branch creates a dispatcher
 * with selector 4, whose execute stores the registry's deinit completer.
 */
package app.camera

import android.content.Context
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.util.Range
import android.util.Size
import android.view.Display
import android.view.WindowManager

import cameracore.CameraInfoHandle
import cameracore.CameraRegistry
import cameracore.ImageAvailableListener
import cameracore.ImageReaderSource
import cameraplugin.EventDispatch
import cameraplugin.EventTarget
import cameraplugin.HostAction
import cameraplugin.HostListener
import cameraplugin.PluginError
import cameraplugin.PluginEvent
import cameraplugin.ProxyApiHost
import cameraplugin.RecordEventListener
import cameraplugin.RecordingApiHost
import cameraplugin.SizeResolutionFilter
import cameraplugin.StrongReferenceRequest
import capture.CaptureError
import capture.CaptureRequestInfo
import chain.ChainStep
import concurrent.Completer
import concurrent.CompleterResolver
import cueoutput.CueSink
import cuetiming.CueTiming
import functions.ValueConsumer
import functions.ValueFunction
import futureutil.AsyncTransform
import futureutil.CompletedFuture
import imagecapture.CaptureProcessor
import keyevent.PendingKeyEvent
import keys.KeyHandledCallback
import messaging.MessageHandler
import messaging.ReplyHandler
import pipeline.StageOwner
import pipeline.StageResult
import provider.ProvidedValue
import resolution.AspectRatioRule
import resolution.ResolutionRule
import resolution.ResolutionSelection
import subtitle.CueCollector
import subtitle.CueEntry
import subtitle.TimedCues
import supply.ValueSupplier
import support.ErrorWrapper
import support.ExecutorProvider
import support.FutureFactory
import support.ResultFactory
import surfaceoutput.SettableResult
import surfaceoutput.SurfaceOutputEntry
import video.PendingCapture

import com.google.common.util.concurrent.ListenableFuture

import org.json.JSONException
import org.json.JSONObject

/**
 * Shared callback implementation: [selector] picks which behaviour runs against [target].
 */
class PigeonCallbackDispatcher(
    val selector: Int,
    val target: Any?
) : CompleterResolver, ImageAvailableListener, MessageHandler, ValueConsumer, ReplyHandler, ValueSupplier,
    AsyncTransform, ValueFunction {

    /**
     * Reached through selector 4 when the shutdown branch creates registry.deinitFuture; it saves
     * that future's completer as registry.deinitCompleter and returns a fixed descriptive string.
     * If FutureFactory.create runs the resolver at once, this synchronized block nests inside the
     * caller's lock on the same object, which succeeds because JVM monitors are reentrant.
     */
    private fun storeInitResult(cmp: Completer): Any {
        val registry = target as CameraRegistry
        synchronized(registry.lock) {
            registry.deinitCompleter = cmp
            return "CameraRepository-deinit"
        }
    }

    /**
     * No branch completes the completer here; each stores it or passes it on, and returns a
     * descriptive string built from the target.
     */
    override fun execute(completer: Completer): Any {
        return when (selector) {
            0 -> {
                val app = target as CameraRuntime
                // The hook is triggered before the registry lock is taken, so it runs whether or
                // not any cameras are open.
                app.shutdownHook.trigger()
                val registry = app.registry
                val deinitFuture: ListenableFuture<*> = synchronized(registry.lock) {
                    // With no open cameras, an earlier shutdown's future is reused if one exists;
                    // otherwise an already completed future is used, so the completion listener
                    // below fires without waiting.
                    if (registry.cameras.isEmpty()) {
                        registry.deinitFuture ?: CompletedFuture.NULL_RESULT
                    } else {
                        var pending = registry.deinitFuture
                        // Only the first shutdown with open cameras creates the future; later
                        // calls get the same instance back, so every caller waits on one deinit.
                        if (pending == null) {
                            pending = FutureFactory.create(PigeonCallbackDispatcher(4, registry))
                            registry.deinitFuture = pending
                        }
                        // Cameras are copied into releasingCameras before their release starts,
                        // because the map they come from is emptied below.
                        registry.releasingCameras.addAll(registry.cameras.values)
                        for (camera in registry.cameras.values) {
                            // The direct executor runs each release listener on whatever thread
                            // completes that camera's release.
                            camera.release().addListener(
                                DispatchTask(14, registry, camera),
                                ExecutorProvider.direct()
                            )
                        }
                        // Cleared after the loop so the iteration is not disturbed; a later
                        // shutdown then sees an empty map and takes the reuse path, getting the
                        // same pending future.
                        registry.cameras.clear()
                        pending
                    }
                }
                // Both paths end here, so the completer is always passed to a DispatchTask on
                // app.executor once the chosen future is done.
                deinitFuture.addListener(DispatchTask(1, app, completer), app.executor)
                "CameraX shutdownInternal"
            }

            4 -> storeInitResult(completer)

            5 -> {
                val source = target as MessageReply
                // Hands the completer to the main thread rather than acting on it here; the
                // returned tag includes the current uptime in milliseconds.
                ExecutorProvider.mainThread().execute(DispatchTask(17, source, completer))
                "$source [fetch@${SystemClock.uptimeMillis()}]"
            }

            25 -> {
                val future = target as SettableResult
                future.completer = completer
                "SettableFuture hashCode: " + future.hashCode()
            }

            else -> {
                (target as SurfaceOutputEntry).closeCompleter = completer
                "SurfaceOutputImpl close future complete"
            }
        }
    }

    /**
     * Each branch decodes message as a positional list, does its work inside try, and replies
     * exactly once: a one-element list (null, or a result) on success, or ErrorWrapper.wrap of any
     * Throwable.
     */
    override fun handleMessage(message: Any?, reply: MessageReply) {
        when (selector) {
            9 -> {
                val host = target as ProxyApiHost
                // The casts sit before the try, so a malformed argument list throws out of
                // handleMessage instead of being sent back as an error reply.
                val identifier = (message as List<*>)[0] as Long
                val msg: List<Any?> = try {
                    host.registrar.instanceManager.addInstance(identifier, HostListener(host))
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                reply.reply(msg)
            }

            10 -> {
                val host = target as ProxyApiHost
                val list = message as List<*>
                val identifier = list[0] as Long
                val lower = list[1] as Long
                val upper = list[2] as Long
                val msg: List<Any?> = try {
                    // The Long bounds are narrowed with toInt, so lower 15 and upper 30 register
                    // Range(15, 30); android.util.Range throws IllegalArgumentException when lower
                    // exceeds upper, and that throw is wrapped into the reply.
                    host.registrar.instanceManager.addInstance(identifier, Range(lower.toInt(), upper.toInt()))
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                reply.reply(msg)
            }

            11 -> {
                val host = target as ProxyApiHost
                val list = message as List<*>
                val identifier = list[0] as Long
                val width = list[1] as Long
                val height = list[2] as Long
                val msg: List<Any?> = try {
                    // Width 1920 and height 1080 arrive as Long and are narrowed to Size(1920,
                    // 1080).
                    host.registrar.instanceManager.addInstance(identifier, Size(width.toInt(), height.toInt()))
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                reply.reply(msg)
            }

            12 -> {
                val host = target as ProxyApiHost
                val identifier = (message as List<*>)[0] as Long
                val msg: List<Any?> = try {
                    // The registered instance is the CONTROL_AE_LOCK key itself, not a value for
                    // it.
                    host.registrar.instanceManager.addInstance(identifier, CaptureRequest.CONTROL_AE_LOCK)
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                reply.reply(msg)
            }

            13 -> {
                val host = target as RecordingApiHost
                val list = message as List<*>
                val identifier = list[0] as Long
                val options = list[1] as Map<CaptureRequest.Key<*>, Any?>
                val msg: List<Any?> = try {
                    // The map conversion happens inside try, so a failure there is wrapped into
                    // the reply as well.
                    host.registrar.instanceManager.addInstance(identifier, RecordingApiHost.toCaptureOptions(options))
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                reply.reply(msg)
            }

            14 -> {
                val host = target as ProxyApiHost
                val list = message as List<*>
                val identifier = list[0] as Long
                val cameraInfo = list[1] as CameraInfoHandle
                val x = list[2] as Double
                val y = list[3] as Double
                val msg: List<Any?> = try {
                    val registrar = host.registrar
                    val instanceManager = registrar.instanceManager
                    // From API 30 (R) the display comes from the context; older versions fall back
                    // to the window service's default display.
                    val display: Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        registrar.context.display
                    } else {
                        (registrar.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                    }
                    // A null display is turned into an exception so it reaches the caller as a
                    // wrapped error, not a null-pointer failure later.
                    if (display == null) {
                        throw IllegalStateException("A Display could not be retrieved.")
                    }
                    instanceManager.addInstance(
                        identifier,
                        DisplayMeteringPointFactory(display, cameraInfo, x.toFloat(), y.toFloat())
                    )
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                reply.reply(msg)
            }

            15 -> {
                val host = target as ProxyApiHost
                val identifier = (message as List<*>)[0] as Long
                val msg: List<Any?> = try {
                    host.registrar.instanceManager.addInstance(identifier, HostAction(0, host))
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                reply.reply(msg)
            }

            16 -> {
                val host = target as RecordingApiHost
                val list = message as List<*>
                val pending = list[0] as PendingCapture
                val listener = list[1] as RecordEventListener
                val msg: List<Any?> = try {
                    // Success replies carry start's return value as the single list element.
                    listOf(host.start(pending, listener))
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                reply.reply(msg)
            }

            17 -> {
                val host = target as ProxyApiHost
                val list = message as List<*>
                val identifier = list[0] as Long
                val size = list[1] as Size
                val msg: List<Any?> = try {
                    host.registrar.instanceManager.addInstance(identifier, SizeResolutionFilter(size))
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                reply.reply(msg)
            }

            18 -> {
                val host = target as RecordingApiHost
                val list = message as List<*>
                val identifier = list[0] as Long
                val filter = list[1] as SizeResolutionFilter?
                val resolutionRule = list[2] as ResolutionRule?
                val aspectRule = list[3] as AspectRatioRule?
                val msg: List<Any?> = try {
                    val instanceManager = host.registrar.instanceManager
                    // A missing aspect rule is replaced by AspectRatioRule.DEFAULT, while a null
                    // resolution rule or filter is passed on as null.
                    val aspect = aspectRule ?: AspectRatioRule.DEFAULT
                    instanceManager.addInstance(identifier, ResolutionSelection(aspect, resolutionRule, filter))
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                reply.reply(msg)
            }

            else -> {
                val host = target as RecordingApiHost
                val identifier = (message as List<*>)[0] as Long
                val msg: List<Any?> = try {
                    host.registrar.instanceManager.addInstance(identifier, RecordEventListener(host))
                    listOf(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                reply.reply(msg)
            }
        }
    }

    override fun accept(value: Any?) {
        // The cast accepts null; the branch for selector 22 then fails with NullPointerException
        // on cues!!, while the other branch forwards null to the sink.
        val cues = value as TimedCues?
        when (selector) {
            22 -> {
                val collector = target as CueCollector
                // The entry keeps the cue start time, and its cues carry the cue duration.
                val entry = CueEntry(cues!!.startTimeUs, CueTiming.withDuration(cues.cues, cues.durationUs))
                // Every entry is stored, even one that is not emitted below.
                collector.entries.add(entry)
                val outputStart = collector.outputStartTimeUs
                // -9223372036854775807 is the sentinel for an unset start time
                if (outputStart == -9223372036854775807L || cues.startTimeUs >= outputStart) {
                    // With outputStart 1_000_000, a cue at 500_000 is only stored, while one at
                    // 1_000_000 or later is also emitted.
                    collector.emit(entry)
                }
            }

            else -> (target as CueSink).onCues(cues)
        }
    }

    override fun transform(value: Any?): Any? {
        val result = value as StageResult?
        target as StageOwner
        // Returns the input unchanged; the cast of target above still throws if it is not a
        // StageOwner.
        return result
    }

    override fun onImageAvailable(reader: ImageReaderSource) {
        when (selector) {
            1 -> {
                val handler = target as PendingImageHandler
                // The count goes up under the handler's lock before processing, and processImage
                // itself runs outside the lock.
                synchronized(handler.lock) {
                    handler.pendingCount++
                }
                handler.processImage(reader)
            }

            else -> {
                val processor = target as CaptureProcessor
                try {
                    // A null image and an IllegalStateException both become a capture error with
                    // the same message; only the exception path carries a cause.
                    val image = reader.acquireLatestImage()
                    if (image != null) {
                        processor.onImageAcquired(image)
                    } else {
                        // With no current request, a missing image is dropped without reporting
                        // anything.
                        val request = processor.currentRequest as CaptureRequestInfo?
                        if (request != null) {
                            val failure = CaptureFailure(
                                "Failed to acquire latest image",
                                null
                            )
                            processor.onCaptureError(
                                CaptureError(
                                    request.requestId,
                                    failure
                                )
                            )
                        }
                    }
                } catch (e: IllegalStateException) {
                    // As above, the failure is reported only if a request is in progress.
                    val request = processor.currentRequest as CaptureRequestInfo?
                    if (request != null) {
                        val failure = CaptureFailure(
                            "Failed to acquire latest image",
                            e
                        )
                        processor.onCaptureError(
                            CaptureError(
                                request.requestId,
                                failure
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Unwraps two levels: target must be another dispatcher whose own target is the EventTarget
     * the event goes to.
     */
    fun forwardEvent(event: PluginEvent) {
        EventDispatch.dispatch(
            event,
            (target as PigeonCallbackDispatcher).target as EventTarget
        )
    }

    override fun get(): Any? {
        // Returns target itself; a null target yields null.
        return target as ProvidedValue?
    }

    override fun onReply(reply: Any?) {
        when (selector) {
            3 -> {
                val pendingEvent = target as PendingKeyEvent
                // handled stays false for a null reply, a missing or non-boolean "handled" field,
                // or unparsable JSON, so the callback is called exactly once on every path.
                var handled = false
                if (reply != null) {
                    try {
                        // getBoolean throws JSONException when the key is absent or cannot be read
                        // as a boolean; that case is logged and handled stays false.
                        handled = (reply as JSONObject).getBoolean("handled")
                    } catch (e: JSONException) {
                        Log.e(
                            "KeyEventChannel", "Unable to unpack JSON message: $e"
                        )
                    }
                }
                // The callback stored on the pending event is told the outcome directly.
                val responder = pendingEvent.callback as KeyHandledCallback
                responder.onKeyEventHandled(handled)
            }

            else -> {
                val identifier = (target as StrongReferenceRequest).identifier
                // A list reply with more than one element is read as an error of code, message and
                // details; a list of at most one element counts as success and logs nothing.
                if (reply is List<*>) {
                    if (reply.size > 1) {
                        // Code and message must be strings, and details may be null.
                        val errorCode = reply[0] as String
                        val errorMessage = reply[1] as String
                        val errorDetails = reply[2] as String?
                        ResultFactory.failure(
                            PluginError(
                                errorCode,
                                errorMessage,
                                errorDetails
                            )
                        )
                        Log.e(
                            "PigeonProxyApiRegistrar",
                            "Failed to remove Dart strong reference with identifier: $identifier"
                        )
                    }
                } else {
                    // Anything other than a list, including null, is treated as the channel being
                    // unreachable, and the identifier is logged.
                    ResultFactory.failure(
                        PluginError(
                            "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.removeStrongReference'.",
                            ""
                        )
                    )
                    Log.e(
                        "PigeonProxyApiRegistrar",
                        "Failed to remove Dart strong reference with identifier: $identifier"
                    )
                }
            }
        }
    }

    override fun apply(input: Any?): ListenableFuture<*>? {
        // Delegates to the chained step and casts its result to a possibly null future.
        return (target as ChainStep).process(input) as ListenableFuture<*>?
    }
}
