/*
 * Key-value entry owned by a SmallSortedMap. Entries order by key alone, setValue consults the
 * owning map before writing, and equals and hashCode follow the Map.Entry contract, so they agree
 * with other entry implementations holding the same key and value.
 */
package app.events;

import app.text.StringUtils;
import java.util.Map;

public final class SortedEntry implements Comparable, Map.Entry {
    public final SmallSortedMap owner;
    public final Comparable key;
    public Object value;

    public SortedEntry(SmallSortedMap map, Comparable key, Object value) {
        this.owner = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object o) {
        SortedEntry entry = (SortedEntry) o;
        // Values play no part in ordering; a null key here or a non-SortedEntry argument throws.
        return this.key.compareTo(entry.key);
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object newValue) {
        SmallSortedMap map = this.owner;
        // Runs before the assignment, so if it throws the old value stays in place.
        map.checkMutable();
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Comparable ownKey = this.key;
        Object key = entry.getKey();
        // A null key equals only a null key; values are compared the same way below.
        if (ownKey == null) {
            if (key != null) {
                return false;
            }
        } else if (!ownKey.equals(key)) {
            return false;
        }
        Object ownValue = this.value;
        Object value = entry.getValue();
        if (ownValue == null) {
            if (value != null) {
                return false;
            }
        } else if (!ownValue.equals(value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Comparable ownKey = this.key;
        int i = 0;
        int hashCode = ownKey == null ? 0 : ownKey.hashCode();
        Object ownValue = this.value;
        if (ownValue != null) {
            i = ownValue.hashCode();
        }
        // XOR of key and value hashes; e.g. key hash 6 with a null value gives 6 ^ 0 = 6.
        return hashCode ^ i;
    }

    @Override
    public final String toString() {
        String keyText = String.valueOf(this.key);
        String valueText = String.valueOf(this.value);
        // String.valueOf renders nulls as null, so a missing value still prints as key=null.
        return StringUtils.concat(keyText, "=", valueText);
    }
}
