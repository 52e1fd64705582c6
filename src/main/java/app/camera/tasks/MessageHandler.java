package app.camera.tasks;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;

import zendesk.android.FailureCallback;

/**
 * The failure half of the Zendesk login that ZendeskInitSuccessCallback starts. The kind comes
 * from the shrinker's merged lambdas: kind 6 is the login failure, kind 7 the pdfx plug-in's getPage
 * channel that PluginHelpers.setUpPdfApi sets up.
 */
public final class MessageHandler implements FailureCallback, BasicMessageChannel.MessageHandler<Object> {
    public final Object receiver;
    public final int kind;

    public MessageHandler(Object receiver, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    /**
     * Every Throwable ends here and nothing is rethrown, so a failed login never reaches the
     * caller.
     */
    @Override // zendesk.android.FailureCallback
    public final void onFailure(Throwable error) {
        // The activity stays logged out; the failure is only logged.
        Log.e("Zendesk", "Login failed", error);
    }

    /**
     * A null reply still completes the call, so the Dart sender gets null instead of waiting.
     */
    @Override // BasicMessageChannel.MessageHandler
    public final void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        // Kind 7: no PDF engine stands behind the pdfx API here, so nothing answers (null).
        reply.reply(null);
    }
}
