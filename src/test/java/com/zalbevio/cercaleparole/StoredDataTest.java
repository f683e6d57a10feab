/*
 * Tests the stored data the game keeps between rounds: the top-five table in memory and in its
 * file, per-grid-size rotating values in the default shared preferences, and word definitions. The
 * definition test launches and finishes the app first, then checks every word of the shipped word
 * lists. Static fields are set directly, and the one the definition lookup relies on is put back
 * in a finally block.
 */
package com.zalbevio.cercaleparole;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalbevio.cercaleparole.framework.impl.AndroidFastRenderView;
import com.zalbevio.cercaleparole.framework.impl.AndroidFileIO;
import com.zalbevio.cercaleparole.setting.Settings;
import com.zalbevio.net.DefinitionLookup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class StoredDataTest {
  @Test
  public void topFiveKeepsTheHighestFirst() {
    // The table is kept sorted from highest to lowest and holds five entries, so a new score
    // pushes the lowest out. Adding 60 drops 10. Adding 50 ties the existing 50, goes in after it
    // and drops 30. Adding 30 then changes nothing, because it is below the lowest entry, 50.
    HighScores.scores = new int[] {100, 80, 50, 30, 10};
    HighScores.addScore(60);
    assertArrayEquals(new int[] {100, 80, 60, 50, 30}, HighScores.scores);
    HighScores.addScore(50);
    HighScores.addScore(30);
    assertArrayEquals(new int[] {100, 80, 60, 50, 50}, HighScores.scores);
  }

  @Test
  public void topFiveFileRoundTripAndABadLine() throws Exception {
    AndroidFileIO files = new AndroidFileIO(RuntimeEnvironment.getApplication().getAssets());
    // The render view is initialised with the same file object before the scores are saved and
    // loaded through it.
    new AndroidFastRenderView(RuntimeEnvironment.getApplication(), null).initialize(null, files);
    HighScores.scores = new int[] {9, 7, 5, 3, 1};
    HighScores.saveScores(files);
    HighScores.scores = new int[5];
    HighScores.loadScores(files);
    assertArrayEquals(new int[] {9, 7, 5, 3, 1}, HighScores.scores);

    try (OutputStream out = files.writeFile(".mrnom")) {
      out.write("\n4\nx\n2\n".getBytes());
    }
    HighScores.loadScores(files);
    assertArrayEquals(new int[] {4, 7, 5, 3, 1}, HighScores.scores);
  }

  @Test
  public void rotatingValueWrapsAndEachGridSizeHasItsOwn() {
    android.content.Context context = RuntimeEnvironment.getApplication();
    // The stored value is kept per grid size, under "LAST" plus the size. Size 4 starts at 1 and
    // size 5 at 3.
    android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putInt("LAST4", 1).putInt("LAST5", 3).commit();
    // Each call adds one to the stored value and wraps it at the given count. For size 4 with
    // count 3: 1 becomes 2, then 3 wraps to 0. Size 5 with count 4: 3 becomes 4, which wraps to 0.
    // Size 4 goes on from its own 0 to 1. Size 6 has no stored value, and with a count of 0 the
    // call gives 0.
    assertEquals(2, Settings.nextRotatingValue(context, 4, 3));
    assertEquals(0, Settings.nextRotatingValue(context, 4, 3));
    assertEquals(0, Settings.nextRotatingValue(context, 5, 4));
    assertEquals(1, Settings.nextRotatingValue(context, 4, 3));
    assertEquals(0, Settings.nextRotatingValue(context, 6, 0));
  }

  @Test
  public void definitionsAreNumberedAndAnUndecryptableEntryGivesNone() throws Exception {
    // The definition lookups and WordLoader.assets below rely on what launching the app sets up.
    AppDriver app = new AppDriver();
    app.launch();
    app.finish();
    String capo = DefinitionLookup.lookupDefinition("CAPO");
    // The word is looked up in upper case but shown in lower case. Each sense starts with the bold
    // word. Senses are separated by two line breaks, and the second one carries the number (1)
    // while the first has none.
    assertTrue(capo, capo.matches("<b><a>capo</a></b>La testa[^<]*<br><br>\\(1\\)<b><a>capo</a></b>Chi comanda[^<]*"));
    assertEquals("", DefinitionLookup.lookupDefinition("cantina"));
    assertEquals("", DefinitionLookup.lookupDefinition("quadro"));
    // Only word-list assets whose names match it, two digits, two more characters and .txt are
    // checked. Every word in them must get a definition that starts with that word in bold, in the
    // same case as in the list.
    for (String file : WordLoader.assets.list("")) {
      if (!file.matches("it\\d\\d..\\.txt"))
        continue;
      try (java.util.Scanner words = new java.util.Scanner(WordLoader.assets.open(file))) {
        while (words.hasNext()) {
          String word = words.next();
          assertTrue(file + " " + word, DefinitionLookup.lookupDefinition(word).startsWith("<b><a>" + word + "</a></b>"));
        }
      }
    }
    String key = AppState.cipherIv;
    // With this field replaced, the lookup gives an empty string instead of a definition. The old
    // value is restored in finally because the field is static and other tests depend on it.
    AppState.cipherIv = "bad";
    try {
      assertEquals("", DefinitionLookup.lookupDefinition("capo"));
    } finally {
      AppState.cipherIv = key;
    }
  }
}
