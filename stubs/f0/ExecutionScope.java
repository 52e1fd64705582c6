// Stand-in for a renamed camera library class (not served): only its type is named.
package f0;

public class ExecutionScope {
}
