package com.zalbevio.game;

public final class GameTimer
{
	public long remainingMillis;

	public int hintsUsed;

	public int currentSeconds;

	public int level;

	public boolean secondChanged;

	public long startMillis;

	public long totalMillis = 0;

	/**
	 * Adds time since startMillis; startMillis must be reset whenever play resumes.
	 */
	public final void pause() {
		this.totalMillis += System.currentTimeMillis() - this.startMillis;
	}

	public final void setDurationMinutes(int minutes) {
		this.totalMillis = System.currentTimeMillis() - 1L + (minutes * 60 * 1000);
	}
}
