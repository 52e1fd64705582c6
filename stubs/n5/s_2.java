// Stand-in for a shrinker-renamed transport library class (not served): a transport context, whose
// text form keys it in the event store.
package n5;

public class s_2 {
}
