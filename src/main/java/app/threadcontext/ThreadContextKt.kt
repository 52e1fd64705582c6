/*
 * Saves thread-local state before a coroutine runs and restores it afterwards. updateThreadContext
 * returns a token that must be passed back to restoreThreadContext with the same context. That
 * token is a sentinel for no elements, a ThreadContextState for several, or the single element's
 * previous value.
 */
package app.threadcontext

import app.plugin.support.TaggedValue
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

val noThreadElements = TaggedValue("NO_THREAD_ELEMENTS", 1)

val countAllFunction = CountAll

val findThreadContextFunction = FindThreadContext

val updateStateFunction = UpdateState

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === noThreadElements) {
        return
    }

    if (oldState is ThreadContextState) {
        // Elements are restored in reverse order of update, so nested changes unwind
        // last-in-first-out.
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        // With exactly one element, the token is that element's old value, so the element is found
        // again by folding the context.
        val threadContext = context.fold(null, findThreadContextFunction) as ThreadContextElement<Any?>
        threadContext.restoreThreadContext(context, oldState)
    }
}

fun countThreadElements(context: CoroutineContext): Any {
    return context.fold(0, countAllFunction)!!
}

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A count already computed by countThreadElements can be passed in to skip folding the context
    // twice.
    val state = oldState ?: countThreadElements(context)

    return when {
        state == 0 -> noThreadElements
        state is Int -> context.fold(ThreadContextState(context, state), updateStateFunction)
        else -> (state as ThreadContextElement<*>).updateThreadContext(context)
    }
}
