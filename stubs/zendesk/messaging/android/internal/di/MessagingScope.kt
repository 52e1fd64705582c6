// Stand-in for the Zendesk SDK (not served): the messaging part's Dagger scope.
package zendesk.messaging.android.internal.di

import javax.inject.Scope

@Scope
public annotation class MessagingScope
