/*
 * Message with eight optional fields (app id and version, origin, name, platform, locale, start
 * time, duration), each with its own presence bit in bitField. Static set and clear methods change
 * a given instance in place, has methods test the bits, and getters return stored values.
 * dynamicMethod answers by index, choosing its case through FieldTypeSwitchMap, and hands out new
 * instances, builders, message info and one lazily created shared parser. DEFAULT_INSTANCE is
 * registered at class load and seeds both cleared fields and new Builders.
 */
package app.events;

public final class ClientInfoMessage extends GeneratedMessageBase<ClientInfoMessage, ClientInfoMessage.Builder> implements MessageOrBuilder {
    /**
     * Created on first request in dynamicMethod; volatile, so the double-checked read there sees a
     * fully built parser.
     */
    private static volatile MessageParserProvider<ClientInfoMessage> parser;
    private static final ClientInfoMessage DEFAULT_INSTANCE = new ClientInfoMessage();
    /**
     * Bits: appId 1, appVersion 2, origin 4, startTime 8, name 16, platform 32, locale 64,
     * duration 128.
     */
    private int bitField;
    private long startTimeMillis;
    private long durationMillis;
    private String appId_ = "";
    private String appVersion_ = "";
    private String origin_ = "";
    private String name_ = "";
    private String platform_ = "";
    private String locale_ = "";

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers execute in textual
        // order.
        GeneratedMessageBase.registerDefaultInstance(ClientInfoMessage.class, DEFAULT_INSTANCE);
    }

    public static ClientInfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ClientInfoMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ClientInfoMessage.Builder newBuilder() {
        return (ClientInfoMessage.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Each setter stores the value exactly as given and sets its bit; start time and duration have
     * setters but no clear methods.
     */
    public static void setDurationMillis(ClientInfoMessage message, long millis) {
        message.bitField |= 128;
        message.durationMillis = millis;
    }

    public static void setLocale(ClientInfoMessage message, String value) {
        message.bitField |= 64;
        message.locale_ = value;
    }

    public static void clearPlatform(ClientInfoMessage message) {
        // -33 equals ~32, so only the platform bit drops; e.g. bitField 96 (platform and locale)
        // becomes 64, and hasLocale stays true.
        message.bitField &= -33;
        message.platform_ = DEFAULT_INSTANCE.platform_;
    }

    public static void setPlatform(ClientInfoMessage message, String value) {
        message.bitField |= 32;
        message.platform_ = value;
    }

    public static void setName(ClientInfoMessage message, String value) {
        message.bitField |= 16;
        message.name_ = value;
    }

    /**
     * Every clear method masks with the complement of its bit (-5 is ~4 here) and copies back the
     * default instance's value.
     */
    public static void clearOrigin(ClientInfoMessage message) {
        message.bitField &= -5;
        message.origin_ = DEFAULT_INSTANCE.origin_;
    }

    public static void setOrigin(ClientInfoMessage message, String value) {
        message.bitField |= 4;
        message.origin_ = value;
    }

    public static void setStartTimeMillis(ClientInfoMessage message, long millis) {
        message.bitField |= 8;
        message.startTimeMillis = millis;
    }

    public static void clearAppVersion(ClientInfoMessage message) {
        message.bitField &= -3;
        message.appVersion_ = DEFAULT_INSTANCE.appVersion_;
    }

    public static void setAppVersion(ClientInfoMessage message, String value) {
        message.bitField |= 2;
        message.appVersion_ = value;
    }

    public static void clearAppId(ClientInfoMessage message) {
        message.bitField &= -2;
        message.appId_ = DEFAULT_INSTANCE.appId_;
    }

    public static void setAppId(ClientInfoMessage message, String value) {
        message.bitField |= 1;
        message.appId_ = value;
    }

    public static void clearName(ClientInfoMessage message) {
        message.bitField &= -17;
        message.name_ = DEFAULT_INSTANCE.name_;
    }

    public static void clearLocale(ClientInfoMessage message) {
        message.bitField &= -65;
        message.locale_ = DEFAULT_INSTANCE.locale_;
    }

    /**
     * Getters ignore the presence bits, so a cleared or never-set field reads as the default
     * value; use the has methods to tell them apart.
     */
    public final String getAppId() {
        return this.appId_;
    }

    public final String getAppVersion() {
        return this.appVersion_;
    }

    public final long getDurationMillis() {
        return this.durationMillis;
    }

    public final String getLocale() {
        return this.locale_;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getOrigin() {
        return this.origin_;
    }

    public final String getPlatform() {
        return this.platform_;
    }

    public final long getStartTimeMillis() {
        return this.startTimeMillis;
    }

    /**
     * i is looked up at slot i-1: i=4 gives case 1 (new message), 5 a Builder, 3 message info, 6
     * the default instance, 7 the parser, 1 the byte 1, 2 null; slots left 0 throw.
     */
    @Override
    public final Object dynamicMethod(int i) {
        switch (FieldTypeSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new ClientInfoMessage();
            case 2:
                return new ClientInfoMessage.Builder();
            case 3:
                Object[] objArr = {"", "", "", "", "", "", "", "", ""};
                ClientInfoMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParserProvider<ClientInfoMessage> currentParser = parser;
                // Lock is taken only while no parser exists; the re-read inside keeps a second
                // thread from replacing one already installed.
                if (currentParser == null) {
                    synchronized (ClientInfoMessage.class) {
                        currentParser = parser;
                        if (currentParser == null) {
                            currentParser = new GeneratedMessageBase.MessageParser<>();
                            parser = currentParser;
                        }
                    }
                }
                return currentParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final boolean hasLocale() {
        return (this.bitField & 64) != 0;
    }

    public final boolean hasName() {
        return (this.bitField & 16) != 0;
    }

    public final boolean hasPlatform() {
        return (this.bitField & 32) != 0;
    }

    public final boolean hasStartTime() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasAppVersion() {
        return (this.bitField & 2) != 0;
    }

    public final boolean hasAppId() {
        return (this.bitField & 1) != 0;
    }

    public final boolean hasDuration() {
        return (this.bitField & 128) != 0;
    }

    public final boolean hasOrigin() {
        return (this.bitField & 4) != 0;
    }

    public static final class Builder extends GeneratedMessageBase.MessageBuilder<ClientInfoMessage, ClientInfoMessage.Builder> implements MessageOrBuilder {
        /**
         * A new Builder starts from the shared default instance.
         */
        public Builder() {
            super(ClientInfoMessage.getDefaultInstance());
        }
    }
}
