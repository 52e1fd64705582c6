// Stand-in for a shrinker-renamed transport library class (not served): an event encoding, named
// only as a type.
package k5;

public final class c_2 {
}
