/*
 * Builds ThemedDialog instances from the my_dialog layout. Callers fill the fields through the
 * chained setters or by assigning the package-private fields directly, as MessageHandler does,
 * then call create. The button click wrappers keep a reference to this builder and read its
 * listener at click time, so a listener reassigned after create takes effect on the next click. A
 * message fills the content text; without one, a supplied contentView replaces the content area's
 * children.
 */
package com.zalbevio.cercaleparole;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbevio.cercaleparolefree.R;

public final class DialogBuilder {
  String title;
  String message;
  String negativeText;
  boolean cancelable;
  android.content.DialogInterface.OnKeyListener keyListener;
  DialogInterface.OnClickListener positiveListener;
  DialogInterface.OnClickListener negativeListener;
  
  private String positiveText;
  private View contentView;
  private boolean showCheckbox;
  Context context;
  
  public DialogBuilder(Context context) {
    this.context = context;
  }
  
  /**
   * The title comes from the versione_completa_titolo string resource for the current locale.
   */
  public final DialogBuilder setDefaultTitle() {
    this.title = (String)this.context.getText(R.string.versione_completa_titolo);
    return this;
  }
  
  /**
   * Same as setPositiveButton, with the text taken from the buy_button resource.
   */
  public final DialogBuilder setBuyButton(DialogInterface.OnClickListener listener) {
    this.positiveText = (String)this.context.getText(R.string.buy_button);
    this.positiveListener = listener;
    return this;
  }  
  
  public final DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
    this.positiveText = text;
    this.positiveListener = listener;
    return this;
  }
  
  /**
   * Inflates my_dialog without a parent and sets the title, buttons and body from the current
   * fields. It then hands the view to the dialog along with the cancel and key settings.
   */
  public final ThemedDialog create() {
    LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    final ThemedDialog dialog = new ThemedDialog(this.context);
    View view = inflater.inflate(R.layout.my_dialog, null);
    
    dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    
    ((TextView)view.findViewById(R.id.title)).setText(this.title);
    // Without text, the button is GONE. With text but no listener, it shows but clicks do
    // nothing.
    if (positiveText != null) {
      ((Button)view.findViewById(R.id.positiveButton)).setText(positiveText);
      if (positiveListener != null) {
        ((Button)view.findViewById(R.id.positiveButton)).setOnClickListener(new PositiveClickListener(this, dialog));
      }
    } else {
    	view.findViewById(R.id.positiveButton).setVisibility(View.GONE);
    }
      
    if (negativeText != null)
    {
      ((Button)view.findViewById(R.id.negativeButton)).setText(negativeText);
      if (negativeListener != null)
      {
        ((Button)view.findViewById(R.id.negativeButton)).setOnClickListener(new NegativeClickListener(this, dialog));
      }
    }
    else
    {
    	view.findViewById(R.id.negativeButton).setVisibility(View.GONE);
    }
    
    // When both are set, the message wins and contentView is ignored.
    if (message != null) {
      ((TextView)view.findViewById(R.id.message)).setText(message);
    } else if (contentView != null) {
    	((LinearLayout)view.findViewById(R.id.content)).removeAllViews();
    	((LinearLayout)view.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    
    // INVISIBLE hides the checkbox but keeps its space in the layout.
    if (!showCheckbox)
    	((CheckBox)view.findViewById(R.id.checkbox)).setVisibility(View.INVISIBLE);
    
    dialog.setContentView(view);
    // With cancelable false, back and outside touches do not cancel the dialog, but a keyListener
    // such as DismissOnKeyListener still receives key events.
    dialog.setCancelable(cancelable);
    dialog.setOnKeyListener(keyListener);
    return dialog;
  }
}
