/*
 * Base for service components with a one-time initialize step: construction adds one to initCount,
 * and initialize runs the subclass hook once, then adds one to initializedCount and marks the
 * component initialized.
 */
package app.service;

public abstract class InitializableComponent extends ServiceComponent {
    public boolean initialized;

    public InitializableComponent(ServiceContext service) {
        super(service);

        service.initCount++;
    }

    public final void ensureInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean onInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }

        // The hook runs before the flag is set, so if it throws, the component stays uninitialized
        // and uncounted and initialize may be called again.
        this.onInitialize();

        service.initializedCount++;
        this.initialized = true;
    }
}
