package io.gallero.sdk.ui.camera.util;

/**
 * A camera view that takes the id of its finder view (the rectangle frames are cut to) from XML.
 */
public interface FinderViewAttributeHandler {
    /**
     * Returns View.NO_ID when no finder view is set.
     */
    int getFinderViewId();
}
