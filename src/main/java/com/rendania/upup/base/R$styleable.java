package com.rendania.upup.base;

/**
 * The StateLayout array lists attribute IDs in lookup order. StateLayout_background_color is its
 * index for TypedArray reads.
 */
public final class R$styleable {
  /** Attributes that can be used with a StateLayout.
     <p>Includes the background_color attribute.</p>
   */
  public static int[] StateLayout = {
    2130968672
  };
  /**
    <p>This symbol is the offset where the {@link com.rendania.upup.base.R$attr#background_color}
    attribute's value can be found in the {@link #StateLayout} array.
  */
  public static int StateLayout_background_color = 0;

  private R$styleable() {}
}
