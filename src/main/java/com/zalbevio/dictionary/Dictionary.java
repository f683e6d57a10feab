package com.zalbevio.dictionary;

public final class Dictionary
{
	public TrieNode root = new TrieNode();

	/**
	 * Uppercases because TrieNode indexes from 'A'; returns false for a duplicate.
	 */
	public final boolean add(String word) {
		return this.root.insert(word.toUpperCase());
	}
}
