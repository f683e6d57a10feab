/*
 * Concrete game activity: it paints the ad banner with the banner drawable, makes ServerCheckState
 * the first screen that GameActivity.onCreate stores, and reports no vibrator by returning null.
 */
package com.zalbevio.cercaleparole;

import android.os.Vibrator;

import com.zalbevio.cercaleparole.framework.Screen;
import com.zalbevio.cercaleparolefree.R;

public class CercaLeParoleActivity extends GameActivity {
  @Override
  public final void setBannerBackground(){
    adView.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.banner));
  }
  
  @Override
  public final Screen createScreen(){
    return new ServerCheckState(this, getApplicationContext());
  }
  
  @Override
  public final Vibrator getVibrator(){
    return null;
  }
}
