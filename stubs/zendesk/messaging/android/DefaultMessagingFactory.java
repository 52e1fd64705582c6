// Stand-in for the Zendesk SDK (not served): the messaging factory handed to Zendesk.initialize,
// made through Kotlin's default-argument constructor (both arguments left to their defaults).
package zendesk.messaging.android;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultMessagingFactory {
    public DefaultMessagingFactory(Object first, Object second, int defaults, DefaultConstructorMarker marker) {
    }
}
