/*
 * States GameScreen passes through, from waiting for the first touch to game over.
 */
package com.zalbevio.cercaleparole.cubiera;

public enum GameState {
	Ready, 
    Running, 
    Paused,
    PausedMSG,  
    GameOver
}
