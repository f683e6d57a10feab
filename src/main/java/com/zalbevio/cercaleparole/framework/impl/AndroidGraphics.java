package com.zalbevio.cercaleparole.framework.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.zalbevio.cercaleparole.framework.Graphics;

/**
 * Draws onto the render view's frame and registers the touch handler that collects its touches,
 * scaled by scaleX and scaleY.
 */
public final class AndroidGraphics implements Graphics {
  final AndroidFastRenderView renderView;
  final TouchHandler touchHandler;

  public AndroidGraphics(Context context, AndroidFastRenderView renderView, float scaleX, float scaleY) {
    this.renderView = renderView;
    // Pointer ids and indexes came with Android 2.0 (API 5).
    if (Build.VERSION.SDK_INT < 5)
      touchHandler = new SingleTouchHandler(renderView, scaleX, scaleY);
    else
      touchHandler = new MultiTouchHandler(renderView, scaleX, scaleY);
  }

  @Override
  public void drawDrawable(Drawable drawable, int x, int y, int width, int height) {
    renderView.drawDrawable(drawable, x, y, width, height);
  }
}
