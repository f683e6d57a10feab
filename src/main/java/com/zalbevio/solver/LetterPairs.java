/*
 * Holds letter strings: only "ARE" by default, or all 676 two-letter pairs from the byte
 * constructor.
 */
package com.zalbevio.solver;

public final class LetterPairs
{
	public String letterPairs[];

	public boolean used[];

	public LetterPairs() {
		this.letterPairs = new String[1];
		this.letterPairs[0] = "ARE";

		this.used = new boolean[this.letterPairs.length];
	}

	public LetterPairs(byte type) {
		this.letterPairs = new String[1];
		this.letterPairs[0] = "ARE";

		// every two-letter combination from AA to ZZ
		this.letterPairs = new String[26 * 26];

		int n = 0;
		for (char c1 = 65; c1 < 'Z' + 1; c1++) {
			for (char c2 = 65; c2 < 'Z' + 1; c2++) {
				// The empty string forces text concatenation; c1 + c2 alone would add the char
				// codes.
				this.letterPairs[n++] = c1 + "" + c2;
			}
		}
	}
}
