/*
 * Loads music and one-shot sounds by file name.
 */
package com.zalbevio.cercaleparole.framework;

public interface Audio {
  public Music newMusic(String fileName);

  public Sound newSound(String fileName);
}
