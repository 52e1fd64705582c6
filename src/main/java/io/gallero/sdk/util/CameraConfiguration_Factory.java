/*
 * Dagger factory for CameraConfiguration, which has no dependencies. create() returns one shared
 * factory from InstanceHolder, while get() and newInstance() build a new CameraConfiguration on
 * every call.
 */
package io.gallero.sdk.util;

import dagger.internal.Factory;

public final class CameraConfiguration_Factory implements Factory<CameraConfiguration> {
  @Override
  public CameraConfiguration get() {
    return newInstance();
  }

  public static CameraConfiguration_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraConfiguration newInstance() {
    return new CameraConfiguration();
  }

  public static final class InstanceHolder {
    public static final CameraConfiguration_Factory INSTANCE = new CameraConfiguration_Factory();
  }
}
