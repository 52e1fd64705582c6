/*
 * Both setters block the calling thread with runBlocking while they hand a typed key and the value
 * to the store that getSharedPreferencesDataStore returns for context. That lateinit context must
 * be assigned before either setter runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package io.flutter.plugins.sharedpreferences

import android.content.Context
import b2.a
import b2.e_2
import kotlinx.coroutines.runBlocking

class SharedPreferencesPlugin {
    private lateinit var context: Context

    private fun setDouble(key: String, value: Double) {
        runBlocking {
            val sharedPreferencesKey = e_2.a_2<Double>(key)
            getSharedPreferencesDataStore(context).a {
                it.d(sharedPreferencesKey, value)
            }
        }
    }

    /**
     * The value is a Long, so the key built from the name is typed Long too, not Int.
     */
    private fun setInt(key: String, value: Long) {
        runBlocking {
            val intKey = e_2.a_2<Long>(key)
            getSharedPreferencesDataStore(context).a {
                it.d(intKey, value)
            }
        }
    }
}
