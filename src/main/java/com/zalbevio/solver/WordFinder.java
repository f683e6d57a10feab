/*
 * Finds dictionary words that can be traced through adjacent grid cells, and scores them.
 * findWords runs search from each cell. search extends the shared path and visited state, records
 * a long-enough full word not yet listed, and recurses only into unvisited neighbours whose
 * extended path is still a trie prefix. It then undoes its step, and the results end up sorted by
 * length.
 */
package com.zalbevio.solver;

import com.zalbevio.cercaleparole.WordLoader;
import com.zalbevio.solver.game.GridAdjacency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WordFinder
{
	private boolean adjacency[][];

	private int cellCount; // count of cells in the grid

	public int minLength;

	private StringBuilder path;

	private boolean visited[];

	private char letters[];

	public int score = 0;

	public WordFinder(int gridSize, String aLetters, int minimumLength) {
		minLength = minimumLength;
		adjacency = GridAdjacency.forSize(gridSize);

		cellCount = gridSize * gridSize;
		path = new StringBuilder(cellCount); // current word: root to leaf
		visited = new boolean[cellCount]; // cells on the current path

		// Letters beyond the grid are dropped, so grid size 4 keeps the first 16 letters.
		if (aLetters.length() == cellCount)
			letters = aLetters.toCharArray();
		else {
			String grid = aLetters.substring(0, cellCount);
			letters = grid.toCharArray();
		}
	}

	private void search(int i, List<String> words) { // start search at square i
		path.append(letters[i]);
		visited[i] = true;

		if (path.length() >= minLength && WordLoader.dictionary.root.contains(path.toString().toUpperCase())
				&& !words.contains(path.toString())) {
			words.add(path.toString() + "");
			// Points: 3 letters give 1, 4 give 2, 5 give 3, 6 give 4, 7 give 7, longer words 9;
			// shorter words score nothing.
			int wlen = path.length();
			if (wlen == 3)
				score += 1;
			else if (wlen == 4)
				score += 2;
			else if (wlen == 5)
				score += 3;
			else if (wlen == 6)
				score += 4;
			else if (wlen == 7)
				score += 7;
			else if (wlen > 7)
				score += 9;
		}

		for (int j = 0; j < cellCount; j++) { // continue through adjacent cells while the prefix exists
			String ws = path.toString() + letters[j];
			if (adjacency[i][j] && !visited[j] && WordLoader.dictionary.root.hasPrefix(ws.toUpperCase())) {
				search(j, words);
			}
		}

		visited[i] = false;
		path.deleteCharAt(path.length() - 1);
	}

	public final List<String> findWords(ArrayList<String> finalWords) {
		// Words already in finalWords are neither added again nor scored.
		score = 0;

		for (int i = 0; i < cellCount; i++) { // start search from each cell
			search(i, finalWords);
		}

		Collections.sort(finalWords, new LengthComparator(this));
		return finalWords;
	}
}
