package com.zalbevio.cercaleparole.framework;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;

/**
 * What a screen reaches of the activity that runs it: drawing, input, sound, files, handlers and
 * the screen switch.
 */
public interface Game {
  public Handler getHandler();

  public Handler getUiHandler();

  public Vibrator getVibrator();

  public void setScreen(Screen screen);

  public Screen getScreen();

  public Screen createScreen();

  public void setBannerBackground();

  public Activity getActivity();

  public View getRenderView();

  public Bitmap getFrameBuffer();

  public FileIO getFileIO();

  public Graphics getGraphics();

  public Graphics getTouchHandler();

  public Audio getAudio();

  public Audio getKeyHandler();

  public Input getInput();
}
