package com.zalbevio.cercaleparole.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.zalbevio.cercaleparole.framework.FileIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files live in the app's own files folder, reached through the context of the render view that
 * was initialized with this object, not in the assets the activities hand in; drawing goes to that
 * view's frame buffer.
 */
public final class AndroidFileIO implements FileIO {
  static final float TEXT_SIZE = 24;

  AndroidFastRenderView renderView;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public AndroidFileIO(AssetManager assets) {
  }

  @Override
  public InputStream readFile(String fileName) throws IOException {
    return new FileInputStream(new File(renderView.getContext().getFilesDir(), fileName));
  }

  @Override
  public OutputStream writeFile(String fileName) throws IOException {
    return new FileOutputStream(new File(renderView.getContext().getFilesDir(), fileName));
  }

  @Override
  public void drawImage(Drawable drawable, int x, int y, int width, int height) {
    renderView.drawDrawable(drawable, x, y, width, height);
  }

  @Override
  public void drawText(String text, int x, int y) {
    drawText(text, x, y, 1f);
  }

  @Override
  public void drawText(String text, int x, int y, float fade) {
    paint.setTextAlign(Paint.Align.LEFT);
    paint.setTextSize(TEXT_SIZE);
    paint.setColor(Color.WHITE);
    paint.setAlpha((int) (255 * fade));
    paintText(text, x, y);
  }

  @Override
  public void drawText(String text, int x, int y, int color, int size, int cellHeight) {
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(size);
    paint.setColor(color);
    // The baseline that puts the middle of the letters at the middle of the cell.
    Paint.FontMetrics metrics = paint.getFontMetrics();
    paintText(text, x, y + cellHeight / 2 - (metrics.ascent + metrics.descent) / 2);
  }

  private void paintText(String text, float x, float y) {
    synchronized (renderView) {
      renderView.canvas.drawText(text, x, y, paint);
    }
  }

  @Override
  public int getWidth() {
    return renderView.getFrameBuffer().getWidth();
  }

  @Override
  public int getHeight() {
    return renderView.getFrameBuffer().getHeight();
  }
}
