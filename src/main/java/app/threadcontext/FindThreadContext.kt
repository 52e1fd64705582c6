/*
 * Serves as the fold step that returns the first ThreadContextElement in a context. It keeps that
 * element once found and returns null if there is none.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object FindThreadContext: Function2<Any?, CoroutineContext.Element, Any?> {
    @Override
    override fun invoke(value: Any?, counterContextElement: CoroutineContext.Element): Any? {
        var found = value as ThreadContextElement<*>?
        if (found == null) {
            found = if (counterContextElement is ThreadContextElement<*>) counterContextElement else null
        }
        return found
    }
}
