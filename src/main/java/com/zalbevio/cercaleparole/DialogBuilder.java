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

/**
 * Builds a ThemedDialog from the my_dialog layout. Package callers set title, message, listeners
 * and flags directly on its fields.
 */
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
  
  public DialogBuilder(Context paramContext) {
    this.context = paramContext;
  }
  
  public final DialogBuilder setDefaultTitle() {
    // Reads the title from string resources, so it follows the device locale.
    this.title = (String)this.context.getText(R.string.versione_completa_titolo);
    return this;
  }
  
  public final DialogBuilder setBuyButton(DialogInterface.OnClickListener paramOnClickListener) {
    this.positiveText = (String)this.context.getText(R.string.buy_button);
    this.positiveListener = paramOnClickListener;
    return this;
  }  
  
  public final DialogBuilder setPositiveButton(String paramString, DialogInterface.OnClickListener paramOnClickListener) {
    this.positiveText = paramString;
    this.positiveListener = paramOnClickListener;
    return this;
  }
  
  public final ThemedDialog create() {
    LayoutInflater localLayoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    final ThemedDialog localAlertDialog = new ThemedDialog(this.context);
    View localObject = localLayoutInflater.inflate(R.layout.my_dialog, null);
    
    ((ThemedDialog)localAlertDialog).addContentView((View)localObject, new ViewGroup.LayoutParams(-1, -2));
    
    ((TextView)((View)localObject).findViewById(R.id.title)).setText(this.title);
    // Without text, the button is set to GONE (8). With text but no listener, it shows but clicks
    // do nothing.
    if (positiveText != null) {
      ((Button)((View)localObject).findViewById(R.id.positiveButton)).setText(positiveText);
      if (positiveListener != null) {
        android.view.View.OnClickListener localOnClickListener1 = new PositiveClickListener(this, localAlertDialog);
        ((Button)((View)localObject).findViewById(R.id.positiveButton)).setOnClickListener(localOnClickListener1);
      }
    } else {
    	((View)localObject).findViewById(R.id.positiveButton).setVisibility(8);
    }
      
    if (negativeText != null)
    {
      ((Button)((View)localObject).findViewById(R.id.negativeButton)).setText(negativeText);
      if (negativeListener != null)
      {
        android.view.View.OnClickListener localOnClickListener2 = new NegativeClickListener(this, localAlertDialog);
        ((Button)((View)localObject).findViewById(R.id.negativeButton)).setOnClickListener(localOnClickListener2);
      }
    }
    else
    {
    	((View)localObject).findViewById(R.id.negativeButton).setVisibility(8);
    }
    
    // A message takes precedence. contentView replaces the content area only when message is null.
    if (message != null) {
      ((TextView)((View)localObject).findViewById(R.id.message)).setText(message);
    } else if (contentView != null) {
    	((LinearLayout)((View)localObject).findViewById(R.id.content)).removeAllViews();
    	((LinearLayout)((View)localObject).findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(-2, -2));
    }
    
    // INVISIBLE (4) hides the checkbox but keeps its space in the layout.
    if (!showCheckbox)
    	((CheckBox)((View)localObject).findViewById(R.id.checkbox)).setVisibility(4);
    
    ((ThemedDialog)localAlertDialog).setContentView((View)localObject);
    localAlertDialog.setCancelable(cancelable);
    // A null listener leaves key events to the dialog's default handling.
    localAlertDialog.setOnKeyListener(keyListener);
    return localAlertDialog;
  }
}
