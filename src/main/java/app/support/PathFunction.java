/*
 * Two-argument function that requires both arguments to be non-null. It builds a
 * ProcessCoordinator from the first argument's path, re-parsed from its string, and does not
 * otherwise use the second argument.
 */
package app.support;

import app.io.FilePath;
import app.io.FileStore;
import app.lambda.BinaryFunction;
import app.runtime.Intrinsics;
import app.runtime.LambdaBase;
import app.storage.ProcessCoordinator;

// Builds a coordinator from the re-parsed path string; the second argument is unused.
public final class PathFunction extends LambdaBase implements BinaryFunction {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final PathFunction INSTANCE = new PathFunction();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FilePath path = (FilePath) obj;
        FileStore stdRoot = (FileStore) obj2;
        // The quoted strings are only the names reported if a check fails.
        Intrinsics.checkParameter(path, "path");
        Intrinsics.checkParameter(stdRoot, "<anonymous parameter 1>");
        String resolved = FilePath.Parser.parse(path.toString(), true).toString();
        return new ProcessCoordinator(resolved);
    }

    public PathFunction() {
        super(2);
    }
}
