package io.gallero.sdk.core.genericdocument;

public final class R {

  private R() {}

}
