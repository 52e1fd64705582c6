// Stand-in for AndroidX AppCompat's AppCompatImageView (not served from Maven Central): the
// platform ImageView, which already does what the callers use.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AppCompatImageView extends ImageView {

    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
