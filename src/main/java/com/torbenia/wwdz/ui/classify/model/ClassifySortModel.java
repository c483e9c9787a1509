/*
 * Describes one sort option: a display name, an order type code, and an optional drawable resource
 * id.
 */
package com.torbenia.wwdz.ui.classify.model;

import androidx.annotation.DrawableRes;

public class ClassifySortModel {
  private final CharSequence name;
  private final int orderType;
  /**
   * Both constructors assign img, so this -1 initializer is always replaced.
   */
  @DrawableRes
  private int img = -1;

  /**
   * Passes -1 for img when no drawable is given.
   */
  public ClassifySortModel(CharSequence name, int orderType) {
    this(name, orderType, -1);
  }

  public int getImg() {
    return img;
  }

  public CharSequence getName() {
    return name;
  }

  public int getOrderType() {
    return orderType;
  }

  public ClassifySortModel(CharSequence name, int orderType, @DrawableRes int img) {
    this.name = name;
    this.orderType = orderType;
    this.img = img;
  }
}
