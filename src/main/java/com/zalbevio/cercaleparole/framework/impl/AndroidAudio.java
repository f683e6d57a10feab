/*
 * Loads audio from the app's assets. Each music file gets its own MediaPlayer through
 * AndroidMusic. All sounds share one SoundPool and are played by id through AndroidSound. A
 * missing or unreadable asset raises a RuntimeException that names the file.
 */
package com.zalbevio.cercaleparole.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zalbevio.cercaleparole.framework.Audio;
import com.zalbevio.cercaleparole.framework.Music;
import com.zalbevio.cercaleparole.framework.Sound;

import java.io.IOException;

/**
 * Music and sounds from the assets.
 */
public class AndroidAudio implements Audio {
  final AssetManager assets;
  final SoundPool soundPool;

  public AndroidAudio(AssetManager assets) {
    this.assets = assets;
    // At most 20 sounds play at once, on the music stream. The final 0 is the sample-rate quality
    // argument, which Android ignores.
    this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
  }

  @Override
  public Music newMusic(String fileName) {
    try {
      return new AndroidMusic(assets.openFd(fileName));
    } catch (IOException e) {
      throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
    }
  }

  @Override
  public Sound newSound(String fileName) {
    try {
      AssetFileDescriptor descriptor = assets.openFd(fileName);
      int soundId = soundPool.load(descriptor, 0);
      // Only the returned soundId is kept. Music descriptors are closed by AndroidMusic's
      // constructor instead.
      descriptor.close();
      return new AndroidSound(soundPool, soundId);
    } catch (IOException e) {
      throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
    }
  }
}
