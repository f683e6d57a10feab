/*
 * Draws a drawable stretched over a rectangle onto the game's frame.
 */
package com.zalbevio.cercaleparole.framework;

import android.graphics.drawable.Drawable;

public interface Graphics {
  public void drawDrawable(Drawable drawable, int x, int y, int width, int height);
}
