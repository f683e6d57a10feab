/*
 * Main menu screen. The constructor lays out four stacked buttons and a sound icon, scaled from a
 * 640×960 design to the display. update turns touches into pressed highlights, and on release into
 * MenuActions calls. present draws the background, the current page's button images and the sound
 * icon. The static menuState selects page 1 or 2, and both pages share the same four rectangles
 * with different images and actions. pause saves the high scores.
 */
package com.zalbevio.cercaleparole;

import android.os.Handler;
import android.os.Message;
import android.view.Display;

import com.zalbevio.cercaleparole.framework.Game;
import com.zalbevio.cercaleparole.framework.Graphics;
import com.zalbevio.cercaleparole.framework.Screen;
import com.zalbevio.cercaleparole.framework.TouchEvent;
import com.zalbevio.cercaleparole.setting.Settings;

import java.util.List;

public final class MenuState extends Screen {
  /**
   * Read from Settings at construction. When it is false, the first update sends one handler
   * message with arg1 10 and then sets it true.
   */
  private boolean warningShown;

  /**
   * Current page, 1 or 2. It is static so that MenuActions can switch it.
   */
  public static int menuState;

  public MenuState(Game game) {
    super(game);     
    
    final Display display = game.getActivity().getWindowManager().getDefaultDisplay();    
    final int screenWidth = display.getWidth();  
    final int screenHeight = display.getHeight();  
    // Scale factors from the 640×960 design. For example, a 480×800 display gives scaleX 0.75 and
    // scaleY about 0.833.
    scaleX = (float)screenWidth / 640;
    scaleY = (float)screenHeight / 960;
    
    // Buttons are inset by 132 design pixels on each side. On a 480-wide display that inset is 99
    // px, which leaves a button width of 282.
    final float sideMargin = (66 * scaleX * 2);
    final float topMargin = (280 * scaleY);
    
    playX = (int)sideMargin; playY = (int)topMargin; 
    optionsX = playX;
    helpX = playX;
    buyX = playX;
    levelsX = playX;
    
    buttonWidth = (int)(screenWidth - (sideMargin * 2));
    // Height keeps a 75:314 ratio, and each button sits one height plus a 12% gap below the
    // previous one. With width 282 that gives height 67 and gap 8, so optionsY is playY + 75.
    buttonHeight = (int)(buttonWidth * 75 / 314.0f);
    final int gap = (int)(buttonHeight * 0.12f);
    optionsY = playY + buttonHeight + gap;
    helpY = optionsY + buttonHeight + gap;
    buyY = helpY + buttonHeight + gap;
    levelsY = buyY + buttonHeight + gap;
    
    // The sound icon is 64×64 design pixels at (68, 712), scaled by the same factors.
    soundX = (int)(68 * scaleX);
    soundY = (int)(712 * scaleY);
    soundWidth = (int)(64 * scaleX);
    soundHeight = (int)(64 * scaleY);
    
    menuState = 1;

    warningShown = Settings.isWarningShown(game.getActivity());
  }
  
  /**
   * Set on press to pick the highlighted image in present; every release clears them all.
   */
  public boolean playPressed = false;
  public boolean optionsPressed = false;
  public boolean helpPressed = false;
  public boolean buyPressed = false;
  public boolean levelsPressed = false;
  
  public static int playX;
  public int optionsX;
  public int helpX;
  public int buyX;
  public int levelsX;
  
  public static int playY;
  public int optionsY;
  public int helpY;
  public int buyY;
  public int levelsY;
  
  public static int buttonWidth;
  public static int buttonHeight;
  private int soundX;
  private int soundY;
  public static int soundWidth;
  public static int soundHeight;

  public static float scaleX;
  public static float scaleY;
  
  /**
   * Bounds are strict, so touches on the left or top edge and on the last column or row count as
   * outside. For example, x 10 and width 100 accept only 11 to 108.
   */
  private static boolean isInside(TouchEvent event, int x, int y, int width, int height) {
    if(event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1) {
      return true;
    } else {
      return false;
    }
  }
  
