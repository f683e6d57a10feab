package com.zalbevio.cercaleparole;

import android.graphics.Bitmap;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, the host here: CercaLeParoleActivity runs until the main menu
 * is on screen, then the render view's frame is saved as a PNG whose path is printed.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    // The host knows no media: every file plays for a second.
    ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    CercaLeParoleActivity activity = Robolectric.buildActivity(CercaLeParoleActivity.class).setup().get();
    long end = System.currentTimeMillis() + 20000;
    while (!(activity.getScreen() instanceof MenuState) && System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }
    // A few frames more, so the menu has been drawn.
    Thread.sleep(500);
    File png = new File("target/main-menu.png").getAbsoluteFile();
    synchronized (activity.getRenderView()) {
      try (FileOutputStream out = new FileOutputStream(png)) {
        activity.getFrameBuffer().compress(Bitmap.CompressFormat.PNG, 100, out);
      }
    }
    System.out.println("Main menu frame: " + png);
  }
}
