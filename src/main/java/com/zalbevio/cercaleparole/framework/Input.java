package com.zalbevio.cercaleparole.framework;

import java.util.List;

/**
 * Loads sound and hands the current screen the input collected since the last call.
 */
public interface Input extends Audio {
  public List getTouchEvents();

  public List getKeyEvents();

  public void reset();
}
