/*
 * Plays a word-search round directly through WordSearchGame, with no screen. It stages a cell with
 * setTouch, commits it with addToPath and submits the path. It checks the adjacency and reuse
 * rules, removing cells, the score per word, the dash-joined list of found words, and that the
 * round survives Java serialization.
 */
package com.zalbevio.cercaleparole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.zalbevio.game.BoggleConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class WordSearchGameTest {
  private final AppDriver app = new AppDriver();
  private WordSearchGame game;

  @After
  public void tearDown() {
    app.finish();
  }

  /**
   * The cell is first staged with setTouch; only addToPath adds it to the path.
   */
  private void step(int x, int y) {
    game.setTouch(x, y);
    game.addToPath();
  }

  /**
   * Takes cells as x, y pairs, with x the column and y the row. It adds them in order, then
   * submits the word.
   */
  private boolean submit(int... cells) {
    for (int i = 0; i < cells.length; i += 2)
      step(cells[i], cells[i + 1]);
    return game.submitWord();
  }

  @Test
  public void pathAndSubmitRules() {
    CercaLeParoleActivity launcher = app.launch();
    // Presetting the rotating value for 4x4 grids makes the game open the grid drawn below.
    PreferenceManager.getDefaultSharedPreferences(launcher).edit().putInt("LAST4", 2).commit();
    BoggleConfig.defaultGridSize = 4;
    game = new WordSearchGame(launcher, null, false);
    // A S D I
    // O E A O
    // P P C I
    // E A E O
    assertEquals("ASDIOEAOPPCIEAEO", new String(game.letters));

    step(3, 0);
    game.setTouch(1, 0);
    assertFalse(game.isAdjacent());
    game.setTouch(2, 1);
    assertTrue(game.isAdjacent());
    step(2, 0);
    step(1, 1);
    step(2, 1);
    assertEquals("IDEA", game.getWord());
    // D at (2,0) is already in the path, so it counts as used.
    game.setTouch(2, 0);
    assertFalse(game.isNotInPath());
    game.removeLastCell();
    game.removeLastCell();
    assertEquals("ID", game.getWord());
    // After ID, two removals leave I: removing never takes away the first cell.
    game.removeLastCell();
    game.removeLastCell();
    assertEquals("I", game.getWord());
    game.clearPath();

    // A good word clears the path. IDEA has four letters and scores 2.
    assertTrue(submit(3, 0, 2, 0, 1, 1, 2, 1));
    assertEquals("", game.getWord());
    assertEquals(2, game.score);
    // The same word a second time, the two-letter DE, and the path SEA are all refused.
    assertFalse(submit(3, 0, 2, 0, 1, 1, 2, 1));
    assertFalse(submit(2, 0, 1, 1));
    assertFalse(submit(1, 0, 1, 1, 2, 1));
    assertTrue(submit(2, 0, 1, 1, 2, 1));
    // S, E, D, I, A spells SEDIA. The next path A, P, P, E, S, O spells APPESO.
    assertTrue(submit(1, 0, 1, 1, 2, 0, 3, 0, 2, 1));
    assertTrue(submit(1, 3, 1, 2, 0, 2, 1, 1, 1, 0, 0, 1));
    // Score follows length: 3 letters give 1, 4 give 2, 5 give 3 and 6 give 4.
    assertEquals(2 + 1 + 3 + 4, game.score);
    assertEquals(4, game.foundCount);
    assertEquals("IDEA-DEA-SEDIA-APPESO", game.foundWordsText);
  }

  @Test
  public void roundStateSerializes() throws Exception {
    CercaLeParoleActivity launcher = app.launch();
    PreferenceManager.getDefaultSharedPreferences(launcher).edit().putInt("LAST4", 2).commit();
    BoggleConfig.defaultGridSize = 4;
    game = new WordSearchGame(launcher, null, false);
    assertTrue(submit(3, 0, 2, 0, 1, 1, 2, 1));
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // The found words and the score must come back after a round trip through object streams.
    new ObjectOutputStream(bytes).writeObject(game);
    WordSearchGame saved = (WordSearchGame) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    assertEquals("IDEA", saved.foundWordsText);
    assertEquals(2, saved.score);
  }
}
