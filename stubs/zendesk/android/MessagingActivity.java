// Stand-in for the Zendesk SDK (not served): the messaging screen that showMessaging opens.
package zendesk.android;

import android.app.Activity;

public class MessagingActivity extends Activity {
}
