package com.zalbevio.cercaleparole.framework;

/**
 * type is 0 for down, 1 for up and 2 for dragged; x and y are in frame coordinates.
 */
public class TouchEvent {
  public int type;
  public int pointer;
  public int x;
  public int y;
}
