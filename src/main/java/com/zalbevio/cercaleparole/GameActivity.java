/*
 * Base activity hosting the game. onCreate lays out the ad banner and render surface, builds the
 * file, audio, input and graphics objects around that surface, takes the first screen from
 * createScreen and starts the looping music. The lifecycle methods forward pause and resume to the
 * wake lock, render view, current screen and music, while the Game getters hand the same objects
 * to screens. setScreen swaps the active screen, and MessageHandler turns posted messages into
 * dialogs or activities. Subclasses supply the banner background, first screen and vibrator.
 */
package com.zalbevio.cercaleparole;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.google.ads.AdView;
import com.google.ads.AdListener;
import com.zalbevio.cercaleparole.framework.Audio;
import com.zalbevio.cercaleparole.framework.Input;
import com.zalbevio.cercaleparole.framework.FileIO;
import com.zalbevio.cercaleparole.framework.Game;
import com.zalbevio.cercaleparole.framework.Graphics;
import com.zalbevio.cercaleparole.framework.Screen;
import com.zalbevio.cercaleparole.framework.impl.AndroidAudio;
import com.zalbevio.cercaleparole.framework.impl.AndroidFastRenderView;
import com.zalbevio.cercaleparole.framework.impl.AndroidFileIO;
import com.zalbevio.cercaleparole.framework.impl.AndroidGraphics;
import com.zalbevio.cercaleparole.framework.impl.AndroidInput;
import com.zalbevio.cercaleparole.setting.Settings;
import com.zalbevio.cercaleparolefree.R;

abstract public class GameActivity extends Activity implements AdListener, Game {
  AndroidFastRenderView renderView;
  protected AdView adView;
  Audio audio;
  Input input;
  WakeLock wakeLock;
  Screen screen;
  Graphics graphics;
  AndroidFileIO assetFileIO;
  private Activity activity;
  
  @Override
  public final Handler getHandler(){
    return handler;
  }
  
  /**
   * Created during field initialization, so it binds to the looper of the thread constructing the
   * activity, the main thread. getHandler and getUiHandler both return it.
   */
  public final Handler handler = new MessageHandler(this);
  
  @Override
  public Vibrator getVibrator(){
    return null;
  }
  
  /**
   * Order matters: the outgoing screen is paused before the new one resumes and gets one update
   * with a zero delta. Only then does it become current, so getScreen still returns the old screen
   * during those calls. A null screen is rejected before anything is paused.
   */
  @Override
  public final void setScreen(Screen screen){
    if(screen == null)
      throw new IllegalArgumentException("Screen must not be null");
      
    this.screen.pause();
    screen.resume();
    screen.update(0);
    this.screen = screen;
  }
  
  @Override
  public final Graphics getGraphics(){
    return graphics;
  }
  
  @Override
  public final Handler getUiHandler(){
    return handler;
  }
  
  @Override
  public final Input getInput(){
    return input;
  }
  
  @Override
  public final Bitmap getFrameBuffer(){
    return renderView.getFrameBuffer();
  }
  
  @Override
  public final Graphics getTouchHandler(){
    return graphics;
  }
  
  @Override
  public final Audio getKeyHandler(){
    return audio;
  }
  
  @Override
  public final FileIO getFileIO(){
    return assetFileIO;
  }
  
  @Override
  public final Input getAudio(){
    return input;
  }
  
  @Override
  public final Activity getActivity(){
    return this;
  }
  
  @Override
  public final Screen getScreen(){
    return screen;
  }
  
  @Override
  public final View getRenderView(){
    return renderView;
  }
  
  @Override
  public Screen createScreen(){
    return null;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature has to run before setContentView; Android throws otherwise.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
    LayoutParams.FLAG_FULLSCREEN);
    // The frame buffer size equals the display size, so scaleX and scaleY are 1: on a 720x1280
    // display, 720/720 and 1280/1280 both give 1.0.
    int frameBufferWidth = getWindowManager().getDefaultDisplay().getWidth();
    int frameBufferHeight = getWindowManager().getDefaultDisplay().getHeight();
    float scaleX = (float) frameBufferWidth
    / getWindowManager().getDefaultDisplay().getWidth();
    float scaleY = (float) frameBufferHeight
    / getWindowManager().getDefaultDisplay().getHeight();
    setContentView(R.layout.main0);
    adView = (AdView)findViewById(R.id.adView0);
    setBannerBackground();
    adView.setAdListener(this);
    
    renderView = (AndroidFastRenderView)findViewById(R.id.surfaceviewmain0);
    // assetFileIO must exist before renderView.initialize receives it. renderView must be found before
    // AndroidGraphics wraps it.
    assetFileIO = new AndroidFileIO(getAssets());
    
    renderView.initialize(this, assetFileIO);
    audio = new AndroidAudio(getAssets());
    input = new AndroidInput(this);
    graphics = new AndroidGraphics(this, renderView, scaleX, scaleY);
    // createScreen is the subclass hook; this base version returns null.
    screen = createScreen();
    PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    // The wake lock is only created here; onResume acquires it and onPause releases it.
    wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "GLGame");
    
    this.activity = this;
    
    // WordLoader keeps the asset manager in a static field, which is reassigned on every onCreate.
    WordLoader.assets = this.getAssets();
    
    // Preferences load before the music starts, so Settings.musicEnabled is current when onResume
    // first runs.
    Settings.loadPreferences(this);
    
    // The music is created looping here, releasing the one an earlier launch created. onResume
    // and onPause then play and pause it only while Settings.musicEnabled is true.
    if (AppState.music != null)
      AppState.music.dispose();
    AppState.music = this.input.newMusic("sawyer.mp3");
    AppState.music.loop();
  }
  
  /** Create the menu options */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu, menu);
    return true;
  }
  
  @Override
  protected void onDestroy(){
    super.onDestroy();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // While MenuState.menuState is 2, any key press sets it back to 1 and is consumed, so back
    // does not leave the activity. Other states use the default key handling.
    if(MenuState.menuState == 2){
      MenuState.menuState = 1;
      return true;
    } else
      return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
      case R.id.settings:
          // openingSettings is set before the Settings activity starts and cleared in onResume
          // once music plays again.
          AppState.openingSettings = true;
          startActivity(new Intent(this, Settings.class));
          return true;
      case R.id.menu_quit:
          // Quit finishes the activity but still returns false, letting normal menu processing
          // continue.
          finish();
          return false;
      default:
          return false;
      }
  }
  
  @Override
  public void onPause() {
    super.onPause();
    // Mirrors onResume: rendering stops before the screen pauses, just as the screen resumes
    // before rendering restarts.
    wakeLock.release();
    renderView.pause();
    screen.pause();
    
    // AppState.music is created in onCreate, so it exists by the time onPause runs.
    if(Settings.musicEnabled)
          AppState.music.pause();
  }
  
  @Override
  public void onResume() {
    super.onResume();
    
    wakeLock.acquire();
    screen.resume();
    renderView.resume();
    
    // openingSettings is reset only in this branch, so it stays true while music is disabled.
    if(AppState.music != null && Settings.musicEnabled){
            AppState.openingSettings = false;
            AppState.music.play();
          }
  }
  
  @Override
  protected void onStop(){
    super.onStop();
  }
}
