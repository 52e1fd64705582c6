/*
 * Holds two untyped objects whose meaning depends on which interface method is called, and each
 * method casts them to its own types. apply checks whether a transport context has any stored
 * events. g marks the state object and turns on the torch, forwarding the outcome to the
 * completer. onFailure logs a failed Zendesk initialization, clears the activity's flag and
 * answers the Flutter call with false.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.camera.core.CameraControl;

import com.rydoo.mobile.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import zendesk.android.FailureCallback;

public final class ZendeskInitErrorCallback implements s0.b_2.c_2, u5.p_2.a_2, FailureCallback {
    public final Object first;
    public final Object second;

    public ZendeskInitErrorCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // u5.p_2.a_2
    public final Object apply(Object obj) {
        u5.p_2 store = (u5.p_2) this.first;
        n5.s_2 transportContext = (n5.s_2) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        store.getClass();
        Long contextId = u5.p_2.m(database, transportContext);
        // A context with no id in this database cannot have events, so false is returned without
        // running the event query.
        if (contextId == null) {
            return Boolean.FALSE;
        }
        // LIMIT 1 stops at the first matching event row, and u5.p_2.H with s0_2(4) turns the
        // cursor into the Boolean.
        return (Boolean) u5.p_2.H(store.h().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new s0_2(4));
    }

    @Override // s0.b_2.c_2
    public final Object g(s0.b_2.a_2 completer) {
        u0_2 useCase = (u0_2) this.first;
        u0_2.j state = (u0_2.j) this.second;
        CameraControl cameraControl = useCase.b();
        // state.b is set before the torch request is issued.
        state.b = true;
        // The torch result reaches the completer through f.d_2, run on the executor from
        // a2.b_2.i().
        cameraControl.enableTorch(true).f(new f.d_2(completer, 4), a2.b_2.i());
        return "openTorch";
    }

    @Override // zendesk.android.FailureCallback
    public final void onFailure(Throwable error) {
        MainActivity mainActivity = (MainActivity) this.first;
        MethodChannel.Result result = (MethodChannel.Result) this.second;
        // These checks throw before any state changes if the activity, result or error is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "$result");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        Log.e("Zendesk", "Initialization failed", error);
        mainActivity.zendeskInitialized = false;
        // Answering with false rather than an error lets the Dart caller treat the failure as an
        // ordinary result.
        result.success(Boolean.FALSE);
    }
}
