/*
 * Integer constants for raw resources; the private constructor blocks instantiation.
 */
package com.velrilia.app;

public final class R$raw {
  public static final int asd=0x7f100000;
  public static final int test=0x7f100001;

  private R$raw() {}
}
