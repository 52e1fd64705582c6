/*
 * Declares a path getter, resolution against a DataSource, and opening with a DataSink.
 */
package app.support;

import app.core.UnitValue;
import app.data.StoredValue;
import app.io.DataSink;
import app.io.DataSource;

public interface PathSource<T> {
    StoredValue getPath();

    StoredValue resolve(DataSource target);

    UnitValue openSource(Object dispatchReceiver, DataSink options);
}
