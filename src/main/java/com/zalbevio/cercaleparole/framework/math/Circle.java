/*
 * A circle given by a mutable centre point and a radius.
 */
package com.zalbevio.cercaleparole.framework.math;

public final class Circle {
  public final Vector2 center = new Vector2();
  public float radius;

  public Circle(float x, float y, float radius) {
    center.set(x, y);
    this.radius = radius;
  }
}
