/*
 * Adapts a View click on the dialog's negative button to the builder's DialogInterface listener,
 * passing the dialog and BUTTON_NEGATIVE. The listener is read from the builder on each click, not
 * copied here.
 */
package com.zalbevio.cercaleparole;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener
  implements View.OnClickListener
{
  final DialogBuilder builder;
  private final ThemedDialog dialog;
  
  NegativeClickListener(DialogBuilder builder, ThemedDialog dialog)
  {
    this.builder = builder;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    // A null negativeListener would throw here.
    builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
  }
}
