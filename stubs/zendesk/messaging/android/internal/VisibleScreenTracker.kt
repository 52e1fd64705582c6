// Stand-in for the Zendesk SDK (not served): the one tracker of the messaging screens shown.
package zendesk.messaging.android.internal

public class VisibleScreenTracker private constructor() {
    public companion object {
        private val instance = VisibleScreenTracker()

        public fun get(): VisibleScreenTracker = instance
    }
}
