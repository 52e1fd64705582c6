// Stand-in for a renamed library interface (not served): takes one value.
package consumer;

public interface ResultConsumer<T> {
    void accept(T value);
}
