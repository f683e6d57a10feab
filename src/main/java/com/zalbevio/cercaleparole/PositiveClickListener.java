package com.zalbevio.cercaleparole;

import android.content.DialogInterface;
import android.view.View;

/**
 * Adapts a View click on the dialog's positive button to the builder's DialogInterface listener,
 * passing the dialog and BUTTON_POSITIVE. The listener is read from the builder on each click, not
 * copied here.
 */
final class PositiveClickListener
  implements View.OnClickListener
{
  final DialogBuilder builder;
  private final ThemedDialog dialog;
  
  PositiveClickListener(DialogBuilder builder, ThemedDialog dialog)
  {
    this.builder = builder;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    // A null positiveListener would throw here.
    builder.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
  }
}
