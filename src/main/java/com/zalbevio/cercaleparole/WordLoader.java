/*
 * Builds the word list for a grid and picks encrypted letter sets from assets. loadWords first
 * finds which letter pairs the grid contains and records the letters missing from it. For each
 * found pair, it loads that pair's dictionary files and collects the grid's words into
 * paroleTrovate, summing their scores and reporting progress. loadLetters decrypts every line of
 * g4.bin or g5.bin with the key and IV from AppState, then returns one line chosen by a rotating
 * index from Settings. All state is shared through static fields, and the dictionary is replaced
 * for each file set.
 */
package com.zalbevio.cercaleparole;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import com.zalbevio.crypto.AesDecryptor;
import com.zalbevio.dictionary.Dictionary;
import com.zalbevio.cercaleparole.cubiera.MessageHelper;
import com.zalbevio.cercaleparole.setting.Settings;
import com.zalbevio.game.BoggleConfig;
import com.zalbevio.solver.LetterPairs;
import com.zalbevio.solver.WordFinder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class WordLoader {
  /**
   * Chooses the pair-by-pair path. When it is false, loadWords reads only newfacili.txt and adds
   * to the existing paroleTrovate.
   */
  private static boolean initial = true;
  /**
   * Lowercase letters missing from the grid; only the first rimasti entries are valid, and 30
   * slots are enough for 26 letters.
   */
  public static char[] letteriRimanenti = new char[30];
  public static int rimasti = 0;
  
  public static ArrayList coppieTrovate;
  public static ArrayList coppieMancanti;
  public static ArrayList paroleTrovate;
  public static Dictionary dictionary = null;
  public static AssetManager assets;
  
  /**
   * The missing-letter test compares cubes with uppercase A to Z. Returns the sum of the
   * WordFinder scores; a null handler means no progress messages are sent.
   */
  public static int loadWords(String cubes, Handler handler) {
    int score = 0;
    int counter = 0;
    
    if(initial) {
      dictionary = new Dictionary();
      // Before the first WordFinder run, the dictionary holds only the letter pairs.
      final LetterPairs coppieLettere = new LetterPairs((byte) 0);
      for(int i = 0; i < coppieLettere.letterPairs.length; i++) {
        dictionary.add(coppieLettere.letterPairs[i]);
      }
      
      // test coppie lettere
      WordFinder wf = new WordFinder(BoggleConfig.defaultGridSize, cubes, 2);
      ArrayList parole = new ArrayList();
      wf.findWords(parole);
      coppieTrovate = new ArrayList();
      coppieMancanti = new ArrayList();
      
      for(int i = 0; i < coppieLettere.letterPairs.length; i++) {
        if(parole.contains(coppieLettere.letterPairs[i])) {
          coppieTrovate.add(coppieLettere.letterPairs[i]);
        } else {
          coppieMancanti.add(coppieLettere.letterPairs[i]);
        }
      }
      
      rimasti = 0;
      for(int i = 'A'; i < 'A' + 26; i++) {
        final char c = (char)i;
        // Letters are stored in alphabetical order; for example, a grid missing only J, Q and X
        // gives 'j','q','x' and rimasti 3.
        if(!cubes.contains("" + c)) {
          letteriRimanenti[rimasti] = ("" + c).toLowerCase(Locale.ROOT).toCharArray()[0];
          rimasti++;
        }
      }
      
      paroleTrovate = new ArrayList();
      final int trovate = coppieTrovate.size();
      // Each found pair swaps in its own dictionary files before a new WordFinder adds to
      // paroleTrovate.
      for(Iterator iter = coppieTrovate.iterator(); iter.hasNext(); ) {
        loadDictionaryFiles(("" + iter.next() + ".txt").toLowerCase(Locale.ROOT));
        wf = new WordFinder(BoggleConfig.defaultGridSize, cubes, 3);
        wf.findWords(paroleTrovate);
        score += wf.score;
        counter++;
        if(handler != null) {
          // Progress climbs to 25 across the pairs. For example, 8 found pairs send 3, 6, 9 and so
          // on up to 25 after truncation; with no pairs, the loop never divides.
          final float progress = 1.0f * counter / trovate * 25.0f;
          MessageHelper.sendProgress(handler, (int)progress);
        }
      }
    } else {
      loadDictionaryFiles("newfacili.txt");
      final WordFinder wf = new WordFinder(BoggleConfig.defaultGridSize, cubes, 3);
      wf.findWords(paroleTrovate);
      score += wf.score;
      
      if(handler != null) {
        MessageHelper.sendProgress(handler, 25);
      }
    }

    return score;
  }
  
  /**
   * Grid size 4 reads g4.bin and any other size reads g5.bin. Each line is decrypted and trimmed,
   * and the result is the entry at the index Settings.nextRotatingValue returns for this size and
   * list length.
   */
  public static String loadLetters(int gridSize, Context context) {
    final ArrayList words = new ArrayList();
    
    // Needs AppState.cipherKey and cipherIv, which ServerCheckState sets, and the static assets
    // field.
    final AesDecryptor aesDecryptor = new AesDecryptor(AppState.cipherKey, AppState.cipherIv);
    InputStream inputStream = null;
    try {
      if(gridSize == 4) {
        inputStream = assets.open("g4.bin");
      } else {
        inputStream = assets.open("g5.bin");
      }
    } catch (IOException exception) {
      
    }
    if(inputStream != null) {
      final InputStreamReader fr = new InputStreamReader(inputStream);
      final BufferedReader br = new BufferedReader(fr);

      String nextToken = null;
      try {
        while ((nextToken = br.readLine()) != null) {
          words.add(new String(aesDecryptor.decrypt(nextToken)).trim());
        }
        br.close();
        inputStream.close();
      } catch (IOException e) {
      } catch (Exception e) {
      }
    }
    
    return (String) words.get(Settings.nextRotatingValue(context, gridSize, words.size()));
  }
  
  /**
   * Each call starts a fresh dictionary. With Settings.dictionary set to 1, the "1" file loads
   * before the "0" file; for example, grid 4 and "ab.txt" read it41ab.txt and then it40ab.txt.
   */
  private static void loadDictionaryFiles(final String fileName) {
    dictionary = new Dictionary();
    if (Settings.dictionary == 1) {
      loadDictionaryFile("it" + BoggleConfig.defaultGridSize + "1" + fileName);
    }
    loadDictionaryFile("it" + BoggleConfig.defaultGridSize + "0" + fileName);
  }
  
  /**
   * A missing asset is skipped. A read error keeps the lines added so far, and the streams are
   * closed either way.
   */
  private static void loadDictionaryFile(final String fileName) {
    InputStream inputStream = null;
    try {
      inputStream = assets.open(fileName);
    } catch (IOException exception) {
      
    }
    if(inputStream != null) {
      final InputStreamReader fr = new InputStreamReader(inputStream);
      final BufferedReader br = new BufferedReader(fr);

      String nextToken = null;
      try {
        while ((nextToken = br.readLine()) != null) {
          dictionary.add(nextToken);
        }
      } catch (IOException e) {
      } catch (Exception e) {
      }
      try {
        br.close();
        inputStream.close();
      } catch (IOException e) {
        
      }
    }
  }
}
