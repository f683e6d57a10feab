package com.zalbevio.cercaleparole.framework;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files in a writable place, and drawing onto the frame the render view shows.
 */
public interface FileIO {
  public InputStream readFile(String fileName) throws IOException;

  public OutputStream writeFile(String fileName) throws IOException;

  public void drawImage(Drawable drawable, int x, int y, int width, int height);

  public void drawText(String text, int x, int y);

  /** fade runs from 0, invisible, to 1, opaque. */
  public void drawText(String text, int x, int y, float fade);

  /** Centres the text in the cell of the given height whose top middle is x, y. */
  public void drawText(String text, int x, int y, int color, int size, int cellHeight);

  public int getWidth();

  public int getHeight();
}