  @Override
  public void update(float deltaTime) {
    game.getGraphics();

    // Runs only on the first frame of a screen whose warning was not yet shown.
    if(!warningShown) {
      warningShown = true;
      
      Handler handler = game.getHandler();
      Message message = handler.obtainMessage();
      message.arg1 = 10;
      handler.sendMessage(message);
    }

    List listTouch = game.getInput().getTouchEvents();
    game.getInput().getKeyEvents();
    
    int size = listTouch.size();
    for(int i = 0; i < size; i++) {
      TouchEvent event = (TouchEvent)listTouch.get(i);
      // On release, all highlights are cleared first. A release inside a button triggers its
      // action even if the press began elsewhere.
      if(event.type == 1) {
        // release
        playPressed = false;
        optionsPressed = false;
        helpPressed = false;
        buyPressed = false;
        levelsPressed = false;
        
        if(isInside(event, soundX, soundY, soundWidth, soundHeight)) {
          MenuActions.handle(menuState, 99, this, game.getActivity());
        } else {
          // Codes 1 to 4 follow the button's position from top to bottom, whatever the page. The
          // rectangles do not overlap, so the order of the tests does not matter.
          if(isInside(event, playX, playY, buttonWidth, buttonHeight)) {
            MenuActions.handle(menuState, 1, this, game.getActivity());
          } else if (isInside(event, buyX, buyY, buttonWidth, buttonHeight)) {
            MenuActions.handle(menuState, 4, this, game.getActivity());
          } else if (isInside(event, helpX, helpY, buttonWidth, buttonHeight)) {
            MenuActions.handle(menuState, 3, this, game.getActivity());
          } else if (isInside(event, optionsX, optionsY, buttonWidth, buttonHeight)) {
            MenuActions.handle(menuState, 2, this, game.getActivity());
          } else if (isInside(event, levelsX, levelsY, buttonWidth, buttonHeight)) {
            
          }
        }
      } else if(event.type == 0) {
        // press
        if(playPressed || optionsPressed || helpPressed || buyPressed || levelsPressed) {
          // break leaves the loop, so every later event in this batch, releases included, is
          // dropped for this frame.
          break;
        } else {
          if(isInside(event, playX, playY, buttonWidth, buttonHeight)) {
            playPressed = true;
          } else if (isInside(event, optionsX, optionsY, buttonWidth, buttonHeight)) {
            optionsPressed = true;
          } else if (isInside(event, helpX, helpY, buttonWidth, buttonHeight)) {
            helpPressed = true;
          } else if (isInside(event, buyX, buyY, buttonWidth, buttonHeight)) {
            buyPressed = true;
          } else if (menuState == 2) {
            if(isInside(event, levelsX, levelsY, buttonWidth, buttonHeight)) {
            }
          }
        }
      }
    }
  }

  @Override
  public void present() {
    Graphics graphics = game.getGraphics();
    
    graphics.drawDrawable(AppState.background, 0, 0, game.getFrameBuffer().getWidth(), game.getFrameBuffer().getHeight());
    
    // Each slot picks its image from menuState and its pressed flag. Page 1 uses the play,
    // options, help and buy images, and page 2 the normal, maxi, levels and back images.
    if(playPressed) {
      if(menuState == 1) {
        graphics.drawDrawable(AppState.playButtonSelected, playX, playY, buttonWidth, buttonHeight);
      } else {
        graphics.drawDrawable(AppState.normalButtonSelected, playX, playY, buttonWidth, buttonHeight);
      }
    } else {
      if(menuState == 1) {
        graphics.drawDrawable(AppState.playButton, playX, playY, buttonWidth, buttonHeight);
      } else {
        graphics.drawDrawable(AppState.normalButton, playX, playY, buttonWidth, buttonHeight);
      }
    }

    if(optionsPressed) {
      if(menuState == 1) {
        graphics.drawDrawable(AppState.optionsButtonSelected, optionsX, optionsY, buttonWidth, buttonHeight);
      } else {
        graphics.drawDrawable(AppState.maxiButtonSelected, optionsX, optionsY, buttonWidth, buttonHeight);
      }
    } else {
      if(menuState == 1) {
        graphics.drawDrawable(AppState.optionsButton, optionsX, optionsY, buttonWidth, buttonHeight);
      } else {
        graphics.drawDrawable(AppState.maxiButton, optionsX, optionsY, buttonWidth, buttonHeight);
      }
    }

    if(helpPressed) {
      if(menuState == 1) {
        graphics.drawDrawable(AppState.helpButtonSelected, helpX, helpY, buttonWidth, buttonHeight);
      } else {
        graphics.drawDrawable(AppState.levelsButtonSelected, helpX, helpY, buttonWidth, buttonHeight);
      }
    } else {
      if(menuState == 1) {
        graphics.drawDrawable(AppState.helpButton, helpX, helpY, buttonWidth, buttonHeight);
      } else {
        graphics.drawDrawable(AppState.levelsButton, helpX, helpY, buttonWidth, buttonHeight);
      }
    }

    if(buyPressed) {
      if(menuState == 1) {
        graphics.drawDrawable(AppState.buyButtonSelected, buyX, buyY, buttonWidth, buttonHeight);
      } else {
        graphics.drawDrawable(AppState.backButtonSelected, buyX, buyY, buttonWidth, buttonHeight);
      }
    } else {
      if(menuState == 1) {
        graphics.drawDrawable(AppState.buyButton, buyX, buyY, buttonWidth, buttonHeight);
      } else {
        graphics.drawDrawable(AppState.backButton, buyX, buyY, buttonWidth, buttonHeight);
      }
    }

    if(Settings.soundEnabled) {
      graphics.drawDrawable(AppState.soundOn, soundX, soundY, soundWidth, soundHeight);
    } else {
      graphics.drawDrawable(AppState.soundOff, soundX, soundY, soundWidth, soundHeight);
    }
  }

  @Override
  public void pause() {
    // The table saved here is the one ServerCheckState filled with loadScores.
    HighScores.saveScores(game.getFileIO());
  }

  @Override
  public void resume() {
  }
}
