/*
 * Flag definition whose int and boolean values are read from a primary source on every call, so a
 * change in that source shows up without rebuilding the flag; it always reports itself as not
 * secondary.
 */
package app.service;

import app.events.FlagSourcePrimary;

public final class ConfigFlagPrimary extends FlagDefinition {
    public final FlagOwner owner;
    public FlagSourcePrimary config;

    public ConfigFlagPrimary(FlagOwner owner, String name, int index, FlagSourcePrimary config) {
        super(name, index);
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final int getIntValue() {
        return this.config.readInt();
    }

    @Override
    public final boolean getBooleanValue() {
        return this.config.readBoolean();
    }

    @Override
    public final boolean isSecondary() {
        return false;
    }
}
