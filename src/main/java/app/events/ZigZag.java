package app.events;

public abstract class ZigZag {
    // Decodes a ZigZag-encoded 32-bit value back into a signed int.
    public static int decodeZigZag32(final int n) {
        return (n >>> 1) ^ -(n & 1);
    }

    // Decodes a ZigZag-encoded 64-bit value back into a signed long.
    public static long decodeZigZag64(final long n) {
        return (n >>> 1) ^ -(n & 1);
    }

}
