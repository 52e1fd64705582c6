// Stand-in for the support chat's looping-animation callback (Zendesk UI, not served): the shrunk
// static body a(drawable) that a merged runnable calls; no animation runs here.
package zendesk.ui.android.internal;

import graphics.LoopingDrawable;

public class ImageViewExtensionKt$applyLoopingAnimatedVectorDrawable$1 {
    public static void a(LoopingDrawable drawable) {
    }
}
