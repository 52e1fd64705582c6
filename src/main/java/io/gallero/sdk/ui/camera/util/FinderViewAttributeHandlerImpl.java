/*
 * The id is read once in the constructor and kept in a final field, so later getFinderViewId calls
 * need no Context or attributes.
 */
package io.gallero.sdk.ui.camera.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import io.gallero.sdk.base.R;

/**
 * Reads the finder view id (attribute finder_view_id) from a camera view's XML attributes;
 * View.NO_ID when it is not set.
 */
public class FinderViewAttributeHandlerImpl implements FinderViewAttributeHandler {

    private final int finderViewId;

    public FinderViewAttributeHandlerImpl(Context context, @Nullable AttributeSet attrs) {
        // With no attribute set there is nothing to read, so the id is fixed at View.NO_ID.
        if (attrs == null) {
            finderViewId = View.NO_ID;
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FinderViewAttributeHandler);
        try {
            finderViewId = a.getResourceId(R.styleable.FinderViewAttributeHandler_finder_view_id, View.NO_ID);
        } finally {
            // recycle sits in finally so the TypedArray is released even when reading the id
            // throws.
            a.recycle();
        }
    }

    @Override
    public int getFinderViewId() {
        return finderViewId;
    }
}
