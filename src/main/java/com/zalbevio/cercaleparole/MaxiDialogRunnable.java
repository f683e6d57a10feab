/*
 * When run, builds and shows a dialog saying the MAXI game mode is available only in the full
 * version. The dialog has a buy button and a close button, and it cannot be cancelled by touching
 * outside it. MenuActions posts this runnable to the UI thread.
 */
package com.zalbevio.cercaleparole;

import android.app.Activity;

final class MaxiDialogRunnable implements Runnable {
  private final Activity activity;

  MaxiDialogRunnable(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    DialogBuilder builder = new DialogBuilder(activity).setDefaultTitle();
    builder.message = "La modal" + "i" + "t" + "à d" + "i" + " "
          + "gioco MAXI" + " "+ "è " + "disponibile s" + "olo nella " + 
          "versione completa di Cerca Le Parole.";
    DialogBuilder buyBuilder = builder.setBuyButton(new MaxiBuyClickListener(activity));
    buyBuilder.negativeText = "Chiudi";
    buyBuilder.negativeListener = new DismissOnClickListener();
    buyBuilder.cancelable = false;
    buyBuilder.keyListener = new DismissOnKeyListener();
    buyBuilder.create().show();
  }
}
