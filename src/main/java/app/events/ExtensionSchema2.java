/*
 * Extension-schema adapter whose operations act on an ExtendableMessage's extensions field set:
 * findExtensionByKey returns that set and removeField makes it immutable.
 */
package app.events;

import java.util.Map;

public final class ExtensionSchema2 extends ExtensionSchema<GeneratedMessageBase.ExtensionDescriptor> {
    @Override
    public final FieldSet<GeneratedMessageBase.ExtensionDescriptor> findExtensionByKey(Object message) {
        // The argument must be an ExtendableMessage; any other type fails the cast with
        // ClassCastException.
        return ((GeneratedMessageBase.ExtendableMessage) message).extensions;
    }

    @Override
    public final int computeEntrySerializedSize(Map.Entry<?, ?> entry) {
        GeneratedMessageBase.ExtensionDescriptor key = (GeneratedMessageBase.ExtensionDescriptor) entry.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    public final void removeField(Object message) {
        ((GeneratedMessageBase.ExtendableMessage) message).extensions.makeImmutable();
    }

    @Override
    public final void writeEntry(Map.Entry entry) {
        GeneratedMessageBase.ExtensionDescriptor key = (GeneratedMessageBase.ExtensionDescriptor) entry.getKey();
        throw new NoSuchMethodError();
    }
}
