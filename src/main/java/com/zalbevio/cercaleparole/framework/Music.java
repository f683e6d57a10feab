package com.zalbevio.cercaleparole.framework;

/**
 * play, start and resume all play from where the music is; after stop they play it again.
 * dispose releases the player for good.
 */
public interface Music {
  public void loop();

  public void play();

  public void start();

  public void resume();

  public void pause();

  public void stop();

  public void dispose();
}
