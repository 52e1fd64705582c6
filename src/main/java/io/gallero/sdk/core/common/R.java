package io.gallero.sdk.core.common;

public final class R {

  private R() {}

}
