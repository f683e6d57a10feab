package com.zalbevio.solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalbevio.cercaleparole.WordLoader;
import com.zalbevio.dictionary.Dictionary;
import com.zalbevio.dictionary.TrieNode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class WordFinderTest {
  @Test
  public void findsAdjacentPathsOnceEachAndScoresByLength() {
    // A B C D
    // E F G H
    // I J K L
    // M N O P
    WordLoader.dictionary = new Dictionary();
    for (String word : new String[] {"AB", "ABC", "ABCD", "ABCDH", "ABCDHG", "ABCDHGF", "ABCDHGFE",
        "abf", "ABD", "ABA", "AFKP", "MJG"})
      WordLoader.dictionary.add(word);
    ArrayList<String> words = new ArrayList<>(Arrays.asList("MJG"));
    WordFinder finder = new WordFinder(4, "ABCDEFGHIJKLMNOPQRS", 3);
    finder.findWords(words);
    // Too short, not adjacent (B to D), a cell used twice (ABA) are not found; MJG was there.
    assertEquals(Arrays.asList("MJG", "ABC", "ABF", "ABCD", "AFKP", "ABCDH", "ABCDHG", "ABCDHGF", "ABCDHGFE"), words);
    assertEquals(1 + 1 + 2 + 2 + 3 + 4 + 7 + 9, finder.score);
  }

  @Test
  public void trieTellsPrefixesFromWords() {
    TrieNode root = new TrieNode();
    assertTrue(root.hasPrefix(""));
    assertTrue(root.insert("CASA"));
    assertTrue(root.insert("CAS"));
    assertFalse(root.insert("CASA"));
    assertTrue(root.hasPrefix("CA") && root.hasPrefix("CASA"));
    assertFalse(root.hasPrefix("CASE"));
    assertTrue(root.contains("CAS") && root.contains("CASA"));
    assertFalse(root.contains("CA"));
    assertFalse(root.contains(""));
  }
}
