/*
 * Wraps one MediaPlayer over one asset. The prepared flag records whether the player can start,
 * because MediaPlayer must be prepared again after stop. play, start and resume all take the same
 * path: prepare if needed, then start unless the music is already playing. play, pause, stop and
 * dispose lock on the instance.
 */
package com.zalbevio.cercaleparole.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.zalbevio.cercaleparole.framework.Music;

import java.io.IOException;

/**
 * A MediaPlayer over one asset. stop leaves it unprepared, so the next play prepares it again.
 */
final class AndroidMusic implements Music {
  final MediaPlayer mediaPlayer = new MediaPlayer();
  boolean prepared;

  AndroidMusic(AssetFileDescriptor descriptor) throws IOException {
    try {
      mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
      // Prepared synchronously, so the music can start at once. The finally block closes the
      // descriptor even when preparing throws.
      mediaPlayer.prepare();
      prepared = true;
    } finally {
      descriptor.close();
    }
  }

  @Override
  public void loop() {
    mediaPlayer.setLooping(true);
  }

  @Override
  public synchronized void play() {
    // Returning early makes repeated play calls harmless while the track runs.
    if (mediaPlayer.isPlaying())
      return;
    try {
      if (!prepared) {
        mediaPlayer.prepare();
        prepared = true;
      }
      mediaPlayer.start();
    } catch (IOException e) {
      // Music.play declares no checked exception, so a failed re-prepare is rethrown unchecked.
      throw new IllegalStateException(e);
    }
  }

  @Override
  public void start() {
    play();
  }

  @Override
  public void resume() {
    play();
  }

  @Override
  public synchronized void pause() {
    if (mediaPlayer.isPlaying())
      mediaPlayer.pause();
  }

  @Override
  public synchronized void stop() {
    mediaPlayer.stop();
    // Clearing the flag makes the next play prepare again before it starts.
    prepared = false;
  }

  @Override
  public synchronized void dispose() {
    mediaPlayer.release();
  }
}
