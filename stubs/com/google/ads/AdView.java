package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad network's banner view, whose SDK is not rebuilt here: a plain view that
 * loads and shows no ad, only the background the game gives it.
 */
public class AdView extends View {
  private AdListener adListener;

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdListener(AdListener adListener) {
    this.adListener = adListener;
  }
}
