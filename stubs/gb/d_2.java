// Stand-in for a shrinker-renamed message class (not served): only its type is named.
package gb;

public class d_2 {
}
