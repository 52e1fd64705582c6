// Stand-in for androidx.fragment (not served): the shrunk static lambda body b(fragment) that a
// merged runnable calls; this stand-in has no fragment machinery for it to drive.
package androidx.fragment.app;

public class Fragment {
    public static void b(Fragment fragment) {
    }
}
