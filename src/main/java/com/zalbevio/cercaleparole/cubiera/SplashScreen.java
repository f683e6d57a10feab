/*
 * Shows a loading image over the background, then switches to a new GameScreen on a later update.
 * The static stage counter spaces the steps: the constructor resets it to 0, and updates advance
 * it so the screen is built only after a frame has been drawn.
 */
package com.zalbevio.cercaleparole.cubiera;

import com.zalbevio.cercaleparole.AppState;
import com.zalbevio.cercaleparole.MenuState;
import com.zalbevio.cercaleparole.framework.FileIO;
import com.zalbevio.cercaleparole.framework.Game;
import com.zalbevio.cercaleparole.framework.Screen;

/**
 * Loading screen shown before the game screen.
 */
public final class SplashScreen extends Screen {
    
    /** initial stage. */
    public static int stage;
    /**
     * Create the loading screen.
     * @param g the game to draw to.
     */
    public SplashScreen(final Game g) {
        super(g);
        stage = 0;
    }

    @Override
    public void draw() {
        FileIO g = this.game.getFileIO();
        g.drawImage(
            AppState.background, 0, 0, 
            this.game.getRenderView().getWidth(), 
            this.game.getRenderView().getHeight());
        g.drawImage(AppState.loadingImage, 
            MenuState.playX, 
            MenuState.playY - MenuState.buttonHeight, 
            MenuState.buttonWidth, 
            MenuState.buttonHeight);
    }

    @Override
    public void update(final float deltaTime) {
        // The first update only sets stage to 1, so the loading image is drawn at least once
        // before GameScreen's constructor runs on the next update.
        if (stage == 1) {
            game.setScreen(new GameScreen(game));
            stage = 2;
        }
        // Runs even right after switching screens, so stage ends at 1 rather than 2.
        stage = 1;
    }

    @Override
    public void pause() {}

    @Override
    public void resume() {}
    
}
