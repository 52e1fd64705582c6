// Stand-in for a shrinker-renamed merged lambda (not served): kind 4 completes its completer
// with null.
package f;

public final class d_2 implements Runnable {
    public final Object first;
    public final int kind;

    public d_2(Object first, int kind) {
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((s0.b_2.a_2) first).b(null);
                return;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
