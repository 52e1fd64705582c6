/*
 * Packages one of several deferred actions as a Runnable. The constructor stores an action code, a
 * receiver and two arguments, and run switches on the code to cast them and call the matching
 * target. Callers must pass objects whose types fit the chosen code, or the casts in run throw
 * ClassCastException.
 */
package app.camera.tasks;

import e0.z1_2;
import e0.u0_2;
import f0.ExecutionScope;
import g7.h_2;
import g9.e_2;
import app.scan.DocumentScanView;
import s0.b_2;

import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin;
import io.flutter.plugins.firebase.firebaseremoteconfig.FirebaseRemoteConfigPlugin;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run, and codes outside 0 to 5 reach the default branch.
     */
    public final int action;
    /**
     * These are untyped so one class can serve every branch, and each branch casts them to its own
     * types.
     */
    public final Object receiver;
    public final Object first;
    public final Object second;

    public DispatchTask(int action, Object receiver, Object first, Object second) {
        this.action = action;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                NamedFunction namedFunction = (NamedFunction) receiver;
                Executor executor = (Executor) first;
                ExecutionScope scope = (ExecutionScope) second;
                NamedFunction.a_2 registry = namedFunction.s;
                // Records the scope in a, then maps that same scope to the given executor in b.
                registry.a.add(scope);
                registry.b.put(scope, executor);
                return;
            }
            case 1: {
                v1_2 owner = (v1_2) receiver;
                b_2.a_2 completer = (b_2.a_2) first;
                owner.b((z1_2) second, completer);
                return;
            }
            case 2: {
                u0_2 owner = (u0_2) receiver;
                Executor executor2 = (Executor) first;
                u0_2.i_2 listener = (u0_2.i_2) second;
                owner.C(executor2, listener);
                return;
            }
            case 3: {
                eb.d_2 sender = (eb.d_2) receiver;
                gb.m_2 entry = (gb.m_2) first;
                gb.d_2 details = (gb.d_2) second;
                // Creates a fresh builder, calls q on it, stores entry into its b, then hands it
                // with details to the sender.
                gb.i_2.a_2 builder = gb.i_2.I();
                builder.q();
                gb.i_2.E(builder.b, entry);
                sender.d(builder, details);
                return;
            }
            case 4: {
                DocumentScanView view = (DocumentScanView) receiver;
                File originalFile = (File) second;
                Intrinsics.checkNotNullParameter(view, "this$0");
                Intrinsics.checkNotNullParameter(originalFile, "$originalFile");
                DocumentScanView.ScanCallback scanCallback = view.callback;
                // An unset callback fails with an uninitialized-property exception instead of
                // reporting results.
                if (scanCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("callback");
                    throw null;
                }
                File cropped = (File) first;
                // A null cropped file or path becomes an empty string, so both map values are
                // non-null; e.g. a null cropped file and an original at /a.jpg give cropped "" and
                // original /a.jpg.
                String path = cropped != null ? cropped.getPath() : null;
                if (path == null) {
                    path = "";
                }
                String path2 = originalFile.getPath();
                if (path2 == null) {
                    path2 = "";
                }
                // Sized with mapCapacity for the two entries put right after.
                HashMap<String, String> hashMap = new HashMap<>(MapsKt.mapCapacity(2));
                MapsKt.putAll(hashMap, new Pair[]{new Pair<>("cropped", path), new Pair<>("original", path2)});
                scanCallback.onTranslationsChanged(hashMap);
                return;
            }
            case 5: {
                FlutterFirebaseAnalyticsPlugin.d((FlutterFirebaseAnalyticsPlugin) receiver, (Map) first, (h_2) second);
                return;
            }
            // Reached for every action code other than 0 through 5, not only for 6.
            default: {
                FirebaseRemoteConfigPlugin.b((FirebaseRemoteConfigPlugin) receiver, (e_2) first, (h_2) second);
                return;
            }
        }
    }
}
