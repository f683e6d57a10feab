/*
 * Trie node whose 27 child slots are indexed by character minus 'A'; each method consumes its
 * string one leading character per level, so input must be upper-case.
 */
package com.zalbevio.dictionary;

public final class TrieNode
{
	boolean endOfWord;

	TrieNode children[];

	public TrieNode() {
		this.endOfWord = false;
		this.children = new TrieNode[27];
	}

	/**
	 * Returns true only if the word was new. Example: after CAT, inserting CAR walks C and A,
	 * creates R and marks it, while inserting CA only marks the existing A node.
	 */
	public final boolean insert(String s) {
		TrieNode node = this;
		boolean added = false;

		while (s.length() != 0) {
			int i = s.charAt(0) - 'A';
			if (node.children[i] == null) {
				node.children[i] = new TrieNode();
				node.children[i].insert(s.substring(1));
				added = true;
				return added;
			} else {
				node = node.children[i];
				s = s.substring(1);
			}
		}

		if (!node.endOfWord) {
			node.endOfWord = true;
			added = true;
		}

		return added;
	}

	public final boolean hasPrefix(String s) {
		if (s.length() == 0)
			return true;

		int i = s.charAt(0) - 'A';

		if (this.children[i] != null && this.children[i].hasPrefix(s.substring(1)))
			return true;
		else
			return false;
	}

	public final boolean contains(String s) {
		if (s.length() == 0)
			return this.endOfWord;

		int i = s.charAt(0) - 'A';

		if (this.children[i] != null && this.children[i].contains(s.substring(1)))
			return true;
		else
			return false;
	}
}
