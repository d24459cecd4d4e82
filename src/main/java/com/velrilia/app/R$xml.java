/*
 * Integer constants naming XML resources, one per entry, with values running consecutively; the
 * class holds only these constants.
 */
package com.velrilia.app;

public final class R$xml {
  public static final int backup_descriptor=0x7f140000;
  public static final int file_ease_paths=0x7f140001;
  public static final int file_path=0x7f140002;
  public static final int filepaths=0x7f140003;
  public static final int jpush_file_paths=0x7f140004;
  public static final int jz_network_security_config=0x7f140005;
  /**
   * The four badge entries share a prefix and differ only by gravity suffix.
   */
  public static final int standalone_badge=0x7f140006;
  public static final int standalone_badge_gravity_bottom_end=0x7f140007;
  public static final int standalone_badge_gravity_bottom_start=0x7f140008;
  public static final int standalone_badge_gravity_top_start=0x7f140009;

  /**
   * The private constructor stops outside code from instantiating this holder.
   */
  private R$xml() {}
}
