/*
 * Keeps a five-entry high-score table in a static array, with the highest score first, and lets
 * addScore insert new scores into it. loadScores and saveScores persist the table to the private
 * file ".mrnom" through FileIO. saveScores writes a blank line and then one score per line, and
 * loadScores reads back the same layout. readAssetLine reads the first line of a bundled asset.
 */
package com.zalbevio.cercaleparole;

import android.content.Context;

import com.zalbevio.cercaleparole.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public final class HighScores {
  public static int[] scores = { 100, 80, 50, 30, 10 };

  /**
   * Returns the asset's first line. It returns "" when the asset cannot be opened or the read
   * throws, and returns null when the asset is empty, because readLine returns null at end of
   * stream.
   */
  public static String readAssetLine(final String nomeFile, final Context context) {
    InputStream inputStream = null;
    try {
      inputStream = context.getAssets().open(nomeFile);
    } catch (IOException e) {
      return "";
    }
    if (inputStream != null) {
      final InputStreamReader fr = new InputStreamReader(inputStream);
      final BufferedReader br = new BufferedReader(fr);

      String line = "";
      try {
        line = br.readLine();
        br.close();
        inputStream.close();
      } catch (IOException e) {
      } catch (Exception e) {
      }
      
      return line;
    } else {
      return "";
    }
  }

  /**
   * Inserts score before the first entry it strictly beats, shifts the lower entries down and
   * drops the last one. For example, {100,80,50,30,10} with 60 becomes {100,80,60,50,30}. A score
   * that ties or falls below every entry changes nothing.
   */
  public static void addScore(int score) {
    for (int i = 0; i < 5; i++) {
      if (scores[i] < score) {
        for (int j = 4; j > i; j--)
          scores[j] = scores[j - 1];
        scores[i] = score;
        break;
      }
    }
  }

  /**
   * A missing file or a bad line stops the load. Entries parsed so far stay, and the rest keep
   * their old values; a missing line reaches parseInt as null and ends as NumberFormatException.
   */
  public static void loadScores(FileIO files) {
    BufferedReader in = null;
    try {
      in = new BufferedReader(new InputStreamReader(files.readFile(".mrnom")));

      // saveScores writes an empty first line before the scores
      in.readLine();
      for (int i = 0; i < 5; i++) {
        scores[i] = Integer.parseInt(in.readLine());
      }
    } catch (IOException e) {
      
    } catch (NumberFormatException e) {
      
    } finally {
      try {
        if (in != null)
          in.close();
      } catch (IOException e) {
      }
    }
  }

  public static void saveScores(FileIO files) {
    BufferedWriter out = null;
    try {
      out = new BufferedWriter(new OutputStreamWriter(files.writeFile(".mrnom")));
      out.write("\n");
      for (int i = 0; i < 5; i++) {
        out.write(Integer.toString(scores[i]));
        out.write("\n");
      }
    } catch (IOException e) {

    } finally {
      try {
        if (out != null)
          out.close();
      } catch (IOException e) {
      }
    }
  }
}
