/*
 * Runs one of several unrelated actions on a target object, chosen by an integer kind fixed at
 * construction. The run method casts the target to the type that kind expects, so a mismatched
 * kind and target fail with ClassCastException. The actions invalidate a menu, collapse a
 * toolbar's expanded action view, run a use-case controller and complete a future with null.
 * Others send lifecycle pause and stop events, switch rate-limiter buckets between foreground and
 * background limits, and push connectivity states to an event sink.
 */
package compat;

import android.net.Network;

import androidx.appcompat.widget.Toolbar;

import app.camera.tasks.UseCaseController;

import cache.CacheStore;

import callbacks.ResultConsumer;

import checks.Checks;

import collections.EmptyList;

import com.google.firebase.messaging.FirebaseMessaging;

import dispatch.EventDispatcher;
import dispatch.RateLimiter;

import futures.CallbackFuture;

import id.Connectivity;
import id.ConnectivityListener;

import io.flutter.plugin.common.EventChannel;

import lifecycle.AppLifecycleTracker;
import lifecycle.LifecycleSource;

import messaging.DeliveryConfig;
import messaging.StartupHelper;

import outcomes.ListResult;

import pipeline.Pipeline;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Kinds without a case of their own, 1 included, take the
     * connectivity default.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        boolean modeMatches = true;
        androidx.appcompat.view.menu.h_2 menuItem = null;
        switch (this.kind) {
            case 0:
                ((NumberResult) this.target).invalidateMenu();
                return;
            case 2:
                Toolbar toolbar = (Toolbar) this.target;
                Toolbar.f_2 expandedPresenter = toolbar.M;
                // The collapse happens only when the toolbar's M presenter and that presenter's b
                // item are both non-null. Otherwise the branch does nothing.
                if (expandedPresenter != null) {
                    menuItem = expandedPresenter.b;
                }
                if (menuItem != null) {
                    menuItem.collapseActionView();
                    return;
                }
                return;
            case 3:
                UseCaseController.EvaluationState.Pending pending = (UseCaseController.EvaluationState.Pending) this.target;
                // A cancelled pending evaluation is dropped without touching the controller or
                // running the state check.
                if (pending.cancelled) {
                    return;
                }
                UseCaseController.EvaluationState evaluationState = pending.parent;
                // The state check receives false whenever the controller's mode is anything other
                // than 6. The controller is then run with true.
                if (evaluationState.controller.mode != 6) {
                    modeMatches = false;
                }
                Checks.checkState(null, modeMatches);
                evaluationState.controller.run(true);
                return;
            case 4:
                CallbackFuture.Completer completer = (CallbackFuture.Completer) this.target;
                Pipeline.Options defaultOptions = Pipeline.DEFAULT;
                // Completes the completer with a null value, so any waiter sees success without a
                // result object.
                completer.complete(null);
                return;
            case 5:
                AppLifecycleTracker tracker = (AppLifecycleTracker) this.target;
                AppLifecycleTracker instance = AppLifecycleTracker.instance;
                // Pause goes out first when resumedCount is 0 and is recorded in pauseSent. Stop
                // then needs startedCount at 0 and a pause sent now or on an earlier run. Example:
                // resumed 0 and started 0 send ON_PAUSE then ON_STOP. Resumed 1 and started 0,
                // with no earlier pause, send nothing.
                if (tracker.resumedCount == 0) {
                    tracker.pauseSent = true;
                    tracker.registry.dispatch(LifecycleSource.Event.ON_PAUSE);
                }
                if (tracker.startedCount == 0 && tracker.pauseSent) {
                    tracker.registry.dispatch(LifecycleSource.Event.ON_STOP);
                    tracker.stopSent = true;
                    return;
                }
                return;
            case 6:
                ResultConsumer resultConsumer = (ResultConsumer) this.target;
                // The consumer receives a ListResult wrapping the shared empty list instance
                // rather than a fresh list.
                resultConsumer.accept(new ListResult(EmptyList.instance));
                return;
            case 7:
                CacheStore cacheStore = (CacheStore) this.target;
                Object lock = CacheStore.LOCK;
                cacheStore.refresh(false);
                return;
            case 8:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                // k() is called twice here: its first result goes to DeliveryConfig, and its
                // second decides whether h() runs.
                StartupHelper.prepare(firebaseMessaging.c);
                DeliveryConfig.apply(firebaseMessaging.c, firebaseMessaging.d, firebaseMessaging.k());
                if (firebaseMessaging.k()) {
                    firebaseMessaging.h();
                    return;
                }
                return;
            case 9:
                EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                RateLimiter rateLimiter = eventDispatcher.rateLimiter;
                boolean foreground = eventDispatcher.foreground;
                RateLimiter.Bucket primaryBucket = rateLimiter.primaryBucket;
                // Each bucket is updated under its own lock, one after the other and never nested,
                // so a reader holding that lock sees rate and capacity from the same mode.
                // Foreground selects the foreground pair, and background selects the background
                // pair.
                synchronized (primaryBucket) {
                    primaryBucket.currentRate = foreground ? primaryBucket.foregroundRate : primaryBucket.backgroundRate;
                    primaryBucket.currentCapacity = foreground ? primaryBucket.foregroundCapacity : primaryBucket.backgroundCapacity;
                }
                RateLimiter.Bucket secondaryBucket = rateLimiter.secondaryBucket;
                synchronized (secondaryBucket) {
                    secondaryBucket.currentRate = foreground ? secondaryBucket.foregroundRate : secondaryBucket.backgroundRate;
                    secondaryBucket.currentCapacity = foreground ? secondaryBucket.foregroundCapacity : secondaryBucket.backgroundCapacity;
                }
                return;
            default:
                ConnectivityListener listener = (ConnectivityListener) this.target;
                EventChannel.EventSink eventSink = listener.eventSink;
                Connectivity connectivity = listener.connectivity;
                // Looks up the capabilities of the current active network, converts them with
                // Connectivity.toStates and sends the result to the sink as a success event.
                Network activeNetwork = connectivity.connectivityManager.getActiveNetwork();
                eventSink.success(Connectivity.toStates(connectivity.connectivityManager.getNetworkCapabilities(activeNetwork)));
                return;
        }
    }
}
