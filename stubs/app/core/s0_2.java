// Stand-in for a shrinker-renamed merged lambda (not served): kind 4 reads whether the cursor
// holds a row.
package app.core;

import android.database.Cursor;

public final class s0_2 implements u5.p_2.b_2 {
    public final int kind;

    public s0_2(int kind) {
        this.kind = kind;
    }

    @Override // u5.p_2.b_2
    public Object apply(Object obj) {
        switch (kind) {
            case 4:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
