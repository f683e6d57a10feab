/*
 * Checks that, for grid sizes 4 and 5, three successive letter loads give three different grids of
 * capital letters. It also checks that each grid has words under the standard dictionary, and that
 * the advanced dictionary finds more words and a higher score than the standard one.
 */
package com.zalbevio.cercaleparole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalbevio.cercaleparole.setting.Settings;
import com.zalbevio.game.BoggleConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class WordLoaderTest {
  private final AppDriver app = new AppDriver();

  @After
  public void tearDown() {
    // Finishes whatever the driver launched, so the next test starts from a clean app.
    app.finish();
  }

  @Test
  public void everyShippedGridHasWordsAndTheAdvancedDictionaryFindsMore() {
    CercaLeParoleActivity launcher = app.launch();
    for (int size = 4; size <= 5; size++) {
      // Sets the static default grid size to match the size passed to loadLetters.
      BoggleConfig.defaultGridSize = size;
      Set<String> grids = new HashSet<>();
      for (int i = 0; i < 3; i++) {
        String letters = WordLoader.loadLetters(size, launcher);
        // A grid has size times size letters: 16 for 4 and 25 for 5.
        assertTrue(letters, letters.matches("[A-Z]{" + size * size + "}"));
        grids.add(letters);
        Settings.dictionary = 0;
        // The call returns the score and refills WordLoader.paroleTrovate. The standard count must
        // be read before the advanced call replaces the list.
        int standardScore = WordLoader.loadWords(letters, null);
        int standardWords = WordLoader.paroleTrovate.size();
        Settings.dictionary = 1;
        int advancedScore = WordLoader.loadWords(letters, null);
        assertTrue(letters, standardWords > 0 && standardScore > 0);
        assertTrue(letters, WordLoader.paroleTrovate.size() > standardWords && advancedScore > standardScore);
      }
      // The rotation hands out every grid of the file in turn.
      assertEquals(3, grids.size());
    }
  }
}
