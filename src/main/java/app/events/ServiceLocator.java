/*
 * Resolves a ServiceInstance once at class initialization: holding the ServiceHolder class lock,
 * it creates a ServiceImpl and stores it in ServiceHolder.instance when none is set.
 */
package app.events;

public final class ServiceLocator {
    public static final ServiceInstance instance;

    static {
        Class<ServiceHolder> clazz = ServiceHolder.class;

        ServiceInstance current = null;

        synchronized (clazz) {
            if (ServiceHolder.instance == null) {
                ServiceInstance newInstance = new ServiceImpl();

                synchronized (clazz) {
                    if (ServiceHolder.instance != null) {
                        throw new IllegalStateException("init() already called");
                    }
                    ServiceHolder.instance = newInstance;
                }
            }
            // Reads whatever is stored, so the final field may hold an instance set elsewhere.
            current = ServiceHolder.instance;
        }

        instance = current;
    }
}
