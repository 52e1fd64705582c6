/*
 * Declares a package-private class with no state and an empty public constructor.
 */
package io.gallero.sdk;

class MlContourDetectorAssets {

    public MlContourDetectorAssets() {}

}
