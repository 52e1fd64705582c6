/*
 * Zero-argument function that asks the storage's producePath supplier for a path and returns it
 * re-parsed from its string form when it has a root. If it has no root, it throws
 * IllegalStateException with a message naming the supplier and the path it returned.
 */
package app.support;

import app.io.FilePath;
import app.lambda.NullaryFunction;
import app.paths.PathUtils;
import app.runtime.LambdaBase;
import exif.StringBuilderFactory;

// Produces the storage path and requires it to be absolute.
public final class AbsolutePathProducer extends LambdaBase implements NullaryFunction {
    public final FileStorage<Object> storage;

    @Override
    public final Object invoke() {
        FilePath producePath = this.storage.producePath.invoke();
        // Throws NullPointerException if the supplier returned null.
        producePath.getClass();
        // A root length of -1 means the path has no root, which means it is relative.
        boolean isAbsolute = PathUtils.rootLength(producePath) != -1;
        FileStorage<Object> fileStorage = this.storage;
        if (isAbsolute) {
            String text = producePath.toString();
            return FilePath.Parser.parse(text, true);
        }
        // The message shows both the supplier object and the path it returned, to help find which
        // supplier misbehaved.
        StringBuilder message = StringBuilderFactory.create("OkioStorage requires absolute paths, but did not get an absolute path from producePath = ");
        message.append(fileStorage.producePath);
        message.append(", instead got ");
        message.append(producePath);
        throw new IllegalStateException(message.toString().toString());
    }

    public AbsolutePathProducer(FileStorage<Object> fileStorage) {
        super(0);
        this.storage = fileStorage;
    }
}
