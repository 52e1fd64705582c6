// Stand-in for a shrunk string-building helper (androidx.appcompat.widget.h1_2): h(text, number)
// is the text followed by the number.
package androidx.appcompat.widget;

public final class h1_2 {

    private h1_2() {
    }

    public static String h(String text, int number) {
        return text + number;
    }

    /** Appends the number and the closing character, then gives the whole text. */
    public static String k(StringBuilder builder, int number, char end) {
        builder.append(number);
        builder.append(end);
        return builder.toString();
    }
}
