// Stand-in for a shrinker-renamed task completion source (not served): only its type is named.
package g7;

public class h_2 {
}
