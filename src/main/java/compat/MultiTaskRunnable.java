/*
 * Runs one of many unrelated jobs on a target object. The kind fixed at construction picks the
 * branch and the type the target is cast to, so a mismatched pair fails with ClassCastException.
 * Jobs include running and clearing a deferred action, releasing task handles, cancelling pending
 * work, relaunching an activity and persisting a marked value. The largest job is the one-time
 * setup of an event dispatcher: it builds the rate limiter, logger and app metadata, then flushes
 * queued events. Any kind without its own case, 5 included, runs the looping-drawable helper.
 */
package compat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import androidx.appcompat.widget.t1_2;
import androidx.fragment.app.Fragment;

import app.camera.tasks.TaskDispatcher;
import app.camera.tasks.TaskHandle;
import app.camera.tasks.TaskQueue;

import app.scan.DocumentScanView;

import appstate.AppStateTracker;

import build.BuildFlags;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;

import core.AppHandle;

import deferred.DeferredValue;

import dispatch.EventData;
import dispatch.EventDispatcher;
import dispatch.EventLogger;
import dispatch.RateLimiter;

import graphics.LoopingDrawable;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin;
import io.flutter.plugins.webviewflutter.InstanceManager;

import messages.AndroidInfoMessage;
import messages.AppInfoMessage;
import messages.TraceMessage;

import pipeline.PendingWork;

import plugin.PluginResult;

import restart.ActivityRestarter;
import restart.ActivitySupport;
import restart.CallbackRemover;
import restart.TokenCheck;

import scheduling.DeferredAction;

import settings.ConfigSource;
import settings.LogSourceFlag;

import timing.OptionalValue;
import timing.Rate;
import timing.Timestamp;

import transport.TransportFactory;

