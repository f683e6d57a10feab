/*
 * Concrete game activity that gives GameActivity its banner background and its first screen, a
 * SplashScreen. It also hands out the UI handler, the vibrator and itself through the abstract
 * accessors.
 */
package com.zalbevio.cercaleparole.cubiera;

import android.app.Activity;
import android.os.Handler;
import android.os.Vibrator;

import com.zalbevio.cercaleparole.framework.Screen;
import com.zalbevio.cercaleparolefree.R;

/**
 * Word search game activity
 */
public class CubieraActivity extends GameActivity {    
    
    @Override
    public final void setBannerBackground() {
        adView.setBackgroundDrawable(this.getApplicationContext().getResources().getDrawable(R.drawable.banner));        
    }    
    
    @Override
    public final Screen createScreen() {
        // onCreate calls this once, after audio, input and graphics exist; later screen changes go
        // through setScreen.
        return new SplashScreen(this);
    }
    
    @Override
    public final Handler getUiHandler() {
        return uiHandler;
    }
    
    @Override
    public final Vibrator getVibrator() {
        return vibrator;
    }
    
    @Override
    public final Activity getActivity() {
        return this;
    }
}
