/*
 * Converts a raw flag value into a Boolean. Boolean input passes through unchanged, and strings
 * are matched against the shared true and false patterns. Anything else is logged with the flag's
 * qualified name and yields null.
 */
package app.events;

import android.util.Log;

/**
 * Phenotype flag that has a Boolean value.
 */
public final class BooleanFlagValue extends StringFlagBase {
    public BooleanFlagValue(FlagFactory sources, String name, Boolean defaultValue) {
        super(sources, name, defaultValue);
    }

    @Override
    public final Object parseValue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof String) {
            if (BooleanPatterns.TRUE_PATTERN.matcher((String) value).matches()) {
                return true;
            }

            if (BooleanPatterns.FALSE_PATTERN.matcher((String) value).matches()) {
                return false;
            }
        }

        // This is reached by null, by non-matching strings and by every other type.
        Log.e("PhenotypeFlag", "Invalid boolean value for " + qualifiedName(factory.prefix) + ": " + value);
        return null;
    }
}
