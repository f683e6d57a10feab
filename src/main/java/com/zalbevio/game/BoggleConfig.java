/*
 * Mutable static game settings: a mode flag, a default 5x5 grid, a three-minute game, and the
 * letter dice, sixteen six-letter strings for 4x4 boards and twenty-five for 5x5.
 */
package com.zalbevio.game;

public final class BoggleConfig
{
	public static boolean levelsMode = false;

	public static int defaultGridSize = 5;

	public static int gameMinutes = 3;

	public static String dice4x4[] = new String[] { "SHRNIE", "EVINTG", "EDAZNV", "OATAEI", "OFRCAI", "BLIART", "TUCNEO", "EUPLST", "NETOSD", "RMOSIA", "RSACEL", "EUNGOL", "PMCDAE", "UIRLOE", "EEHFIS", "ABQMOO" };

	public static String dice5x5[] = new String[] { "SHRNIE", "EVINTG", "EDAZNV", "OATAEI", "OFRCAI", "BLIART", "TUCNEO", "EUPLST", "NETOSD", "RMOSIA", "RSACEL", "EUNGOL", "PMCDAE", "UIRLOE", "EEHFIS", "ABOOQM", "AIOBMC", "FRIPAG", "MLRCOI", "ONFEBL", "LOCIDM", "TGCAPI", "AZFSQB", "GCSVPA", "MOVDIT" };
}
