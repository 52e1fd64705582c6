/*
 * Zero-argument function that deletes the storage's path string from the static FileStorage.files
 * registry and returns the unit value.
 */
package app.support;

import app.core.UnitValue;
import app.io.FilePath;
import app.lambda.NullaryFunction;
import app.runtime.LambdaBase;
import app.sync.LockObject;

// Removes this storage's path from the shared registry while holding the lock.
public final class CacheRemover extends LambdaBase implements NullaryFunction {
    public final FileStorage<Object> storage;

    @Override
    public final Object invoke() {
        LockObject lock = FileStorage.LOCK;
        FileStorage<Object> fileStorage = this.storage;
        // Synchronizing on the static FileStorage.LOCK makes this removal wait for any other code
        // holding that same lock.
        synchronized (lock) {
            // The registry is keyed by the path's string form, and the path is read from fileRef
            // while the lock is held.
            FileStorage.files.remove(((FilePath) fileStorage.fileRef.getValue()).toString());
        }
        return UnitValue.INSTANCE;
    }

    public CacheRemover(FileStorage<Object> fileStorage) {
        super(0);
        this.storage = fileStorage;
    }
}
