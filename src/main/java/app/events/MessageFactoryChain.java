/*
 * Chains MessageFactory instances, asking each in constructor order whether it supports a class
 * and delegating message-info lookup to the first that does.
 */
package app.events;

public final class MessageFactoryChain implements MessageFactory {
    public MessageFactory[] factories;

    public MessageFactoryChain(MessageFactory... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean isSupported(Class<?> clazz) {
        MessageFactory[] factories = this.factories;

        // An empty chain supports no class.
        for (MessageFactory factory : factories) {
            if (factory.isSupported(clazz)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> clazz) {
        // Later factories are never consulted once one matches; if none does, the exception
        // message names the class.
        for (MessageFactory factory : this.factories) {
            if (factory.isSupported(clazz)) {
                return factory.messageInfoFor(clazz);
            }
        }

        String clazzName = clazz.getName();
        StringBuilder sb = new StringBuilder();
        sb.append("No factory is available for message type: ");
        sb.append(clazzName);

        throw new UnsupportedOperationException(sb.toString());
    }
}
