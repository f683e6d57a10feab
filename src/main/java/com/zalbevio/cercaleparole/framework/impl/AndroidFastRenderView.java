package com.zalbevio.cercaleparole.framework.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalbevio.cercaleparole.framework.Game;

/**
 * The surface the game runs on. Between resume and pause a thread gives the current screen its
 * update and its drawing every frame, then copies the frame buffer onto the surface. The frame
 * buffer takes the view's size, so drawing and touches share the view's coordinates.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
  /** Half the view's width, set when the game over layout splits the screen. */
  public int halfWidth;

  Game game;
  Bitmap frameBuffer;
  Canvas canvas;
  private Thread renderThread;
  private volatile boolean running;

  public AndroidFastRenderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void initialize(Game game, AndroidFileIO fileIO) {
    this.game = game;
    fileIO.renderView = this;
  }

  private synchronized void setFrameBuffer(int width, int height) {
    frameBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
    canvas = new Canvas(frameBuffer);
  }

  public synchronized Bitmap getFrameBuffer() {
    return frameBuffer;
  }

  @Override
  protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    if (width > 0 && height > 0)
      setFrameBuffer(width, height);
  }

  synchronized void drawDrawable(Drawable drawable, int x, int y, int width, int height) {
    // Screens may draw a drawable that was never loaded; it is skipped.
    if (drawable == null)
      return;
    drawable.setBounds(x, y, x + width, y + height);
    drawable.draw(canvas);
  }

  public void resume() {
    running = true;
    renderThread = new Thread(this, "render");
    renderThread.start();
  }

  public void pause() {
    running = false;
    while (renderThread != null) {
      try {
        renderThread.join();
        renderThread = null;
      } catch (InterruptedException e) {
        // retry until the thread has ended
      }
    }
  }

  @Override
  public void run() {
    SurfaceHolder holder = getHolder();
    long startTime = System.nanoTime();
    while (running) {
      // Screens lay themselves out on the frame's size, so no frame runs before the view has one.
      if (getFrameBuffer() == null) {
        sleepFrame();
        startTime = System.nanoTime();
        continue;
      }
      float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
      startTime = System.nanoTime();
      game.getScreen().update(deltaTime);
      synchronized (this) {
        game.getScreen().present();
        // lockCanvas gives null while there is no surface; the frame then stays in the buffer.
        Canvas surfaceCanvas = holder.lockCanvas();
        if (surfaceCanvas != null) {
          surfaceCanvas.drawBitmap(frameBuffer, 0, 0, null);
          holder.unlockCanvasAndPost(surfaceCanvas);
        }
      }
      sleepFrame();
    }
  }

  private static void sleepFrame() {
    try {
      Thread.sleep(16);
    } catch (InterruptedException e) {
      // the next frame just comes sooner
    }
  }
}
