/*
 * A WebView that reveals its text one character at a time, like a typewriter. setTypewriterText
 * resets the reveal. Each onDraw more than 100 ms after the previous step reloads the page with
 * one more character and schedules another redraw, so the view drives its own animation. After the
 * full text has been shown, a later draw makes the optional okArrow view visible.
 */
package com.zalbevio.universewar.replica;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class ConversationDialogActivity$TypewriterTextView extends WebView
{

    /**
     * Length of the prefix shown at the next step. It runs from 0 up to text.length() + 1.
     */
    private int charIndex;
    private long lastDrawTime;
    private CharSequence text;
    private View okArrow;
    private ConversationDialogActivity parentActivity;

    public ConversationDialogActivity$TypewriterTextView(Context context)
    {
        super(context);
    }

    public ConversationDialogActivity$TypewriterTextView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public ConversationDialogActivity$TypewriterTextView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
    }

    /**
     * Requires text to be set. Ten characters left gives 10 * 100 = 1000 ms; once all are shown, 0.
     */
    public long getRemainingTime()
    {
        return Math.max(0, text.length() - charIndex) * 100;
    }

    public void onDraw(Canvas canvas)
    {
        if(SystemClock.uptimeMillis() - lastDrawTime > 100L && text != null)
        {
            // For "Hi" the steps show "", "H" and "Hi". charIndex then reaches 3 and the arrow
            // branch applies.
            if(charIndex <= text.length())
            {
                // show one more character of the text on each redraw
                CharSequence sub = text.subSequence(0, charIndex);
                // The text goes into the HTML unescaped, so any tags in it render as markup.
                loadDataWithBaseURL("fake://not/needed", "<html><head></head><body style=\"text-align:justify;color:gray;\">" + sub + "</body></html>", "text/html", "utf-8", "");
                reload();
                charIndex++;
                lastDrawTime = SystemClock.uptimeMillis();
                postInvalidateDelayed(100L);
            } else
            if(okArrow != null)
            {
                okArrow.setVisibility(View.VISIBLE);
            }
        }
        super.onDraw(canvas);
    }

    protected void onSizeChanged(int i, int j, int k, int l)
    {
        super.onSizeChanged(i, j, k, l);
    }

    public void setOkArrow(View view)
    {
        okArrow = view;
    }

    public void setParentActivity(ConversationDialogActivity parentActivity2)
    {
        this.parentActivity = parentActivity2;
    }

    public void setTypewriterText(CharSequence charsequence)
    {
        text = charsequence;
        charIndex = 0;
        // Zeroing the timestamp lets the first step run on the next draw instead of waiting out
        // the old interval.
        lastDrawTime = 0L;
        postInvalidate();
    }
}
