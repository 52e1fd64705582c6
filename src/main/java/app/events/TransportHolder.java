/*
 * Holds a message factory chain that pairs the default factory with the static converterFactory,
 * which every instance shares.
 */
package app.events;

import java.nio.charset.Charset;

public final class TransportHolder {

    public static final a2.FallbackFactory converterFactory = new a2.FallbackFactory();

    public final MessageFactory transport;

    public TransportHolder() {
        MessageFactoryChain chain = new MessageFactoryChain(DefaultMessageFactory.instance, converterFactory);
        // Unused read of the shared charset constant
        Charset charset = TextEncoding.charset;
        this.transport = chain;
    }
}
