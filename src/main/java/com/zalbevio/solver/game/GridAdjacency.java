package com.zalbevio.solver.game;

public final class GridAdjacency
{
	/**
	 * adjacency[i][j] is true when cells i and j of a size x size grid, numbered row by row, touch
	 * by a side or a corner.
	 */
	public static boolean[][] forSize(int size) {
		int cellCount = size * size;
		boolean adjacency[][] = new boolean[cellCount][cellCount];

		for (int i = 0; i < cellCount; i++) {
			for (int j = 0; j < cellCount; j++) {
				int rowDistance = Math.abs(i / size - j / size);
				int columnDistance = Math.abs(i % size - j % size);
				adjacency[i][j] = i != j && rowDistance <= 1 && columnDistance <= 1;
			}
		}
		return adjacency;
	}
}
