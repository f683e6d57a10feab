/*
 * Shows a notice screen with a fixed HTML text about the revised dictionary and its standard and
 * advanced options. The text sits in a transparent typewriter-style WebView. The OK button's
 * listener records the warning as shown and closes the screen. onCreate also builds a DialogList
 * holding one DialogMessage, with a title and a text about the free version's fixed 4x4 grid.
 */
package com.zalbevio.universewar.replica;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;

import com.zalbevio.cercaleparolefree.R;

import java.util.ArrayList;

public class ConversationDialogActivity extends Activity
{

    private ArrayList messages;
    private DialogList dialogList;

    public ConversationDialogActivity()
    {
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_dialog);
        ((Button)findViewById(R.id.positiveButton)).setOnClickListener(new DismissClickListener(this));
        getIntent().getIntExtra("levelRow", -1);
        messages = null;
        dialogList = new DialogList();
        dialogList.items = new ArrayList();
        DialogMessage dialogmessage = new DialogMessage();
        dialogmessage.message = "Nella versione free di <i>Cerca Le Parole</i> la griglia è composta da lettere fisse " + 
        		"ed è, come nelle altre modalità, limitata alla dimensione standard 4x4." +
        		"Nella versione completa di Cerca Le Parole, disponibile nel market, è possibile giocare " +
        		"con griglie random e con griglie maxi.";
        dialogmessage.title = "Attenzione";
        dialogList.items.add(dialogmessage);
        // The HTML is loaded directly and setTypewriterText is not called, so the text stays null
        // and the view shows the whole page at once.
        ConversationDialogActivity$TypewriterTextView webview = (ConversationDialogActivity$TypewriterTextView)findViewById(R.id.webviewD);
        webview.setParentActivity(this);
        String html = "<html><head></head><body style=\"text-align:justify;color:gray;\">" +
        		"Il dizionario di <i>Cerca Le Parole</i> è stato revisionato e migliorato.<br> " +
        		"Come nella precedente versione non sono ammesse le forme verbali coniugate, ad eccezione dell'<b><i>infinito</i></b>, " +
        		"del <b><i>participio presente</b></i> e di quello <b><i>passato</i></b>.<br><br>" +
        		"Nel menu <i>OPZIONI</i> è possibile scegliere tra due diversi dizionari: quello STANDARD, contenente solo i lemmi più comuni, " +
        		"e quello AVANZATO, contenente tutti i lemmi italiani.<br><br>Buon divertimento!" +
        		"</body></html>";
        // A color of 0 is fully transparent, so the layout behind shows through the page.
        webview.setBackgroundColor(0);
        webview.loadDataWithBaseURL("fake://not/needed", html, "text/html", "utf-8", "");
        webview.setBackgroundColor(0);
    }

    /**
     * Returning true marks every touch that reaches the activity as handled.
     */
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        return true;
    }
}
