/*
 * Abstract hooks that size and write extension map entries, look up an extension by key, and
 * remove a field.
 */
package app.events;

import java.util.Map;

public abstract class ExtensionSchema<T extends ExtensionDescriptor<T>> {
    public abstract int computeEntrySerializedSize(Map.Entry<?, ?> entry);

    public abstract Extension<T> findExtensionByKey(Object key);

    public abstract void writeEntry(Map.Entry entry);

    public abstract void removeField(Object key);
}
