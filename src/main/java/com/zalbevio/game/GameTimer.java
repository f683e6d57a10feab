/*
 * Countdown state: setDurationMinutes puts endMillis that many minutes, less 1 ms, past now, and
 * pause pushes it later by the time since startMillis.
 */
package com.zalbevio.game;

public final class GameTimer
{
	public long remainingMillis;

	public int seconds;

	public int currentSeconds;

	public int minutes;

	public boolean secondChanged;

	public long startMillis;

	public long endMillis = 0;

	public final void pause() {
		this.endMillis += System.currentTimeMillis() - this.startMillis;
	}

	public final void setDurationMinutes(int minutes) {
		this.endMillis = System.currentTimeMillis() - 1L + (minutes * 60 * 1000);
	}
}
