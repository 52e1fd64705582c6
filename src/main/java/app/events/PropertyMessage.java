/*
 * Defines a message type with an int bit field and two string fields, both of which start out
 * empty. The static initializer builds the single default instance and registers it with
 * GeneratedMessageBase. dispatch() answers the base class's numbered requests by returning a new
 * message or builder, schema info, the default instance, or a shared parser created lazily, and it
 * uses the same PropertyMethodMap table as PropertyTextMessage.
 */
package app.events;

public final class PropertyMessage extends GeneratedMessageBase<PropertyMessage, PropertyMessage.PropertyMessageBuilder> implements MessageLike {
    private static final PropertyMessage DEFAULT_INSTANCE;
    private static volatile MessageParserProvider<PropertyMessage> PARSER;
    private int bitField0;
    private String primary_ = "";
    private String secondary_ = "";

    public PropertyMessage() {
    }

    public static PropertyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int methodToInvoke) {
        PropertyMessage defaultInstance;
        // methodToInvoke is lowered by one to index PropertyMethodMap.VALUES. A stored value
        // outside 1 to 7 ends in UnsupportedOperationException.
        switch (PropertyMethodMap.VALUES[methodToInvoke - 1]) {
            case 1:
                return new PropertyMessage();
            case 2:
                return new PropertyMessageBuilder();
            case 3:
                Object[] objects = new Object[]{"", "", ""};
                defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile PARSER: the second read under the class
                // lock ensures that only one parser is stored, even when threads race.
                MessageParserProvider parser = PARSER;
                if (parser == null) {
                    synchronized (PropertyMessage.class) {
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
                // Case 6 always answers with the byte value 1.
                return (byte)1;
            case 7:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    static {
        // Class loading creates and registers the default instance once, before any builder or
        // parser request can see it.
        PropertyMessage instance = new PropertyMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(PropertyMessage.class, instance);
    }

    public final static class PropertyMessageBuilder extends MessageBuilder<PropertyMessage, PropertyMessageBuilder> implements MessageLike {
        public PropertyMessageBuilder() {
            // Each builder starts from the shared default instance rather than from a fresh
            // message.
            super(getDefaultInstance());
        }
    }
}
