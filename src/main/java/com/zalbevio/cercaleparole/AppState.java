/*
 * Process-wide static state with no behaviour of its own: audio handles, the two cipher strings,
 * flags about activity changes, and the drawables for menus, buttons and tile themes. Because the
 * fields are static, they outlive any one activity. Each stays null until the code that loads it
 * has run. Drawing a drawable that is still null does no harm, because the render view skips it.
 */
package com.zalbevio.cercaleparole;

import android.graphics.drawable.Drawable;

import com.zalbevio.cercaleparole.framework.Music;
import com.zalbevio.cercaleparole.framework.Sound;

/**
 * State shared by the activities and screens. ServerCheckState loads the drawables, the click
 * sound and the cipher values; GameActivity creates the music.
 */
public final class AppState {
  /**
   * After launch, the tests require this to be non-null, and they reach its MediaPlayer by
   * reflection to see whether it plays.
   */
  public static Music music;
  public static Sound clickSound;

  /** IV and key of the encrypted assets, in the order AesDecryptor takes them. */
  public static String cipherKey;
  /**
   * After launch, both cipher strings must be exactly 16 characters long.
   */
  public static String cipherIv;

  /**
   * Set to true when the options menu item for the settings is clicked.
   */
  public static boolean openingSettings;
  public static boolean startingActivity;
  public static boolean exiting;
  public static boolean backPressed;

  public static Drawable background;
  public static Drawable background2;
  public static Drawable playButton;
  public static Drawable playButtonSelected;
  public static Drawable buyButton;
  public static Drawable buyButtonSelected;
  public static Drawable helpButton;
  public static Drawable helpButtonSelected;
  public static Drawable optionsButton;
  public static Drawable optionsButtonSelected;
  public static Drawable normalButton;
  public static Drawable normalButtonSelected;
  public static Drawable maxiButton;
  public static Drawable maxiButtonSelected;
  public static Drawable levelsButton;
  public static Drawable levelsButtonSelected;
  public static Drawable backButton;
  public static Drawable backButtonSelected;
  public static Drawable soundOn;
  public static Drawable soundOff;

  /**
   * Five themes, each with a normal tile and a selected tile.
   */
  public static Drawable tileTheme1;
  public static Drawable selectedTileTheme1;
  public static Drawable tileTheme2;
  public static Drawable selectedTileTheme2;
  public static Drawable tileTheme3;
  public static Drawable selectedTileTheme3;
  public static Drawable tileTheme4;
  public static Drawable selectedTileTheme4;
  public static Drawable tileTheme5;
  public static Drawable selectedTileTheme5;
  public static Drawable loadingImage;
  public static Drawable readyImage;
  public static Drawable resumeButton;
  public static Drawable quitButton;
}