import userdata.ValueRecorder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import zendesk.ui.android.common.connectionbanner.ConnectionBannerView;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;
import zendesk.ui.android.internal.ImageViewExtensionKt$applyLoopingAnimatedVectorDrawable$1;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run and must match the runtime type of target.
     */
    public final int kind;
    public final Object target;

    public MultiTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void run() {
        switch (kind) {
            case 0:
                DeferredAction deferredAction = (DeferredAction) this.target;
                Runnable runnable = deferredAction.action;
                // The action is cleared only after it returns, so if it throws the field keeps it
                // and a later run calls it again. A null action makes this a no-op.
                if (runnable != null) {
                    runnable.run();
                    deferredAction.action = null;
                    return;
                }
                return;
            case 1:
                ((t1_2) this.target).a();
                return;
            case 2:
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.target;
                int mode = TaskQueue.Settings.MODE;
                Iterator iterator = linkedHashSet.iterator();
                // Each handle in the set is released through the owner it reports, so one set can
                // hold handles of several owners.
                while (iterator.hasNext()) {
                    TaskHandle taskHandle = (TaskHandle) iterator.next();
                    taskHandle.owner().release(taskHandle);
                }
                return;
            case 3:
                ((PendingWork) this.target).future.cancel(true);
                return;
            case 4:
                Activity activity = (Activity) this.target;
                int flags = ActivitySupport.flags;
                // Nothing happens for an activity that is already finishing, not even the fallback
                // recreate.
                if (activity.isFinishing()) {
                    return;
                }
                boolean handled = true;
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 28 the platform recreate is used directly and the reflective path is
                // skipped.
                if (sdkInt >= 28) {
                    Class<?> threadClass = ActivityRestarter.threadClass;
                    activity.recreate();
                } else {
                    Class<?> threadClass = ActivityRestarter.threadClass;
                    // API 26 and 27 need the reflective relaunch method. Every pre-28 level also
                    // needs at least one of the two stop methods, or the code goes straight to the
                    // fallback.
                    boolean legacyRelaunch = sdkInt == 26 || sdkInt == 27;
                    if ((!legacyRelaunch || ActivityRestarter.relaunchMethod != null)
                            && (ActivityRestarter.stopMethodLegacy != null || ActivityRestarter.stopMethod != null)) {
                        try {
                            // The activity's token and main-thread object are read reflectively.
                            // If either is null, handled becomes false and the plain recreate
                            // below runs instead.
                            Object token = ActivityRestarter.tokenField.get(activity);
                            if (token != null) {
                                Object activityThread = ActivityRestarter.mainThreadField.get(activity);
                                if (activityThread != null) {
                                    Application application = activity.getApplication();
                                    // A LifecycleCheck for the activity is registered before
                                    // relaunching. A TokenCheck carrying the token is then posted
                                    // to the main handler, ahead of the CallbackRemover posted
                                    // later.
                                    ActivityRestarter.LifecycleCheck lifecycleCheck = new ActivityRestarter.LifecycleCheck(activity);
                                    application.registerActivityLifecycleCallbacks(lifecycleCheck);
                                    Handler handler = ActivityRestarter.mainHandler;
                                    handler.post(new TokenCheck(lifecycleCheck, token));
                                    try {
                                        // On API 26 and 27 the reflective relaunch is invoked on
                                        // the main-thread object with the token and fixed null and
                                        // false arguments. On other pre-28 levels, recreate is
                                        // called.
                                        if (legacyRelaunch) {
                                            Method relaunchMethod = ActivityRestarter.relaunchMethod;
                                            relaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable error) {
                                        // Even when the relaunch throws, a posted CallbackRemover
                                        // unregisters the lifecycle callbacks. The error is
                                        // rethrown so the outer catch marks the attempt as not
                                        // handled.
                                        ActivityRestarter.mainHandler.post(new CallbackRemover(application, lifecycleCheck));
                                        throw error;
                                    }
                                    // Posted after the TokenCheck on the same handler, so the
                                    // lifecycle callbacks stay registered until that check has
                                    // run.
                                    handler.post(new CallbackRemover(application, lifecycleCheck));
                                } else {
                                    handled = false;
                                }
                            } else {
                                handled = false;
                            }
                        } catch (Throwable ignored) {
                            // Any reflective failure, including the rethrow above, is swallowed
                            // here and turns into the plain-recreate fallback.
                            handled = false;
                        }
                    } else {
                        handled = false;
                    }
                }
                // Fall back to a plain recreate when the reflective relaunch was not possible
                if (!handled) {
                    activity.recreate();
                }
                return;
            case 6:
                Fragment.b((Fragment) this.target);
                return;
            case 7:
                ValueRecorder valueRecorder = (ValueRecorder) this.target;
                boolean changed = false;
                String pendingValue = null;
                // The mark is checked and cleared under the markedValue lock, so two concurrent
                // runs cannot both take the same pending value. The store write happens after the
                // lock is released.
                synchronized (valueRecorder.markedValue) {
                    if (valueRecorder.markedValue.isMarked()) {
                        pendingValue = valueRecorder.markedValue.getReference();
                        valueRecorder.markedValue.set(pendingValue, false);
                        changed = true;
                    }
                }
                if (changed) {
                    // Nothing is written when the value was not marked, so repeated runs without a
                    // new mark only take the lock.
                    valueRecorder.store.persist(valueRecorder.key, pendingValue);
                    return;
                }
                return;
            case 8:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                com.google.firebase.messaging.a_2 messagingState = FirebaseMessaging.m;
                FirebaseMessaging.a_2 enabledState = firebaseMessaging.f;
                boolean enabled;
                // Under the state's lock, a non-null explicit flag decides. When that flag is
                // null, the fallback reached through the enclosing instance decides instead. l()
                // runs outside the lock and only when the result is true.
                synchronized (enabledState) {
                    enabledState.a();
                    Boolean enabledFlag = enabledState.d;
                    enabled = enabledFlag != null ? enabledFlag.booleanValue() : enabledState.this$0.a.k();
                }
                if (enabled) {
                    firebaseMessaging.l();
                    return;
                }
                return;
            case 9:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // The null check on p limits this branch to one recording per AppStartTrace,
                // because p is set on the first pass. Later runs return at once.
                if (appStartTrace.p == null) {
                    appStartTrace.c.getClass();
                    appStartTrace.p = new Timestamp();
                    TraceMessage.Builder traceBuilder = appStartTrace.e;
                    TraceMessage.Builder subtraceBuilder = TraceMessage.newBuilder();
                    subtraceBuilder.setName("_experiment_preDrawFoQ");
                    // The subtrace starts at the wall time of the timestamp from c(). It lasts the
                    // elapsed-time gap from that timestamp to the new one. For example, elapsed
                    // values 1000 and 1450 give a duration of 450, in Timestamp's units.
                    subtraceBuilder.setStartTime(appStartTrace.c().wallTime);
                    Timestamp startTime = appStartTrace.c();
                    Timestamp preDrawTime = appStartTrace.p;
                    startTime.getClass();
                    subtraceBuilder.setDuration(preDrawTime.elapsedTime - startTime.elapsedTime);
                    traceBuilder.addSubtrace(subtraceBuilder.n());
                    appStartTrace.e(appStartTrace.e);
                    return;
                }
                return;
            case 10:
                EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                AppHandle appHandle = eventDispatcher.app;
                // Context and package name are set first because the rate limiter and the app
                // metadata built below read them from the dispatcher.
                appHandle.ensureActive();
                eventDispatcher.appContext = appHandle.context;
                eventDispatcher.packageName = eventDispatcher.appContext.getPackageName();
                eventDispatcher.configSource = ConfigSource.getInstance();
                Context context = eventDispatcher.appContext;
                TimeUnit timeUnit = TimeUnit.MINUTES;
                eventDispatcher.rateLimiter = new RateLimiter(context, new Rate(100L, 1L, timeUnit));
                eventDispatcher.appStateTracker = AppStateTracker.getInstance();
                Object loggerLock = EventLogger.LOCK;
                DeferredValue<TransportFactory> transportFactory = eventDispatcher.transportFactory;
                ConfigSource configSource = eventDispatcher.configSource;
                configSource.getClass();
                LogSourceFlag currentFlag = LogSourceFlag.instance;
                LogSourceFlag logSourceFlag;
                // The shared LogSourceFlag is created lazily under the class lock, so concurrent
                // first calls end up with one instance.
                synchronized (LogSourceFlag.class) {
                    if (LogSourceFlag.instance == null) {
                        LogSourceFlag.instance = new LogSourceFlag();
                    }
                    logSourceFlag = LogSourceFlag.instance;
                }
                String logSource;
                // The build flag forces FIREPERF. Otherwise the remote fpr_log_source value,
                // defaulting to -1, is looked up in sourceNames, and a non-null name is both used
                // and cached under the LogSourceName key. An unknown or null mapping falls back to
                // the config's resolved string, and to FIREPERF when that is absent.
                if (BuildFlags.forceDefault) {
                    logSourceFlag.getClass();
                    logSource = "FIREPERF";
                } else {
                    logSourceFlag.getClass();
                    long longValue = configSource.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
                    Map<Long, String> sourceNames = LogSourceFlag.sourceNames;
                    OptionalValue<String> resolved;
                    if (sourceNames.containsKey(longValue)) {
                        logSource = sourceNames.get(longValue);
                        if (logSource != null) {
                            configSource.cache.setValue("com.google.firebase.perf.LogSourceName", logSource);
                        } else {
                            resolved = configSource.resolveString(logSourceFlag);
                            logSource = resolved.isPresent() ? resolved.get() : "FIREPERF";
                        }
                    } else {
                        resolved = configSource.resolveString(logSourceFlag);
                        logSource = resolved.isPresent() ? resolved.get() : "FIREPERF";
                    }
                }
                eventDispatcher.eventLogger = new EventLogger(transportFactory, logSource);
                AppStateTracker appStateTracker = eventDispatcher.appStateTracker;
                EventDispatcher sharedDispatcher = EventDispatcher.instance;
                // The tracker gets a weak reference to the shared EventDispatcher.instance, which
                // need not be this target, so registration does not keep that dispatcher
                // reachable.
                WeakReference weakReference = new WeakReference<>(sharedDispatcher);
                synchronized (appStateTracker.listeners) {
                    appStateTracker.listeners.add(weakReference);
                }
                // The app info message gets the application id from the app options. It also gets
                // an Android info message holding the package name, its defaults and the version
                // name, built before being set on the app info builder.
                AppInfoMessage.Builder appInfoBuilder = AppInfoMessage.newBuilder();
                eventDispatcher.appInfoBuilder = appInfoBuilder;
                AppHandle currentApp = eventDispatcher.app;
                currentApp.ensureActive();
                String applicationId = currentApp.options.applicationId;
                appInfoBuilder.q();
                AppInfoMessage.setAppId((AppInfoMessage) appInfoBuilder.b, applicationId);
                com.google.protobuf.i_2.a_2 androidInfoBuilder = AndroidInfoMessage.newBuilder();
                String packageName = eventDispatcher.packageName;
                androidInfoBuilder.q();
                AndroidInfoMessage.setPackageName((AndroidInfoMessage) androidInfoBuilder.b, packageName);
                androidInfoBuilder.q();
                AndroidInfoMessage.setDefaults((AndroidInfoMessage) androidInfoBuilder.b);
                Context appContext = eventDispatcher.appContext;
                // The version name stays empty when the package lookup throws
                // NameNotFoundException or reports a null version name.
                String versionName = "";
                try {
                    String installedVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
                    if (installedVersion == null) {
                        installedVersion = versionName;
                    }
                    versionName = installedVersion;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                androidInfoBuilder.q();
                AndroidInfoMessage.setVersionName((AndroidInfoMessage) androidInfoBuilder.b, versionName);
                appInfoBuilder.q();
                AppInfoMessage.setAndroidInfo((AppInfoMessage) appInfoBuilder.b, (AndroidInfoMessage) androidInfoBuilder.n());
                // The initialized flag is set before draining. Each queued event is handed to the
                // executor as a TaskDispatcher of kind 7, and a null poll result is skipped.
                eventDispatcher.initialized.set(true);
                while (!eventDispatcher.pendingEvents.isEmpty()) {
                    EventData eventData = eventDispatcher.pendingEvents.poll();
                    if (eventData != null) {
                        eventDispatcher.executor.execute(new TaskDispatcher(7, eventDispatcher, eventData));
                    }
                }
                return;
            case 11:
                DocumentScanView documentScanView = (DocumentScanView) this.target;
                // Focus mode, preview and resume are started on the camera view in that order.
                documentScanView.cameraView.continuousFocus();
                documentScanView.cameraView.startPreview();
                documentScanView.cameraView.onResume();
                return;
            case 12:
                FlutterFirebaseMessagingPlugin.a((PluginResult) this.target);
                return;
            case 13:
                InstanceManager.a((InstanceManager) this.target);
                return;
            case 14:
                ConnectionBannerView.b((ConnectionBannerView) this.target);
                return;
            case 15:
                MessageReceiptView.a((MessageReceiptView) this.target);
                return;
            default:
                ImageViewExtensionKt$applyLoopingAnimatedVectorDrawable$1.a((LoopingDrawable) this.target);
                return;
        }
    }
}
