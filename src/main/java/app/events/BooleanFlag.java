/*
 * Single-method contract reporting whether a boolean flag is on.
 */
package app.events;

public interface BooleanFlag {
    boolean isEnabled();
}
