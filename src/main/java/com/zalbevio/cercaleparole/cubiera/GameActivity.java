/*
 * Hosts the game's render surface beside list and text panels, and wires up the game framework in
 * onCreate: file IO, audio, input, graphics and the current screen. Subclasses choose the first
 * screen through createScreen and the banner look through setBannerBackground. Other code changes
 * the panels by posting to uiHandler, whose UiMessageHandler writes to the public views and to the
 * two adapters created here. onPause and onResume pair wake-lock release and acquire with pausing
 * and resuming the screen, the render view and the music, while AppState.exiting decides whether
 * the music is paused.
 */
package com.zalbevio.cercaleparole.cubiera;

import android.app.ListActivity;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.AdListener;
import com.google.ads.AdView;
import com.zalbevio.cercaleparole.AppState;
import com.zalbevio.cercaleparole.WordLoader;
import com.zalbevio.cercaleparole.framework.Audio;
import com.zalbevio.cercaleparole.framework.Input;
import com.zalbevio.cercaleparole.framework.FileIO;
import com.zalbevio.cercaleparole.framework.Game;
import com.zalbevio.cercaleparole.framework.Graphics;
import com.zalbevio.cercaleparole.framework.Screen;
import com.zalbevio.cercaleparole.framework.impl.AndroidAudio;
import com.zalbevio.cercaleparole.framework.impl.AndroidFastRenderView;
import com.zalbevio.cercaleparole.framework.impl.AndroidFileIO;
import com.zalbevio.cercaleparole.framework.impl.AndroidGraphics;
import com.zalbevio.cercaleparole.framework.impl.AndroidInput;
import com.zalbevio.cercaleparole.setting.Settings;
import com.zalbevio.cercaleparolefree.R;
import com.zalbevio.net.DefinitionLookup;

/**
 * Base activity hosting the game view, the ad banner and the word lists
 */
public abstract class GameActivity extends ListActivity implements AdListener, Game {    
    /**
     * Static, so it is reachable without an activity reference; it is null until onCreate assigns
     * it.
     */
    public static Vibrator vibrator = null;    
    
    public TextView statusText;
    public TextView foundText;
    public TextView residueText;
    public WebView webView;
    public ScrollView scrollView;
    public ProgressBar progressBar;  
    public LinearLayout foundList;    
    protected AdView adView;    
    AndroidFastRenderView renderView;
    AndroidFileIO fileIO;
    Graphics graphics;
    Audio audio;
    Input input;
    /**
     * The active screen, first set from createScreen in onCreate and then replaced through
     * setScreen.
     */
    Screen screen;
    PowerManager.WakeLock wakeLock;   
    
    /**
     * Both adapters serve the same list view: wordsAdapter is installed in onCreate, and message
     * code 6 in UiMessageHandler switches the list to iconAdapter.
     */
    TextListAdapter wordsAdapter;
    IconListAdapter iconAdapter;
    
    /**
     * Created during field initialisation, so the handler is bound to the Looper of the thread
     * constructing the activity, which is the main thread for an Android activity.
     */
    public final Handler uiHandler = new UiMessageHandler(this);
    
    /**
     * Pauses the outgoing screen before resuming the incoming one, then runs one update with a
     * delta of 0 before the field is swapped, so getScreen still returns the old screen during
     * those three calls.
     */
    @Override
    public final void setScreen(Screen screen) {
        if (screen == null)
            throw new IllegalArgumentException("Screen must not be null");
        this.screen.pause();
        screen.resume();
        screen.update(0);
        this.screen = screen;
    }

    @Override
    public final Handler getHandler() {
        return uiHandler;
    }

    @Override
    public final Graphics getTouchHandler() {
        return graphics;
    }

    @Override
    public final Audio getKeyHandler() {
        return audio;
    }

    @Override
    public final Bitmap getFrameBuffer() {
        return renderView.getFrameBuffer();
    }

    @Override
    public final Graphics getGraphics() {
        return graphics;
    }

    @Override
    public final Audio getAudio() {
        return audio;
    }

    @Override
    public final Input getInput() {
        return input;
    }

    @Override
    public final FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public final Screen getScreen() {
        return screen;
    }
    
    @Override
    public final View getRenderView() {
        return renderView;
    }    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting as true makes onPause leave the music alone until onResume clears the flag,
        // which happens only when music exists and is enabled.
        AppState.exiting = true; 

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The frame buffer takes the full display size, not the view size, and the panel widths
        // below are derived from this width.
        int frameBufferWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        int frameBufferHeight = this.getWindowManager().getDefaultDisplay().getHeight();

