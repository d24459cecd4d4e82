/*
 * Holds an integer constant for a plural string resource; cannot be instantiated.
 */
package com.velrilia.app;

public final class R$plurals {
  public static final int mtrl_badge_content_description=0x7f0f0000;

  private R$plurals() {}
}
