/*
 * Defines a message type, built on GeneratedMessageBase, whose only field is a list of
 * ListItemMessage entries. The static initializer creates a single default instance and registers
 * it, and each builder starts from that instance. dispatch() is the numbered entry point the base
 * class calls to get a new message, a builder, schema info, the default instance, the shared
 * parser, or the initialization answer. The number is first mapped through
 * ItemListMethodMap.VALUES.
 */
package app.events;

import java.util.List;

public final class ItemListMessage extends GeneratedMessageBase<ItemListMessage, ItemListMessage.ItemListMessageBuilder> implements MessageLike {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private static volatile MessageParserProvider<ItemListMessage> PARSER;
    private ProtoList<ListItemMessage> items_;

    public ItemListMessage() {
        // Every new instance, including the default one, starts out with the shared
        // ArrayProtoList.EMPTY list.
        this.items_ = (ProtoList<ListItemMessage>) (ProtoList) ArrayProtoList.EMPTY;
    }

    /**
     * Returns the same object as getDefaultInstance().
     */
    public static ItemListMessage getShared() {
        return DEFAULT_INSTANCE;
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List<ListItemMessage> getItemsList() {
        return this.items_;
    }

    public final int getItemsCount() {
        return this.items_.size();
    }

    @Override
    public final Object dispatch(int methodToInvoke) {
        ItemListMessage defaultInstance;
        // methodToInvoke is 1-based: it is lowered by one to index VALUES, and the stored value
        // picks the case. An index outside the table throws ArrayIndexOutOfBoundsException, and a
        // stored value outside 1 to 7 reaches the UnsupportedOperationException.
        switch (ItemListMethodMap.VALUES[methodToInvoke - 1]) {
            case 1:
                return new ItemListMessage();
            case 2:
                return new ItemListMessageBuilder();
            case 3:
                // The schema objects name ListItemMessage as the element class of the list field.
                Object[] objects = new Object[] { "", ListItemMessage.class };
                defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again under the class lock, so threads that race here still create only one
                // parser.
                MessageParserProvider parser = PARSER;
                if (parser == null) {
                    synchronized (ItemListMessage.class) {
                        MessageParserProvider current = PARSER;
                        parser = current;
                        if (current == null) {
                            parser = new MessageParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Case 6 always answers with the byte value 1, whatever this instance holds.
                return (byte)1;
            case 7:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    static {
        // Runs once when the class loads. The same object becomes DEFAULT_INSTANCE and is
        // registered with the base class under ItemListMessage.class, so it exists before any
        // builder asks for it.
        ItemListMessage instance = new ItemListMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ItemListMessage.class, instance);
    }

    public final static class ItemListMessageBuilder extends MessageBuilder<ItemListMessage, ItemListMessageBuilder> implements MessageLike {
        public ItemListMessageBuilder() {
            super(ItemListMessage.getDefaultInstance());
        }
    }
}
