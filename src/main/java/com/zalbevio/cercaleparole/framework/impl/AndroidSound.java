/*
 * Plays one sound held in the shared SoundPool, identified by the id its load returned.
 */
package com.zalbevio.cercaleparole.framework.impl;

import android.media.SoundPool;

import com.zalbevio.cercaleparole.framework.Sound;

final class AndroidSound implements Sound {
  final SoundPool soundPool;
  final int soundId;

  AndroidSound(SoundPool soundPool, int soundId) {
    this.soundPool = soundPool;
    this.soundId = soundId;
  }

  @Override
  public void play() {
    // Full volume on left and right, priority 0, no loop, normal rate 1.
    soundPool.play(soundId, 1, 1, 0, 0, 1);
  }
}
