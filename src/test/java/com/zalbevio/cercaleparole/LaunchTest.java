package com.zalbevio.cercaleparole;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
  @Before
  public void setUp() {
    ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
  }

  @Test
  public void launchReachesMenu() throws Exception {
    CercaLeParoleActivity activity = Robolectric.buildActivity(CercaLeParoleActivity.class).setup().get();
    long end = System.currentTimeMillis() + 10000;
    while (!(activity.getScreen() instanceof MenuState) && System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    assertTrue(activity.getScreen() instanceof MenuState);
    assertNotNull(AppState.clickSound);
    assertNotNull(AppState.music);
  }
}
