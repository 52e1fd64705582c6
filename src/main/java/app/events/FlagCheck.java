/*
 * A single shared IntCheck that passes when StringUtils.lookup returns a nonzero value for the
 * given int.
 */
package app.events;

import b.StringUtils;

public final class FlagCheck implements IntCheck {
    public static final FlagCheck instance = new FlagCheck();

    @Override
    public final boolean check(int rclass) {
        return StringUtils.lookup(rclass) != 0;
    }
}
