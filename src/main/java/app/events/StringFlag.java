/*
 * String flag whose parse passes a String through and turns any other input, null included, into
 * null.
 */
package app.events;

public final class StringFlag extends StringFlagBase {
    public StringFlag(FlagFactory flagFactory, String name, String defaultValue) {
        super(flagFactory, name, defaultValue);
    }

    @Override
    public final Object parse(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        }
        return null;
    }
}
