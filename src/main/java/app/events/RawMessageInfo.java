/*
 * Holds a message's default instance, its schema info string and its objects array, and decodes a
 * flags number from the leading chars of the info string. getSyntax() and isMessageSetWireFormat()
 * both read their answers from those flags bits.
 */
package app.events;

public final class RawMessageInfo implements MessageSchemaInfo {
    public final MessageInstance defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(GeneratedMessageBase message, String info, Object[] objects) {
        this.defaultInstance = message;
        this.info = info;
        this.objects = objects;
        // A first char below 0xD800 is the whole flags value. A higher char starts a multi-char
        // value that the loop decodes.
        char c = info.charAt(0);
        int flags;
        if (c < '\ud800') {
            flags = c;
        } else {
            // Chars at or above 0xD800 carry 13 bits each until a smaller char ends the value.
            int i = c & 0x1fff;
            int j = 13;
            int n = 1;
            while (true) {
                int k = n + 1;
                c = info.charAt(n);
                if (c < '\ud800') {
                    break;
                }
                i |= (c & 0x1fff) << j;
                j += 13;
                n = k;
            }
            // The terminating char supplies the top bits. For example, chars 0xD801 then 0x0005
            // give i = 1, and then 1 | 5 << 13 = 40961.
            flags = i | c << j;
        }
        this.flags = flags;
    }

    @Override
    public final MessageInstance getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final int getSyntax() {
        // Bit 0x1 takes priority over bit 0x4. For example, flags 5 gives 1, flags 4 gives 3, and
        // flags 2 gives 2.
        if ((this.flags & 0x1) != 0) {
            return 1;
        }
        return (this.flags & 0x4) == 4 ? 3 : 2;
    }

    @Override
    public final boolean isMessageSetWireFormat() {
        // True only when bit 0x2 is set; this is independent of the syntax bits.
        return (this.flags & 0x2) == 2;
    }

    public final String getInfo() {
        return info;
    }

    public final Object[] getObjects() {
        return objects;
    }
}
