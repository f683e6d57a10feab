/*
 * Carries out the menu actions that MenuState reports as a page number (1 or 2) and an action
 * code: 1 to 4 for the four stacked buttons, and 99 for the sound icon. Actions update the shared
 * Settings and AppState values, switch MenuState.menuState between pages, start activities for
 * result, or post dialogs to the UI thread. The button actions play the click sound only when
 * sound is enabled.
 */
package com.zalbevio.cercaleparole;

import android.app.Activity;
import android.content.Intent;

import com.zalbevio.game.BoggleConfig;
import com.zalbevio.cercaleparole.cubiera.CubieraActivity;
import com.zalbevio.cercaleparole.help.HelpActivity;
import com.zalbevio.cercaleparole.setting.Settings;

public final class MenuActions {
  /**
   * menuState is the page that was current when the touch was released. menuState_ is the screen
   * whose pressed flag gets cleared.
   */
  public static void handle(int menuState, int action, MenuState menuState_, Activity activity) {
    if(action == 99) {
      // Sound and music are switched together and saved through Settings before any audio plays.
      final boolean newValue = Settings.soundEnabled ? false : true;
      Settings.soundEnabled = newValue;
      Settings.musicEnabled = newValue;
      AppState.startingActivity = false;

      Settings.setMusicEnabled(activity, Settings.musicEnabled);
      Settings.setSoundEnabled(activity, Settings.soundEnabled);
      
      if(Settings.soundEnabled) {
        AppState.music.play();
      } else {
        // When sound is turned off, the click still plays once, and the music ends up stopped.
        AppState.clickSound.play();
        
        AppState.music.play();
        AppState.music.stop();
      }
    } else if (menuState == 1 && action == 1) {
      menuState_.playPressed = false;
      // Switches to page 2; MenuState.present draws the page-2 images from the next frame on.
      MenuState.menuState = 2;
      
      if(Settings.soundEnabled) {
        AppState.clickSound.play();
      }
    } else if (menuState == 1 && action == 2) {
      menuState_.optionsPressed = false;
      
      Intent intent = new Intent(activity, Settings.class);
      AppState.startingActivity = true;
      activity.startActivityForResult(intent, 0);
      
      if(Settings.soundEnabled) {
        AppState.clickSound.play();
      }
    } else if (menuState == 1 && action == 3) {
      menuState_.helpPressed = false;
      
      Intent intent = new Intent(activity, HelpActivity.class);
      activity.startActivityForResult(intent, 0);
      
      if(Settings.soundEnabled) {
        AppState.clickSound.play();
      }
    } else if (menuState == 1 && action == 4) {
      menuState_.buyPressed = false;
      
      activity.runOnUiThread(new QuitDialogRunnable(activity));
      
      if(Settings.soundEnabled) {
        AppState.clickSound.play();
      }
    } else if (menuState == 2 && action == 1) {
      menuState_.playPressed = false;

      // The dimension setting is overwritten with 4 here, so this action always uses grid size 4,
      // while the levels action below keeps Settings.dimension.
      BoggleConfig.defaultGridSize = Settings.dimension;
      BoggleConfig.defaultGridSize = 4;
      BoggleConfig.gameMinutes = Settings.gameTime;
      // levelsMode is false for a normal game and true for the levels game below; both start
      // CubieraActivity.
      BoggleConfig.levelsMode = false;

      Intent intent = new Intent(activity, CubieraActivity.class);
      AppState.startingActivity = true;
      activity.startActivityForResult(intent, 0);

      if (Settings.soundEnabled) {
        AppState.clickSound.play();
      }
    } else if (menuState == 2 && action == 2) {
      menuState_.optionsPressed = false;
      
      // On page 2 the second button only shows the full-version dialog.
      activity.runOnUiThread(new MaxiDialogRunnable(activity));
      
      if(Settings.soundEnabled) {
        AppState.clickSound.play();
      }
    } else if (menuState == 2 && action == 3) {
      menuState_.helpPressed = false;
      
      BoggleConfig.defaultGridSize = Settings.dimension;
      BoggleConfig.gameMinutes = Settings.gameTime;
      BoggleConfig.levelsMode = true;
      Intent intent = new Intent(activity, CubieraActivity.class);
      AppState.startingActivity = true;
      activity.startActivityForResult(intent, 0);
      
      if(Settings.soundEnabled) {
        AppState.clickSound.play();
      }
    } else if (menuState == 2 && action == 4) {
      menuState_.buyPressed = false;

      // Back to page 1.
      MenuState.menuState = 1;
      
      if(Settings.soundEnabled) {
        AppState.clickSound.play();
      }
    }
  }
}
