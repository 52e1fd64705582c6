// Stand-in for a shrunk appcompat class (androidx.appcompat.widget.t1_2, not served): a() is the
// work a merged runnable triggers; subclasses say what it is.
package androidx.appcompat.widget;

public abstract class t1_2 {
    public abstract void a();
}
