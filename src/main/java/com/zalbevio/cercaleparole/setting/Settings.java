/*
 * A settings screen backed by the default shared preferences, plus static helpers that read and
 * write them. loadPreferences copies the stored values into static fields. onPause calls it so
 * edits made here are in effect when the screen is left, then pauses or stops the shared music to
 * match. List values are stored as strings and parsed, falling back to fixed defaults when
 * malformed. nextRotatingValue keeps a persistent counter for each grid size.
 */
package com.zalbevio.cercaleparole.setting;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.zalbevio.cercaleparole.AppState;
import com.zalbevio.cercaleparolefree.R;
import com.zalbevio.game.BoggleConfig;

import java.util.Random;

public class Settings extends PreferenceActivity
{

    /**
     * Cached copies of the preferences, valid only after loadPreferences has run.
     */
    public static int gameTime;
    public static int dimension;
    public static boolean soundEnabled;
    public static boolean musicEnabled;
    public static int dictionary;
    public static int colors;

    public Settings()
    {
    }

    /**
     * Advances a stored counter and returns it, wrapping to 0 at max. A missing key starts from a
     * random value from 0 to 199, so with random 150 and max 200 the result is 151. A stored 4
     * with max 5 becomes 5, which reaches max, so 0 is stored and returned.
     */
    public static int nextRotatingValue(Context context, int gridSize, int max)
    {
        int randomValue = (new Random()).nextInt(200);
        String key;
        // Grid size 4 uses LAST4; every other value shares LAST5.
        if (gridSize == 4) key = "LAST4";
            else key = "LAST5";
        int value = PreferenceManager.getDefaultSharedPreferences(context).getInt(key, randomValue);
        value++;
        if(value >= max)
        {
            value = 0;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
        // Returns the value just committed, read back from preferences.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, randomValue);
    }

    public static void setSoundEnabled(Context context, boolean flag)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_suoni", flag).commit();
    }

    public static boolean isWarningShown(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("WARNING2", false);
    }

    public static void setWarningShown(Context context)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("WARNING2", true).commit();
    }

    public static void setMusicEnabled(Context context, boolean flag)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_musica", flag).commit();
    }

    /**
     * Music counts as enabled only when sound is also on, so turning sound off silences both.
     */
    public static void loadPreferences(Context context)
    {
        soundEnabled = isSoundEnabled(context);
        if(soundEnabled)
        {
            boolean flag;
            if(isSoundEnabled(context))
            {
                flag = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_musica", false);
            } else
            {
                flag = false;
            }
            musicEnabled = flag;
        } else
        {
            musicEnabled = false;
        }
        dimension = readDimension(context);
        gameTime = readGameTime(context);
        colors = readColors(context);
        dictionary = readDictionary(context);
    }

    private static boolean isSoundEnabled(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_suoni", false);
    }

    private static int readGameTime(Context context)
    {
        int i;
        try
        {
            // The value is stored as a string, and a missing key yields 3.
            i = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("key_tempo_gioco", "3"));
        }
        catch(NumberFormatException numberformatexception)
        {
            // Malformed strings fall back to BoggleConfig.gameMinutes.
            i = BoggleConfig.gameMinutes;
        }
        return i;
    }

    /**
     * Unparsable dictionary, colors and dimension values fall back to 1, 1 and 4, the same as
     * their missing-key defaults.
     */
    private static int readDictionary(Context context)
    {
        int i;
        try
        {
            i = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("key_dizionario", "1"));
        }
        catch(NumberFormatException numberformatexception)
        {
            i = 1;
        }
        return i;
    }

    private static int readColors(Context context)
    {
        int i;
        try
        {
            i = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("key_colori", "1"));
        }
        catch(NumberFormatException numberformatexception)
        {
            i = 1;
        }
        return i;
    }

    private static int readDimension(Context context)
    {
        int i;
        try
        {
            i = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("key_dimensione", "4"));
        }
        catch(NumberFormatException numberformatexception)
        {
            i = 4;
        }
        return i;
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Builds the screen from the settings XML resource.
        addPreferencesFromResource(R.xml.settings);
    }

    /**
     * Any key closes the screen; only back marks a back press.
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

    protected void onPause()
    {
        super.onPause();
        // Reloading first makes musicEnabled reflect the choice just made on this screen.
        loadPreferences(this);
        // With music on, it keeps playing when the screen is left with back and is paused
        // otherwise. With music off it is stopped if a player exists.
        if(musicEnabled)
        {
            if(!AppState.backPressed)
            {
                AppState.music.pause();
            }
        } else
        if(AppState.music != null)
        {
            AppState.music.stop();
        }
    }

    protected void onResume()
    {
        super.onResume();
        // Uses the value cached by the last loadPreferences call.
        if(musicEnabled)
        {
            AppState.backPressed = false;
            AppState.music.start();
        }
    }

    protected void onStop()
    {
        super.onStop();
    }
}
