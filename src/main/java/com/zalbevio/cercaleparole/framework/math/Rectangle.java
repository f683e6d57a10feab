package com.zalbevio.cercaleparole.framework.math;

/**
 * A rectangle at the left edge whose top side lies at top.
 */
public final class Rectangle {
  public final Vector2 lowerLeft = new Vector2();
  public float width;
  public float height;

  public Rectangle(float top, float width, float height) {
    lowerLeft.set(0, top);
    this.width = width;
    this.height = height;
  }
}
