/*
 * Serves as the fold step that counts ThreadContextElements in a coroutine context.
 */
package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

object CountAll: Function2<Any?, CoroutineContext.Element, Any?> {
    @Override
    override fun invoke(value: Any?, counterContextElement: CoroutineContext.Element): Any? {
        if (counterContextElement !is ThreadContextElement<*>) {
            return value
        }

        val count: Int = if (value is Int) value else 1

        // Starting from 0, a single element folds to that element itself. A second element makes
        // count 1 and returns 2, and a third returns 3.
        return if (count == 0) counterContextElement else count + 1
    }
}
