/*
 * Drives the game activity end to end under Robolectric: through the launcher menu, touch events
 * on the render view, and the activity's UI handler. The helpers preset preferences, open a mode
 * from the menu and wait for the Running state. Words are traced by searching the board for a path
 * and sending down, move and up events at each cell. Tests cover the normal and levels modes, the
 * end-of-game word list and definitions, pause and resume, the top-five file and the handler's
 * messages.
 */
package com.zalbevio.cercaleparole.cubiera;

import static com.zalbevio.cercaleparole.AppDriver.touch;
import static com.zalbevio.cercaleparole.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.zalbevio.cercaleparole.AppDriver;
import com.zalbevio.cercaleparole.CercaLeParoleActivity;
import com.zalbevio.cercaleparole.HighScores;
import com.zalbevio.cercaleparole.MenuState;
import com.zalbevio.cercaleparole.WordLoader;
import com.zalbevio.game.BoggleConfig;
import com.zalbevio.universewar.replica.ConversationDialogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
  private final AppDriver app = new AppDriver();
  private CubieraActivity game;
  private GameScreen screen;

  @After
  public void tearDown() {
    app.finish();
  }

  /** From the launcher's menu: Gioca, then the given mode row; the first 4x4 grid comes next. */
  private void startGame(int modeRow, String dimension) {
    // Presets the 4x4 rotating value and the dimension preference before the launcher starts, so
    // the activity reads them.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putInt("LAST4", 2).putString("key_dimensione", dimension).commit();
    openGame(app.launch(), modeRow);
  }

  private void openGame(CercaLeParoleActivity launcher, int modeRow) {
    // Row 1 of the main menu is Gioca. The mode rows can only be tapped once the menu state is 2.
    AppDriver.tapMenuRow(launcher, 1);
    waitFor(() -> MenuState.menuState == 2);
    AppDriver.tapMenuRow(launcher, modeRow);
    // The activity is started from the intent the launcher fired, and the screen is only read once
    // it is a GameScreen.
    game = app.start(CubieraActivity.class, AppDriver.started(launcher, CubieraActivity.class));
    waitFor(() -> game.getScreen() instanceof GameScreen);
    screen = (GameScreen) game.getScreen();
    // A tap anywhere leaves the ready state and starts the timer.
    AppDriver.tap(game.getRenderView(), 1, 1);
    waitFor(() -> screen.state == GameState.Running);
  }

  /** Traces the word on the board: down on its first letter, drags, up on its last. */
  private void trace(String word) {
    int n = BoggleConfig.defaultGridSize;
    int[] path = new int[word.length()];
    assertTrue(word, find(screen.board.letters, n, word, 0, path));
    View view = game.getRenderView();
    for (int i = 0; i < path.length; i++) {
      int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
      // Aims at the middle of the cell across and at the bottom edge of its row down. For cell 6
      // on a 4x4 board, which is column 2 and row 1, that is x = 2.5 cell widths and y = 2 cell
      // heights.
      float x = path[i] % n * GameScreen.cellWidth + GameScreen.cellWidth / 2;
      float y = path[i] / n * GameScreen.cellHeight + GameScreen.cellHeight;
      touch(view, action, x, y);
      // The up event is sent at the last letter, after its move event.
      if (i == path.length - 1)
        touch(view, MotionEvent.ACTION_UP, x, y);
    }
  }

  /**
   * Depth-first search for a path that spells the word from index on. A cell fits if its letter
   * matches, it is not used earlier in the path, and it lies at most one row and one column from
   * the previous cell. The first letter may be any cell. Failed branches are simply overwritten by
   * the next candidate, and the first complete path is kept.
   */
  private static boolean find(char[] letters, int n, String word, int index, int[] path) {
    for (int cell = 0; cell < n * n; cell++) {
      boolean free = letters[cell] == word.charAt(index);
      for (int i = 0; i < index; i++)
        free &= path[i] != cell;
      if (index > 0)
        free &= Math.abs(cell % n - path[index - 1] % n) <= 1 && Math.abs(cell / n - path[index - 1] / n) <= 1;
      if (free) {
        path[index] = cell;
        if (index == word.length() - 1 || find(letters, n, word, index + 1, path))
          return true;
      }
    }
    return false;
  }

  private void endByTime() {
    // Moving the timer's end to now makes the round time out on its next update.
    screen.board.timer.endMillis = System.currentTimeMillis();
    waitFor(() -> screen.state == GameState.GameOver);
  }

  @Test
  public void normalGameAcceptsTracedWordsAndListsAllWordsAtTheEnd() {
    startGame(1, "5");
    // In normal mode the board stays 4x4 even though the dimension preference is 5.
    assertEquals(4, BoggleConfig.defaultGridSize);
    // The status shows time and points, with the points out of a nonzero total.
    waitFor(() -> game.statusText.getText().toString().matches("Tempo: \\d:\\d\\d   Punti: 0 su [1-9]\\d*"));
    String word = (String) WordLoader.paroleTrovate.get(WordLoader.paroleTrovate.size() - 1);
    trace(word);
    waitFor(() -> screen.board.foundCount == 1);
    assertTrue(screen.board.score > 0);
    assertEquals("Trovate: 1\n" + word, game.foundText.getText().toString());
    int total = screen.board.totalWords;
    assertEquals("Residue: " + (total - 1) + " su " + total, game.residueText.getText().toString());

    endByTime();
    // At game over the list holds every word of the grid, with flag "1" for the traced word and
    // "0" for the others.
    assertEquals(total, IconListAdapter.words.length);
    List<String> words = Arrays.asList(IconListAdapter.words);
    for (int i = 0; i < total; i++)
      assertEquals(words.get(i), words.get(i).equals(word) ? "1" : "0", IconListAdapter.flags[i]);
    assertTrue(game.getListAdapter() instanceof IconListAdapter);
  }

  @Test
  public void definitionOfATappedWordShowsAfterGameOver() {
    startGame(1, "4");
    endByTime();
    int position = Arrays.asList(IconListAdapter.words).indexOf("CASA");
    waitFor(() -> game.getListView().getCount() > position);
    game.getListView().performItemClick(null, position, position);
    // Tapping a word after game over puts its definition in the found-words text and loads it into
    // the web view.
    assertEquals("<b><a>casa</a></b>Edificio in cui si abita; abitazione, dimora.", game.foundText.getText().toString());
    assertTrue(shadowOf(game.webView).getLastLoadDataWithBaseURL().data.contains("Edificio in cui si abita"));
  }

  @Test
  public void levelsGameRevealsLettersAndRisesALevelWhenAllWordsAreFound() {
    for (String dimension : new String[] {"4", "5"}) {
      // Row 3 is the levels mode. It starts with only part of the tiles placed and is run for both
      // dimensions.
      startGame(3, dimension);
      int size = Integer.parseInt(dimension);
      assertEquals(size * size, screen.board.letters.length);
      int placed = screen.board.placedTiles;
      assertTrue(placed > 0 && placed < size * size && screen.board.totalWords > 0);
      // Loops over a copy of the word list, then traces every word of the level.
      for (Object word : WordLoader.paroleTrovate.toArray())
        trace((String) word);
      waitFor(() -> screen.board.level == 2);
      // Going up a level places more tiles and resets the found count.
      assertTrue(screen.board.placedTiles > placed);
      assertEquals(0, screen.board.foundCount);
      waitFor(() -> game.statusText.getText().toString().contains("Livello: 2"));
      // The activity is finished so the next dimension starts fresh.
      app.finish();
    }
  }

  @Test
  public void pausedGameOffersResumeWithTheTimeKeptAndQuit() throws Exception {
    startGame(1, "4");
    View view = game.getRenderView();
    float x = MenuState.playX + MenuState.buttonWidth / 2;
    // Pausing the activity pauses the round. The 300 ms sleep must then be added to the timer's
    // end once play resumes.
    app.top().pause();
    assertEquals(GameState.Paused, screen.state);
    long end = screen.board.timer.endMillis;
    Thread.sleep(300);
    app.top().resume();
    // The resume button is half a button height above playY, and the quit button one and a half
    // button heights below it.
    AppDriver.tap(view, x, MenuState.playY - MenuState.buttonHeight / 2);
    waitFor(() -> screen.state == GameState.Running);
    assertTrue(screen.board.timer.endMillis >= end + 300);

    app.top().pause();
    app.top().resume();
    AppDriver.tap(view, x, MenuState.playY + MenuState.buttonHeight * 3 / 2);
    waitFor(() -> game.isFinishing());
  }

  private static String scoresFile() throws Exception {
    return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), ".mrnom").toPath()));
  }

  @Test
  public void topFiveIsLoadedSavedByTheMenuAndGetsTheGameScore() throws Exception {
    // The top-five file starts with an empty line and then holds one score per line.
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".mrnom");
    Files.write(file.toPath(), "\n50\n40\n0\n0\n0\n".getBytes());
    CercaLeParoleActivity launcher = app.launch();
    assertArrayEquals(new int[] {50, 40, 0, 0, 0}, HighScores.scores);
    // The file is deleted after loading, so its return proves that opening the menu saves it
    // again.
    assertTrue(file.delete());
    openGame(launcher, 1);
    assertEquals("\n50\n40\n0\n0\n0\n", scoresFile());
    trace((String) WordLoader.paroleTrovate.get(0));
    waitFor(() -> screen.board.foundCount == 1);
    endByTime();
    int score = screen.board.score;
    assertTrue(score > 0);
    // The score is expected in third place, below 50 and 40, and the file is rewritten with it
    // once it arrives.
    waitFor(() -> HighScores.scores[2] == score);
    assertEquals("\n50\n40\n" + score + "\n0\n0\n", scoresFile());
  }

  @Test
  public void uiMessagesUpdateTheGameViews() {
    startGame(1, "4");
    // Loading ended with progress 25, which hides the bar.
    assertEquals(View.GONE, game.progressBar.getVisibility());
    assertEquals(0, game.progressBar.getLayoutParams().height);
    assertTrue(TextListAdapter.details[0].startsWith("PL3: ") && TextListAdapter.titles[0].startsWith("PL4: "));
    assertEquals(3, game.getListView().getCount());

    // Message 7 with value 1 removes the background of the found-words list, and value 0 sets it
    // to opaque black. Message 10 starts the conversation dialog activity.
    send(7, 1);
    assertEquals(null, game.foundList.getBackground());
    send(7, 0);
    assertEquals(0xFF000000, ((ColorDrawable) game.foundList.getBackground()).getColor());
    send(10, 0);
    AppDriver.started(game, ConversationDialogActivity.class);
  }

  /**
   * arg1 carries the message code and arg2 its value. Idling the main looper runs the handler
   * before the method returns.
   */
  private void send(int what, int arg2) {
    Message message = game.uiHandler.obtainMessage();
    message.arg1 = what;
    message.arg2 = arg2;
    game.uiHandler.sendMessage(message);
    ShadowLooper.idleMainLooper();
  }
}
