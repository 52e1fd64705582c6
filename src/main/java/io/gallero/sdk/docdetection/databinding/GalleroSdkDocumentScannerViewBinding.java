/*
 * Binds the document scanner layout to typed fields; its root is a GalleroCameraContainerView that
 * holds a PolygonView. Both inflate overloads inflate the layout without attaching it and then
 * pass it to bind. bind finds the polygon view by id and exposes the root itself as both rootView
 * and galleroCameraView.
 */
package io.gallero.sdk.docdetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.gallero.sdk.docdetection.R;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;

public final class GalleroSdkDocumentScannerViewBinding {
  @NonNull
  private final GalleroCameraContainerView rootView;

  @NonNull
  public final PolygonView polygonView;

  @NonNull
  public final GalleroCameraContainerView galleroCameraView;

  private GalleroSdkDocumentScannerViewBinding(@NonNull GalleroCameraContainerView rootView,
      @NonNull PolygonView polygonView, @NonNull GalleroCameraContainerView galleroCameraView) {
    this.rootView = rootView;
    this.polygonView = polygonView;
    this.galleroCameraView = galleroCameraView;
  }

  @NonNull
  public GalleroCameraContainerView getRootView() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkDocumentScannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkDocumentScannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the root is added to parent
    // afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.gallero_sdk_document_scanner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkDocumentScannerViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits early when the polygon view is absent, leaving id set to that
    // view's id so the error names its resource.
    missingId: {
      id = R.id.polygonView;
      PolygonView polygonView = rootView.findViewById(id);
      if (polygonView == null) {
        break missingId;
      }

      // The root view itself is cast and used as the camera container, so bind needs a
      // GalleroCameraContainerView root.
      GalleroCameraContainerView galleroCameraContainerViewView = (GalleroCameraContainerView) rootView;

      return new GalleroSdkDocumentScannerViewBinding((GalleroCameraContainerView) rootView, polygonView,
          galleroCameraContainerViewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
