/*
 * Implements the Android SharedPreferences interface over a HashMap that lives only in memory.
 * Every typed getter goes through getValueOrDefault, which returns the stored value, or the
 * caller's default when the key is missing, and then casts the result to the requested type.
 * Writes go through an InMemoryEditor that edit() creates for this object. Listeners are kept in a
 * set that register and unregister update.
 */
package app.events;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class InMemorySharedPreferences implements SharedPreferences {
    public final HashMap values = new HashMap<>();
    /**
     * A HashSet, so registering the same listener twice keeps a single entry.
     */
    public final HashSet listeners = new HashSet();

    /**
     * A key mapped to null is handled like a missing key. The parameter order is default first and
     * key second, which is the reverse of the getters.
     */
    public final Object getValueOrDefault(Object defValue, String key) {
        Object value = values.get(key);
        return value != null ? value : defValue;
    }

    public final boolean contains(String key) {
        return values.containsKey(key);
    }

    public final Editor edit() {
        return new InMemoryEditor(this);
    }

    /**
     * Returns the live map itself, so changes made through the returned map reach this object.
     */
    public final Map<String, ?> getAll() {
        return values;
    }

    public final boolean getBoolean(String key, boolean defValue) {
        // The cast unboxes the value, so a value of another type stored under this key throws
        // ClassCastException. For example, an Integer read with getBoolean, or a Double read with
        // getFloat, throws.
        return (boolean) getValueOrDefault(defValue, key);
    }

    public final float getFloat(String key, float defValue) {
        return (float) getValueOrDefault(defValue, key);
    }

    public final int getInt(String key, int defValue) {
        return (int) getValueOrDefault(defValue, key);
    }

    public final long getLong(String key, long defValue) {
        return (long) getValueOrDefault(defValue, key);
    }

    public final String getString(String key, String defValue) {
        return (String) getValueOrDefault(defValue, key);
    }

    @Override
    public final Set<String> getStringSet(String str, Set<String> set) {
        return (Set<String>) getValueOrDefault(set, str);
    }

    public final void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        listeners.add(listener);
    }

    public final void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        listeners.remove(listener);
    }
}
