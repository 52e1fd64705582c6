// Stand-in for the support chat's message receipt (Zendesk UI, not served): the shrunk static lambda
// body a(view) that a merged runnable calls; the receipt view is not rebuilt here.
package zendesk.ui.android.conversation.receipt;

public class MessageReceiptView {
    public static void a(MessageReceiptView view) {
    }
}
