package app.plugin.support;

import compat.CameraFeatureSupport;
import compat.ComponentRegistry;

/** Records whether a camera feature support entry is present in the component registry. */
public final class ModuleAvailability {
    /**
     * Checked once when the object is built, so later registry changes are not seen.
     */
    public final boolean featureSupported = (CameraFeatureSupport) ComponentRegistry.get(CameraFeatureSupport.class) != null;
}
