/*
 * Drives the main menu as a user would. Each test launches the app through AppDriver, taps rows or
 * points on the render view, and runs the main looper until the result appears. Touches are
 * consumed by the render thread, and dialogs and activity starts arrive later on the UI thread, so
 * the tests wait rather than assert at once. Results are read from MenuState statics, shared
 * preferences, frame buffer pixels, recorded activity starts and the latest dialog. tearDown stops
 * every render thread the driver started.
 */
package com.zalbevio.cercaleparole;

import static com.zalbevio.cercaleparole.AppDriver.tap;
import static com.zalbevio.cercaleparole.AppDriver.tapMenuRow;
import static com.zalbevio.cercaleparole.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Message;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalbevio.cercaleparole.help.HelpActivity;
import com.zalbevio.cercaleparole.setting.Settings;
import com.zalbevio.cercaleparolefree.R;
import com.zalbevio.universewar.replica.ConversationDialogActivity;
import com.zalbevio.universewar.replica.ConversationDialogActivity$TypewriterTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
  private final AppDriver app = new AppDriver();

  @After
  public void tearDown() {
    app.finish();
  }

  private static String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  /** The dialog that the render thread had built on the UI thread. */
  private static Dialog shownDialog() {
    // The dialog is built later on the UI thread, so getLatestDialog may still be null or not yet
    // showing.
    waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    return ShadowDialog.getLatestDialog();
  }

  private static void assertOpensStorePage(CercaLeParoleActivity launcher, Dialog dialog, String packageName) {
    // The positive button fires an ACTION_VIEW intent for the market URI. Robolectric records that
    // intent instead of opening a store.
    dialog.findViewById(R.id.positiveButton).performClick();
    Intent intent = shadowOf(launcher).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("market://details?id=" + packageName, intent.getDataString());
  }

  private static void assertClosedByChiudi(Dialog dialog) {
    // The negative button must carry this label and must dismiss the dialog.
    assertEquals("Chiudi", text(dialog, R.id.negativeButton));
    dialog.findViewById(R.id.negativeButton).performClick();
    assertFalse(dialog.isShowing());
  }

  @Test
  public void firstRunNoticeIsShownOnceAndItsButtonStoresIt() {
    CercaLeParoleActivity launcher = app.launch();
    // The launcher starts the notice on first run. Starting it through the driver pauses the
    // launcher, as on a device.
    ConversationDialogActivity notice = app.start(ConversationDialogActivity.class,
        AppDriver.started(launcher, ConversationDialogActivity.class));
    // The typewriter view reveals one character a pass, at most one pass each 100 ms.
    ConversationDialogActivity$TypewriterTextView typewriter = notice.findViewById(R.id.webviewD);
    typewriter.setTypewriterText("abc");
    // The two passes come back to back, inside one 100 ms window. So 200 ms is left, matching two
    // of the three characters still hidden.
    typewriter.onDraw(new Canvas());
    typewriter.onDraw(new Canvas());
    assertEquals(200, typewriter.getRemainingTime());
    notice.findViewById(R.id.positiveButton).performClick();
    assertTrue(notice.isFinishing());
    // The one button both finishes the notice and stores that it was shown.
    assertTrue(Settings.isWarningShown(launcher));

    app.finish();
    // A second launch must start no notice, which shows that the flag was stored and not just held
    // in memory.
    CercaLeParoleActivity again = app.launch();
    // Runs queued work so that any start the new launcher posts is recorded before the check.
    ShadowLooper.idleMainLooper();
    assertNull(shadowOf(again).getNextStartedActivity());
  }

  @Test
  public void menuRowsSwitchBetweenMainAndModeRows() {
    CercaLeParoleActivity launcher = app.launch();
    // Row 1 of the main rows switches to the mode rows (state 2). Row 4 of the mode rows switches
    // back (state 1).
    tapMenuRow(launcher, 1);
    waitFor(() -> MenuState.menuState == 2);
    tapMenuRow(launcher, 4);
    waitFor(() -> MenuState.menuState == 1);
    tapMenuRow(launcher, 1);
    waitFor(() -> MenuState.menuState == 2);
    // onKeyDown runs on the test thread, so the state changes before it returns. That is why this
    // assert needs no wait.
    assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertEquals(1, MenuState.menuState);
  }

  @Test
  public void menuActsOnReleaseInsideARowOnly() throws Exception {
    CercaLeParoleActivity launcher = app.launch();
    View view = launcher.getRenderView();
    // The vertical middle of row 1.
    int y = MenuState.playY + MenuState.buttonHeight / 2;
    // The row's left edge itself is outside it.
    tap(view, MenuState.playX, y);
    // One pixel inside the edge does hit the row. The press alone only marks the button as pressed
    // and leaves the main rows showing.
    AppDriver.touch(view, MotionEvent.ACTION_DOWN, MenuState.playX + 1, y);
    MenuState menu = (MenuState) launcher.getScreen();
    waitFor(() -> menu.playPressed);
    assertEquals(1, MenuState.menuState);
    AppDriver.touch(view, MotionEvent.ACTION_UP, MenuState.playX + 1, y);
    // The release inside the row switches to the mode rows and clears the pressed mark.
    waitFor(() -> MenuState.menuState == 2 && !menu.playPressed);
  }

  /**
   * Native graphics mode renders real pixels into the frame buffer, which the colour checks need.
   */
  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void soundToggleSwitchesSoundAndMusicTogetherAndTheIcon() throws Exception {
    CercaLeParoleActivity launcher = app.launch();
    // The offsets 68 and 712 are scaled by the menu's factors, and half the icon's size is added
    // to reach its centre.
    int x = (int) (68 * MenuState.scaleX) + MenuState.soundWidth / 2;
    int y = (int) (712 * MenuState.scaleY) + MenuState.soundHeight / 2;
    // The private MediaPlayer of the shared music, read by reflection so the test can ask whether
    // it plays.
    MediaPlayer player = ReflectionHelpers.getField(AppState.music, "mediaPlayer");
    // Before the first tap the icon must be drawn with red above 150, its state before the tap
    // turns sound on.
    waitFor(() -> Color.red(launcher.getFrameBuffer().getPixel(x, y)) > 150);

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(launcher);
    tap(launcher.getRenderView(), x, y);
    // One tap must set both preference keys and start the music.
    waitFor(() -> preferences.getBoolean("key_suoni", false) && preferences.getBoolean("key_musica", false)
        && player.isPlaying());
    assertTrue(Settings.soundEnabled && Settings.musicEnabled);
    // The redrawn icon must show green above 100 and red below 100.
    waitFor(() -> Color.green(launcher.getFrameBuffer().getPixel(x, y)) > 100
        && Color.red(launcher.getFrameBuffer().getPixel(x, y)) < 100);

    // A second tap must clear both keys and stop the music.
    tap(launcher.getRenderView(), x, y);
    waitFor(() -> !preferences.getBoolean("key_suoni", true) && !preferences.getBoolean("key_musica", true)
        && !player.isPlaying());
    assertFalse(Settings.soundEnabled || Settings.musicEnabled);
  }

  @Test
  public void optionsRowOpensSettingsAndLeavingReloadsThem() {
    CercaLeParoleActivity launcher = app.launch();
    tapMenuRow(launcher, 2);
    // The driver starts the Settings intent the launcher sent, so the preference screen really
    // exists.
    Settings settings = app.start(Settings.class, AppDriver.started(launcher, Settings.class));
    // All six preferences the screen must offer.
    for (String key : new String[] {"key_tempo_gioco", "key_dimensione", "key_dizionario", "key_colori", "key_suoni", "key_musica"})
      assertTrue(key, settings.findPreference(key) != null);
    ((ListPreference) settings.findPreference("key_tempo_gioco")).setValue("5");
    ((ListPreference) settings.findPreference("key_colori")).setValue("4");
    // Leaving resumes the launcher, which reloads the stored settings into the static fields.
    app.leave();
    // The list values "5" and "4" end up in the integer fields.
    assertEquals(5, Settings.gameTime);
    assertEquals(4, Settings.colors);
  }

  @Test
  public void helpRowShowsTheHelpPage() throws Exception {
    CercaLeParoleActivity launcher = app.launch();
    tapMenuRow(launcher, 3);
    HelpActivity help = app.start(HelpActivity.class, AppDriver.started(launcher, HelpActivity.class));
    WebView page = help.findViewById(R.id.wv1);
    // The help page is the bundled readme asset, loaded by its asset URL.
    assertEquals("file:///android_asset/readme.htm", shadowOf(page).getLastLoadedUrl());
    // The asset is read directly as UTF-8 to check its text.
    String html = new String(help.getAssets().open("readme.htm").readAllBytes(), "UTF-8");
    assertTrue(html.contains("Come si gioca"));
  }

  @Test
  public void buyRowShowsTheBuyDialog() {
    CercaLeParoleActivity launcher = app.launch();
    // In the main rows, row 4 brings up the buy dialog. In the mode rows, the same row goes back.
    tapMenuRow(launcher, 4);
    Dialog dialog = shownDialog();
    assertEquals("Versione completa", text(dialog, R.id.title));
    assertEquals(launcher.getString(R.string.versione_completa_corpo), text(dialog, R.id.message));
    assertEquals("Acquista", text(dialog, R.id.positiveButton));
    // Buying opens the page of FULL_VERSION_PACKAGE.
    assertOpensStorePage(launcher, dialog, "com.zalbevio.cercaleparole");
    assertClosedByChiudi(dialog);
  }

  @Test
  public void maxiRowShowsThatMaxiIsInTheFullVersionOnly() {
    CercaLeParoleActivity launcher = app.launch();
    tapMenuRow(launcher, 1);
    waitFor(() -> MenuState.menuState == 2);
    // Row 2 of the mode rows brings up the maxi dialog.
    tapMenuRow(launcher, 2);
    Dialog dialog = shownDialog();
    assertTrue(text(dialog, R.id.message).contains("MAXI"));
    assertOpensStorePage(launcher, dialog, "com.zalbevio.cercaleparole");
    assertClosedByChiudi(dialog);
  }

  @Test
  public void optionsMenuOpensSettingsAndQuits() {
    CercaLeParoleActivity launcher = app.launch();
    shadowOf(launcher).clickMenuItem(R.id.settings);
    // Clicking the item sets the flag before the Settings start is awaited.
    assertTrue(AppState.openingSettings);
    AppDriver.started(launcher, Settings.class);
    // The quit item finishes the launcher.
    shadowOf(launcher).clickMenuItem(R.id.menu_quit);
    assertTrue(launcher.isFinishing());
  }

  @Test
  public void checkFailureMessagesShowTheirDialogs() {
    CercaLeParoleActivity launcher = app.launch();
    Message update = launcher.handler.obtainMessage();
    update.arg1 = 99;
    // A message with arg1 99 makes the handler show the update dialog.
    launcher.handler.sendMessage(update);
    Dialog dialog = shownDialog();
    assertEquals("Aggiornamento applicazione", text(dialog, R.id.title));
    // The update dialog uses the installed package's own name, not the full version's.
    assertOpensStorePage(launcher, dialog, "com.zalbevio.cercaleparolefree");

    Message offline = launcher.handler.obtainMessage();
    offline.arg1 = 98;
    launcher.handler.sendMessage(offline);
    // The update dialog stays the latest one until the second message has been handled.
    waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
    Dialog noInternet = ShadowDialog.getLatestDialog();
    assertEquals("E' necessario abilitare la connessione Internet", text(noInternet, R.id.message));
    noInternet.findViewById(R.id.positiveButton).performClick();
    // The no-internet dialog's only button finishes the launcher.
    assertTrue(launcher.isFinishing());
  }
}
