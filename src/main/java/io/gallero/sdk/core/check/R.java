package io.gallero.sdk.core.check;

public final class R {

  private R() {}

}
