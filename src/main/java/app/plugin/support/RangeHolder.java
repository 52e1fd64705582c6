/*
 * Copies the range from the host's RangeConfig entry when constructed, and leaves range null when
 * the host has no such entry.
 */
package app.plugin.support;

import android.util.Range;

import components.ComponentHost;

import compat.RangeConfig;

public final class RangeHolder {
    public final Range<Integer> range;

    public RangeHolder(ComponentHost host) {
        RangeConfig config = (RangeConfig) host.get(RangeConfig.class);
        if (config == null) {
            range = null;
        } else {
            range = config.range;
        }
    }
}
