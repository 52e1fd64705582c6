// Stand-in for a shrinker-renamed remote config class (not served): only its type is named.
package g9;

public class e_2 {
}
