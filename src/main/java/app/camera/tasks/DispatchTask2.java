/*
 * Gives each deferred job one Runnable type, where the kind decides which action run performs.
 * Because run casts target to the type that kind expects, callers must pair the two correctly, or
 * run throws ClassCastException. Most branches delegate to one call on the target; the branches
 * for kinds 6 and 7 do their own work inline.
 */
package app.camera.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.firebase.perf.metrics.AppStartTrace;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.webviewflutter.InstanceManager;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import capture.CaptureCallback;
import events.EventLoop;
import metrics.SessionRecord;
import metrics.TraceRecord;
import queue.PreferencesQueue;
import surface.ReleaseListener;
import timing.Timestamp;
import transition.TransitionViews;
import zendesk.ui.android.common.button.ButtonView;
import zendesk.ui.android.common.button.ButtonView$animationLoopCallback$1;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;

// Runs one of several deferred actions on the target, chosen by kind.
public final class DispatchTask2 implements Runnable {
    /**
     * Values 0 through 11 have their own branches; every other value, negatives included, falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Untyped on purpose, since each branch casts it to what that kind needs.
     */
    public final Object target;

    public DispatchTask2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((CaptureCallback) target).invoke();
                break;
            }
            case 1: {
                CaptureSession.runScheduled((CaptureSession) target);
                break;
            }
            case 2: {
                androidx.camera.view.d_2 holder = (androidx.camera.view.d_2) target;
                androidx.camera.view.c_2.a_2 listener = holder.g;
                // The listener is cleared after it is called, so a second run with the same holder
                // finds null and does nothing.
                if (listener != null) {
                    ((ReleaseListener) listener).a();
                    holder.g = null;
                    break;
                }
                break;
            }
            case 3: {
                ((androidx.emoji2.text.g_2.b_2) target).c();
                break;
            }
            case 4: {
                ArrayList views = (ArrayList) target;
                me.h_2.f(views, "$transitioningViews");
                TransitionViews.setVisibility(4, views);
                break;
            }
            case 5: {
                Context context = (Context) target;
                // The new executor has zero core threads and at most one thread with a 0 ms
                // keep-alive, so its worker ends once the queue drains. Each run builds a fresh
                // executor rather than reusing one.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue())
                        .execute(new androidx.appcompat.widget.s1_2(context, 4));
                break;
            }
            case 6: {
                PreferencesQueue holder = (PreferencesQueue) target;
                // Locking on the list keeps it from changing while it is joined. Items "a" and "b"
                // with separator "," store "a,b,", with a trailing separator. commit writes
                // synchronously on the calling thread.
                synchronized (holder.items) {
                    SharedPreferences.Editor editor = holder.preferences.edit();
                    String key = holder.queueName;
                    StringBuilder builder = new StringBuilder();
                    for (String s : holder.items) {
                        builder.append(s).append(holder.separator);
                    }
                    editor.putString(key, builder.toString()).commit();
                    break;
                }
            }
            case 7: {
                AppStartTrace trace = (AppStartTrace) target;
                // Recording only happens while q is null; this run sets q, so any later run skips
                // the whole block.
                if (trace.q == null) {
                    trace.c.getClass();
                    trace.q = new Timestamp();

                    TraceRecord.Builder metric = trace.e;
                    TraceRecord.Builder subtrace = TraceRecord.newBuilder();
                    subtrace.setName("_experiment_onDrawFoQ");
                    subtrace.setStartMicros(trace.c().epochMicros);

                    Timestamp start = trace.c();
                    Timestamp drawn = trace.q;
                    start.getClass();
                    // Duration is the difference of elapsed times, for example a start of 1,000 µs
                    // and a draw at 251,000 µs give 250,000 µs.
                    subtrace.setDurationMicros(drawn.elapsedMicros - start.elapsedMicros);

                    metric.addSubtrace(subtrace.n());

                    // The second subtrace, from processStart to classLoad, is only added when h is
                    // set.
                    if (trace.h != null) {
                        TraceRecord.Builder loadMetric = trace.e;
                        TraceRecord.Builder loadSubtrace = TraceRecord.newBuilder();
                        loadSubtrace.setName("_experiment_procStart_to_classLoad");
                        loadSubtrace.setStartMicros(trace.c().epochMicros);

                        Timestamp processStart = trace.c();
                        Timestamp classLoad = trace.a();
                        processStart.getClass();
                        loadSubtrace.setDurationMicros(classLoad.elapsedMicros - processStart.elapsedMicros);

                        loadMetric.addSubtrace(loadSubtrace.n());
                    }

                    String s = trace.v ? "true" : "false";
                    // q() is called on the builder each time before its record in b is edited
                    // directly.
                    trace.e.q();
                    TraceRecord.mutableAttributes((TraceRecord) trace.e.b).put("systemDeterminedForeground", s);
                    trace.e.putCounter(trace.t, "onDrawCount");

                    SessionRecord session = trace.r.a();
                    trace.e.q();
                    TraceRecord.addSession((TraceRecord) trace.e.b, session);

                    // Called last, so the record it receives already holds the subtraces, the
                    // attribute, the counter and the session.
                    trace.e(trace.e);
                    break;
                }
                break;
            }
            case 8: {
                Handler handler = (EventLoop.LoopHandler) target;
                int state = EventLoop.LoopHandler.state;
                // The state read above is not used; the message with what = 1 is handled later on
                // the handler's own thread.
                handler.sendEmptyMessage(1);
                break;
            }
            case 9: {
                ((MethodChannel.Result) target).notImplemented();
                break;
            }
            case 10: {
                InstanceManager.a((InstanceManager) target);
                break;
            }
            case 11: {
                ButtonView$animationLoopCallback$1.a((ButtonView) target);
                break;
            }
            default: {
                MessageReceiptView.d((MessageReceiptView) target);
                break;
            }
        }
    }
}
