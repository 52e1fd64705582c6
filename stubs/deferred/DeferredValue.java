// Stand-in for a renamed Firebase components type (not served): a value provided later.
package deferred;

public interface DeferredValue<T> {
}
