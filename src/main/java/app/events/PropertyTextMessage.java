/*
 * Defines a message type with an int bit field and two strings, primary and secondary, both
 * starting out empty and readable through getters. A single default instance is built and
 * registered with GeneratedMessageBase when the class loads. dispatch() maps its 1-based number
 * through PropertyMethodMap.VALUES, the table PropertyMessage also uses, and returns a new message
 * or builder, schema info, the default instance, or the lazily created shared parser. Builders
 * start from the default instance.
 */
package app.events;

public final class PropertyTextMessage extends GeneratedMessageBase<PropertyTextMessage, PropertyTextMessage.PropertyTextMessageBuilder> implements MessageLike {
    private static final PropertyTextMessage DEFAULT_INSTANCE;
    private static volatile MessageParserProvider<PropertyTextMessage> PARSER;
    private int bitField0;
    private String primary_ = "";
    private String secondary_ = "";

    public PropertyTextMessage() {
    }

    public static PropertyTextMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int methodToInvoke) {
        PropertyTextMessage defaultInstance;
        // An out-of-range number throws ArrayIndexOutOfBoundsException, and a mapped value outside
        // 1 to 7 throws UnsupportedOperationException.
        switch (PropertyMethodMap.VALUES[methodToInvoke - 1]) {
            case 1:
                return new PropertyTextMessage();
            case 2:
                return new PropertyTextMessageBuilder();
            case 3:
                Object[] objects = new Object[] { "", "", "" };
                defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The volatile PARSER is checked once without the lock and again under the class
                // lock, so only one parser is ever stored.
                MessageParserProvider parser = PARSER;
                if (parser == null) {
                    synchronized (PropertyTextMessage.class) {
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
                // Always the byte value 1, regardless of the fields' contents.
                return (byte)1;
            case 7:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    static {
        // Runs once at class load, so DEFAULT_INSTANCE is set and registered before
        // getDefaultInstance() can be called from a builder.
        PropertyTextMessage instance = new PropertyTextMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(PropertyTextMessage.class, instance);
    }

    /**
     * Returns the stored string, which is never null on a new instance because the field starts as
     * "".
     */
    public final String getSecondary() {
        return this.secondary_;
    }

    public final String getPrimary() {
        return this.primary_;
    }

    public final static class PropertyTextMessageBuilder extends MessageBuilder<PropertyTextMessage, PropertyTextMessageBuilder> implements MessageLike {
        public PropertyTextMessageBuilder() {
            // The builder begins from the shared default instance.
            super(getDefaultInstance());
        }
    }
}
