/*
 * Orders strings by length only, shortest first; equal lengths compare as 0, so the stable
 * Collections.sort keeps their earlier order.
 */
package com.zalbevio.solver;

import java.util.Comparator;

final class LengthComparator implements Comparator<Object>
{
	final WordFinder finder;

	LengthComparator(WordFinder wordFinder) {
		this.finder = wordFinder;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		String index1 = (String) o1;
		String index2 = (String) o2;

		// Compare.
		if (index1.length() < index2.length()) {
			return -1;
		} else if (index1.length() > index2.length()) {
			return 1;
		}

		// Return equal.
		return 0;
	}
}
