/*
 * A preloaded short sound, played again on each call.
 */
package com.zalbevio.cercaleparole.framework;

public interface Sound {
  public void play();
}
