/*
 * Keeps words in a trie, upper-casing each with the root locale first.
 */
package com.zalbevio.dictionary;

import java.util.Locale;

public final class Dictionary
{
	public TrieNode root = new TrieNode();

	public final boolean add(String word) {
		return this.root.insert(word.toUpperCase(Locale.ROOT));
	}
}
