package app.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Serves as the fold step that calls updateThreadContext on each ThreadContextElement. It stores
 * the returned old value and the element at the same index, then advances the index. That pairing
 * lets restoreThreadContext give each element its own saved value back.
 */
object UpdateState: Function2<ThreadContextState, CoroutineContext.Element, ThreadContextState> {
    @Override
    override fun invoke(state: ThreadContextState, counterContextElement: CoroutineContext.Element): ThreadContextState {
        if (counterContextElement is ThreadContextElement<*>) {
            val i: Int = state.index
            state.values[i] = counterContextElement.updateThreadContext(
                state.context)
            val i3: Int = i + 1
            state.index = i3
            val threadContextElementArr: Array<ThreadContextElement<Any?>?> = state.elements
            threadContextElementArr[i] = counterContextElement as ThreadContextElement<Any?>
        }
        return state
    }
}
