package com.zalbevio.cercaleparole.framework;

/**
 * One state of a game. The render view calls update and then present on the current screen every
 * frame; present draws through draw unless a screen overrides it.
 */
public abstract class Screen {
  protected final Game game;

  public Screen(Game game) {
    this.game = game;
  }

  public abstract void update(float deltaTime);

  public void present() {
    draw();
  }

  public void draw() {
  }

  public abstract void pause();

  public abstract void resume();
}
