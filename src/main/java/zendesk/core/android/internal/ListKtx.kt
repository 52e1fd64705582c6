package zendesk.core.android.internal

/**
 * Returns a new list with the specified element applied to the items in the list that report predicate.
 * The entry is appended to the list if none of the items reports predicate
 *
 * For example:
 * ```
 * val list = listOf(1,2,3,4,5)
 * val newList = list.replaceOrAppend(6) { it % 2 == 0 }
 * newList.forEach{ println(it) } // 1,6,3,6,5
 * ```
 *
 * @param entry the element to be placed in the list if present.
 * @param predicate the function to apply
 */
@InternalZendeskApi
public fun <T> List<T>.replaceOrAppend(entry: T, predicate: (T) -> Boolean): List<T> {
    // The predicate may run twice per element, once here and again in replace, so it must be
    // side-effect free.
    return if (any(predicate)) {
        replace(entry, predicate)
    } else {
        // Appends once at the end only when nothing matched, so the result is one longer.
        this + entry
    }
}

/**
 * Returns a new list with the specified element applied to the all elements of the list that report predicate.
 *
 * For example:
 * ```
 * val list = listOf(1,2,3,4,5)
 * val newList = list.replace(6) { it % 2 == 0 }
 * newList.forEach{ println(it) } // 1,6,3,6,5
 * ```
 *
 * @param entry the element to be placed in the list if present.
 * @param predicate the function to apply
 */
@InternalZendeskApi
public fun <T> List<T>.replace(entry: T, predicate: (T) -> Boolean): List<T> {
    // Presized to the input length because every element maps to exactly one output element; an
    // empty list yields an empty list.
    val newList = ArrayList<T>(size)
    forEach {
        if (predicate(it)) {
            newList.add(entry)
        } else {
            newList.add(it)
        }
    }
    return newList
}
