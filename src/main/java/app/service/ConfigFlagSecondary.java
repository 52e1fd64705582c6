/*
 * Flag definition backed by a secondary source: int reads go to that source on every call, boolean
 * reads are fixed at false, and it always reports itself as secondary.
 */
package app.service;

import app.events.FlagSourceSecondary;

public final class ConfigFlagSecondary extends FlagDefinition {
    public FlagSourceSecondary config;

    public ConfigFlagSecondary(FlagOwner owner, String name, int index, FlagSourceSecondary config) {
        super(name, index);
        this.config = config;
    }

    @Override
    public final int getIntValue() {
        return this.config.readInt();
    }

    @Override
    public final boolean getBooleanValue() {
        return false;
    }

    @Override
    public final boolean isSecondary() {
        return true;
    }
}
