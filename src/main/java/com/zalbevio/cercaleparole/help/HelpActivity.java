/*
 * Shows the bundled readme.htm help page in a full-screen WebView without a title bar. Any key
 * press closes it, and on resume it restarts the shared background music when music is enabled.
 */
package com.zalbevio.cercaleparole.help;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.zalbevio.cercaleparole.AppState;
import com.zalbevio.cercaleparole.setting.Settings;
import com.zalbevio.cercaleparolefree.R;

public class HelpActivity extends Activity
{

    public HelpActivity()
    {
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.webview_1);
        ((WebView)findViewById(R.id.wv1)).loadUrl("file:///android_asset/readme.htm");
    }

    /**
     * Any key closes the screen; only back sets backPressed.
     */
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        if(i == KeyEvent.KEYCODE_BACK)
        {
            AppState.backPressed = true;
        }
        finish();
        return true;
    }

    protected void onResume()
    {
        super.onResume();
        if(Settings.musicEnabled)
        {
            // Resuming clears the back flag that onKeyDown sets, then restarts the music.
            AppState.backPressed = false;
            AppState.music.start();
        }
    }

    protected void onStop()
    {
        super.onStop();
    }
}
