/*
 * Startup screen that queries version-check servers in its constructor and acts on the answer at
 * the first update. On failure it sends a message to the game handler. Otherwise it loads the
 * shared drawables, the click sound, the saved high scores and the decryption key material into
 * AppState, then switches to MenuState. The status field makes the failure message go out only
 * once.
 */
package com.zalbevio.cercaleparole;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalbevio.cercaleparolefree.R;
import com.zalbevio.cercaleparole.framework.Game;
import com.zalbevio.cercaleparole.framework.Screen;
import com.zalbevio.net.DefinitionLookup;

import java.util.ArrayList;
import java.util.Random;

public final class ServerCheckState extends Screen {
  private String serverResponse = null;
  
  private CheckStatus status = CheckStatus.Checking;
  private Context context;
  
  public ServerCheckState(Game game, Context context) {
    super(game);
    this.context = context;
    // The lookups run inside the constructor, so creating this screen waits until they finish.
    ArrayList<String> servers = new ArrayList<String>();
    servers.add("http://check1.example");
    servers.add("http://check2.example");
    servers.add("http://check3.example");
    servers.add("http://check4.example");
    serverResponse = "HTML";
    while(servers.size() > 0) {
      // Each pass removes a random remaining server, so each one is tried at most once. For
      // example, replies "HTML", "HTML", "OK" stop the loop after three calls.
      serverResponse = DefinitionLookup.checkVersion("22323", servers.remove(new Random().nextInt(servers.size())));
      // A null reply ends the search without trying the other servers. If every server gives some
      // other reply, the last one is kept, and update treats it as checked.
      if(serverResponse == null || serverResponse.equals("KO") || serverResponse.equals("OK")) {
        break;
      }
    }
  }

  @Override
  public void update(float deltaTime) {
    // Failed is final: later frames return at once, so the handler message is not repeated.
    if(status == CheckStatus.Failed) {
      return;
    }
    
    if(status == CheckStatus.Checking) {
      // KO sends arg1 99 and null sends arg1 98, so the handler can tell the two outcomes apart.
      if("KO".equals(serverResponse)) {
        status = CheckStatus.Failed;
        
        Handler handler = game.getHandler();
        Message message = handler.obtainMessage();
        message.arg1 = 99;
        handler.sendMessage(message);
        
        return;
      }
      if(serverResponse == null) {
        status = CheckStatus.Failed;
        
        Handler handler = game.getHandler();
        Message message = handler.obtainMessage();
        message.arg1 = 98;
        handler.sendMessage(message);
        
        return;
      }
      // Any other reply, OK included, counts as checked, and loading continues in this same frame.
      status = CheckStatus.Checked;
    }
    
    game.getGraphics();
    // These must be set before MenuState is created, because its present draws these AppState
    // images on every frame.
    AppState.background = context.getResources().getDrawable(R.drawable.sfondo0);
    AppState.background2 = context.getResources().getDrawable(R.drawable.sfondo2);
    AppState.playButton = context.getResources().getDrawable(R.drawable.button_gioca);
    AppState.playButtonSelected = context.getResources().getDrawable(R.drawable.button_gioca_sel);
    AppState.buyButton = context.getResources().getDrawable(R.drawable.button_acquista);
    AppState.buyButtonSelected = context.getResources().getDrawable(R.drawable.button_acquista_sel);
    AppState.helpButton = context.getResources().getDrawable(R.drawable.button_istruzioni);
    AppState.helpButtonSelected = context.getResources().getDrawable(R.drawable.button_istruzioni_sel);
    AppState.optionsButton = context.getResources().getDrawable(R.drawable.buttonopzioni);
    AppState.optionsButtonSelected = context.getResources().getDrawable(R.drawable.button_opzioni_sel);
    AppState.normalButton = context.getResources().getDrawable(R.drawable.button_normale);
    AppState.normalButtonSelected = context.getResources().getDrawable(R.drawable.button_normale_sel);
    AppState.maxiButton = context.getResources().getDrawable(R.drawable.button_maxi);
    AppState.maxiButtonSelected = context.getResources().getDrawable(R.drawable.button_maxi_sel);
    AppState.levelsButton = context.getResources().getDrawable(R.drawable.button_alivelli);
    AppState.levelsButtonSelected = context.getResources().getDrawable(R.drawable.button_alivelli_sel);
    AppState.backButton = context.getResources().getDrawable(R.drawable.button_indietro);
    AppState.backButtonSelected = context.getResources().getDrawable(R.drawable.button_indietro_sel);
    // The click sound comes from the click.ogg asset through the game audio.
    AppState.clickSound = game.getAudio().newSound("click.ogg");
    AppState.tileTheme1 = context.getResources().getDrawable(R.drawable.cubo1);
    AppState.selectedTileTheme1 = context.getResources().getDrawable(R.drawable.cubos1);
    AppState.tileTheme2 = context.getResources().getDrawable(R.drawable.cubo2);
    AppState.selectedTileTheme2 = context.getResources().getDrawable(R.drawable.cubos2);
    AppState.tileTheme3 = context.getResources().getDrawable(R.drawable.cubo3);
    AppState.selectedTileTheme3 = context.getResources().getDrawable(R.drawable.cubos3);
    AppState.tileTheme4 = context.getResources().getDrawable(R.drawable.cubo4);
    AppState.selectedTileTheme4 = context.getResources().getDrawable(R.drawable.cubos4);
    AppState.tileTheme5 = context.getResources().getDrawable(R.drawable.cubo5);
    AppState.selectedTileTheme5 = context.getResources().getDrawable(R.drawable.cubos5);
    AppState.loadingImage = context.getResources().getDrawable(R.drawable.loading);
    AppState.readyImage = context.getResources().getDrawable(R.drawable.premi);
    AppState.soundOn = context.getResources().getDrawable(R.drawable.soundon);
    AppState.soundOff = context.getResources().getDrawable(R.drawable.soundoff);
    AppState.resumeButton = context.getResources().getDrawable(R.drawable.continua);
    AppState.quitButton = context.getResources().getDrawable(R.drawable.abbandona);
    HighScores.loadScores(game.getFileIO());
    
    // Key and IV are the first lines of assets "save" and "save1" behind fixed prefixes.
    // WordLoader.loadLetters uses them.
    AppState.cipherKey = HighScores.readAssetLine("save", context);
    AppState.cipherKey = "KEY_PREFIX_1" + AppState.cipherKey;
    AppState.cipherIv = HighScores.readAssetLine("save1", context);
    AppState.cipherIv = "KEY_PREFIX_2" + AppState.cipherIv;
    
    // This screen's present draws nothing, so the menu is the first screen shown.
    game.setScreen(new MenuState(game));
    
  }

  @Override
  public void present() {
  }

  @Override
  public void pause() {
  }

  @Override
  public void resume() {
  }
}
