/*
 * Lets an object report through isEnabled() whether it is turned on.
 */
package app.events;

public interface Enableable {
    boolean isEnabled();
}
