/*
 * Runs one of two actions, chosen by kind: kind 0 reads u0_2.F and does nothing else, and any
 * other kind sets flags.PendingFlags.pending to false.
 */
package app.core;

public final class DelayedTask implements Runnable {
    public final int kind;

    public DelayedTask(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                u0_2.f_2 defaults = u0_2.F;
                return;
            default:
                flags.PendingFlags.pending = false;
                return;
        }
    }
}