        // Each ratio divides a display dimension by itself, so scaleX and scaleY are both 1.0 when
        // passed to AndroidGraphics.
        float scaleX = (float) frameBufferWidth
                / this.getWindowManager().getDefaultDisplay().getWidth();
        float scaleY = (float) frameBufferHeight
                / this.getWindowManager().getDefaultDisplay().getHeight();

        // Every findViewById below looks up views in R.layout.main, so the content view must be
        // set before them.
        setContentView(R.layout.main);
        adView = (AdView) this.findViewById(R.id.adView);
        setBannerBackground();
        adView.setAdListener(this);
        
        // renderView.initialize receives fileIO, so fileIO has to be constructed on the line
        // before.
        renderView = (AndroidFastRenderView) this.findViewById(R.id.surfaceview);
        fileIO = new AndroidFileIO(this.getAssets());
        renderView.initialize(this, fileIO);
        
        audio = new AndroidAudio(this.getAssets());
        input = new AndroidInput(this);
        graphics = new AndroidGraphics(this, renderView, scaleX, scaleY);
        // At this point getGraphics, getAudio and getInput already return the objects built above,
        // so the screen constructed here can reach them.
        screen = createScreen();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Only created here; onResume acquires it and onPause releases it, so the full wake lock
        // is held only while the activity is resumed.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "GLGame");

        wordsAdapter = new TextListAdapter(this);
        iconAdapter = new IconListAdapter(this);
        this.setListAdapter(wordsAdapter);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        statusText = (TextView) this.findViewById(R.id.status_text);
        this.statusText.setText("");       
        this.foundText = (TextView) this.findViewById(R.id.trovate);
        this.foundText.setMovementMethod(new ScrollingMovementMethod());
        this.residueText = (TextView) this.findViewById(R.id.residue);        
        this.foundList = (LinearLayout)this.getActivity().findViewById(R.id.trovateelenco);
        // The found-word panel and the scroll view each take half the display width; a 480 px wide
        // display gives each 240 px.
        this.foundList.getLayoutParams().width = frameBufferWidth / 2;
        this.scrollView = (ScrollView)this.getActivity().findViewById(R.id.ScrollView01);
        this.scrollView.getLayoutParams().width = frameBufferWidth / 2;        
        this.webView = (WebView) this.findViewById(R.id.webview);  
        this.webView.setBackgroundColor(Color.parseColor("#000000"));
        // A width of 0 keeps the web view collapsed until message code 5 gives it half of the
        // render view's width.
        this.webView.getLayoutParams().width = 0;
        
        this.progressBar = (ProgressBar)this.getActivity().findViewById(R.id.progress);
        // The bar starts at 30 px high; message code 8 with progress 25, or code 9, sets its
        // height to 0 and hides it.
        this.progressBar.getLayoutParams().height = 30;       
        
        // Initialize word loader with assets
        WordLoader.assets = getAssets();
    }   
    
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // In stage 2 any key press finishes the activity
        if (SplashScreen.stage == 2) {
            // Only a fresh Back press (repeat count 0) marks the app as exiting; other keys still
            // finish the activity but leave AppState.exiting unchanged.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {                
                AppState.exiting = true;
            }
            this.finish();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int p, long id) {
        String definition = "";
        // Definitions are looked up only outside a running game: while a GameScreen is the current
        // screen in any state other than GameOver, the click is ignored.
        if (this.screen instanceof GameScreen && ((GameScreen)this.screen).state != GameState.GameOver)
            return;
     
        try {
            // The click position indexes IconListAdapter.words, the rows shown after message code
            // 6; a null result and any thrown exception each become a fixed message, shown in both
            // views.
            definition = DefinitionLookup.lookupDefinition(IconListAdapter.words[p]);
            if (definition == null)
                 definition = "Definizione non disponibile";
        } catch (Exception e) {
            definition = "Errore di rete";
        }
        this.foundText.setText(definition);
        // The definition is HTML-encoded before it is wrapped in the div, so characters such as <
        // and & display as literal text.
        this.webView.loadDataWithBaseURL("fake://not/needed", 
                "<div style=\"color:#F1EEE2 ; \">" + TextUtils.htmlEncode(definition) + " </div>", 
                "text/html", 
                "utf-8",
                "");
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // This release balances the acquire in onResume; the render view and the screen are paused
        // after it.
        wakeLock.release();
        renderView.pause();
        screen.pause();
        // Music is paused only when it is enabled and the app is not marked as exiting.
        if (Settings.musicEnabled && !AppState.exiting)
            AppState.music.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        wakeLock.acquire();
        screen.resume();
        renderView.resume();
        // Resuming with music clears the exiting flag, which lets the next onPause pause the
        // music; with no music or with music disabled the flag keeps its value.
        if (AppState.music != null && Settings.musicEnabled) {
            AppState.exiting = false;
            AppState.music.resume();
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
}
