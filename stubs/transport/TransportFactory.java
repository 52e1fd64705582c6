// Stand-in for the data transport's factory type (not served): only named as a type.
package transport;

public interface TransportFactory {
}
