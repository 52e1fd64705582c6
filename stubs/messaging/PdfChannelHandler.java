// Stand-in for the pdfx plug-in's channel handlers (not served): each is made with the host API and
// the operation it runs. No PDF engine stands behind the API here, so no handler answers: the reply
// is null, which on this messenger means that nothing handled the message.
package messaging;

import documents.PdfApi;
import io.flutter.plugin.common.BasicMessageChannel;

public abstract class PdfChannelHandler implements BasicMessageChannel.MessageHandler<Object> {
    protected PdfChannelHandler(PdfApi api, int kind) {
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        reply.reply(null);
    }
}
