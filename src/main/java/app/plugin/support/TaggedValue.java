/*
 * Holds a text and a kind; kind 1 renders the text in angle brackets, such as "<abc>", and any
 * other kind falls back to Object's default toString.
 */
package app.plugin.support;

public final class TaggedValue {
    public final int kind;
    public final String text;

    public TaggedValue(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                return PluginHelpers.appendVal(new StringBuilder("<"), text, '>');
            default:
                return super.toString();
        }
    }
}
