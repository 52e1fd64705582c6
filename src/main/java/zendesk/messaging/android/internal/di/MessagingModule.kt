/*
 * Supplies the VisibleScreenTracker for the messaging scope by calling VisibleScreenTracker.get().
 */
package zendesk.messaging.android.internal.di

import zendesk.messaging.android.internal.VisibleScreenTracker

internal class MessagingModule {

    /**
     * Creates no tracker itself; returns whatever get() yields.
     */
    @MessagingScope
    internal fun screenTracker(): VisibleScreenTracker = VisibleScreenTracker.get()
}
