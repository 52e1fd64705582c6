// Stand-in for the Zendesk messaging UI's composer view (not served): the renamed lambda body that
// a merged dispatch class calls.
package zendesk.ui.android.conversation.composer;

import android.widget.ImageButton;

public class MessageComposerView {
    public static void a(ImageButton button, MessageComposerView view) {
    }
}
