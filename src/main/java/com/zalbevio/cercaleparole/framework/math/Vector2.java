/*
 * A mutable 2D point. set returns the same vector, so calls can be chained.
 */
package com.zalbevio.cercaleparole.framework.math;

public final class Vector2 {
  public float x;
  public float y;

  public Vector2 set(float x, float y) {
    this.x = x;
    this.y = y;
    return this;
  }
}
