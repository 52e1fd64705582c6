// Stand-in for a shrinker-renamed camera library class (not served): only its type is named.
package e0;

public class z1_2 {
}
