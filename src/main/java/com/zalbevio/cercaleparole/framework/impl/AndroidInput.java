package com.zalbevio.cercaleparole.framework.impl;

import android.app.Activity;

import com.zalbevio.cercaleparole.framework.Input;
import com.zalbevio.cercaleparole.framework.Game;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's input, with the activity's sound loading. Touches come from the touch handler that
 * the game's AndroidGraphics registered; keys go to the activity's onKeyDown, so no key event is
 * collected here.
 */
public final class AndroidInput extends AndroidAudio implements Input {
  final Activity activity;
  final List keyEvents = new ArrayList();

  public AndroidInput(Activity activity) {
    super(activity.getAssets());
    this.activity = activity;
  }

  @Override
  public List getTouchEvents() {
    return ((AndroidGraphics) ((Game) activity).getTouchHandler()).touchHandler.consumeEvents();
  }

  @Override
  public List getKeyEvents() {
    return keyEvents;
  }

  @Override
  public void reset() {
    keyEvents.clear();
  }
}
