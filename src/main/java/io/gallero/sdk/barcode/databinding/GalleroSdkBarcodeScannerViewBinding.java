/*
 * Wraps the inflated barcode scanner layout, giving typed access to its finder overlay and its
 * root camera container. Both inflate overloads end in bind, which is also usable on an already
 * inflated view. bind finds the overlay by ID and stores the root view in two fields.
 */
package io.gallero.sdk.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.gallero.sdk.barcode.R;
import io.gallero.sdk.ui.camera.FinderOverlayView;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;

/**
 * A view binding class for the barcode scanner view
 */
public final class GalleroSdkBarcodeScannerViewBinding {
    /**
     * Holds the same view as galleroCameraView, because the layout's root is the camera container
     * itself.
     */
    private final GalleroCameraContainerView cameraContainer;
    public final FinderOverlayView finderOverlay;
    public final GalleroCameraContainerView galleroCameraView;

    private GalleroSdkBarcodeScannerViewBinding(GalleroCameraContainerView cameraContainer,
                                                FinderOverlayView finderOverlay,
                                                GalleroCameraContainerView galleroCameraView) {
        this.cameraContainer = cameraContainer;
        this.finderOverlay = finderOverlay;
        this.galleroCameraView = galleroCameraView;
    }

    public View getRoot() {
        return getRootContainer();
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add getRoot() to a view tree
     * itself.
     */
    public static GalleroSdkBarcodeScannerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GalleroSdkBarcodeScannerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred to addView below because inflating with attach set to true would
        // return the parent instead of the layout root. A null parent with attachToParent true
        // fails with NullPointerException at addView.
        View root = inflater.inflate(R.layout.gallero_sdk_barcode_scanner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GalleroSdkBarcodeScannerViewBinding bind(View rootView) {
        int id;
        // The labelled block lets a failed lookup break out to a shared error path that reports
        // the missing view by its resource name.
        missingId:
        {
            id = R.id.finder_overlay;
            FinderOverlayView finderOverlay = rootView.findViewById(id);
            if (finderOverlay == null) {
                break missingId;
            }

            // The root must itself be a GalleroCameraContainerView, or this cast throws
            // ClassCastException.
            GalleroCameraContainerView cameraView = (GalleroCameraContainerView) rootView;
            return new GalleroSdkBarcodeScannerViewBinding(cameraView, finderOverlay, cameraView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }


    public GalleroCameraContainerView getRootContainer() {
        return cameraContainer;
    }
}
