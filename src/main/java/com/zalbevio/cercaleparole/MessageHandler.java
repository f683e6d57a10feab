/*
 * Runs on the handler's looper and turns a message's arg1 into UI. One value starts
 * ConversationDialogActivity for a result, two others show a non-cancelable ThemedDialog built
 * with DialogBuilder, and any other value is ignored. Both dialogs get a DismissOnKeyListener, so
 * any key closes them without running the button listener.
 */
package com.zalbevio.cercaleparole;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zalbevio.universewar.replica.ConversationDialogActivity;

final class MessageHandler
  extends Handler {
  MessageHandler(GameActivity gameActivity)
  {
    activity = gameActivity;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    if (message.arg1 == 10)
    {
      Intent intent = new Intent(activity, ConversationDialogActivity.class);
      // Request code 0; the result comes back through the activity's onActivityResult.
      activity.startActivityForResult(intent, 0);
    }
    else if (message.arg1 == 99)
    {
      DialogBuilder builder = new DialogBuilder(activity);
      builder.title = "Aggiornamento applicazione";
      builder.message = "E' necessario aggiornare l'applicazione dal Market";
      // The OK button passes the activity to UpdateOnClickListener.
      builder = builder.setPositiveButton("OK", new UpdateOnClickListener(activity));
      builder.cancelable = false;
      builder.keyListener = new DismissOnKeyListener();
      builder.create().show();
    }
    else if (message.arg1 == 98)
    {
      DialogBuilder builder = new DialogBuilder(activity);
      builder.title = "Attenzione";
      builder.message = "E' necessario abilitare la connessione Internet";
      // The button finishes the whole activity through FinishOnClickListener.
      builder = builder.setPositiveButton("Chiudi", new FinishOnClickListener(activity));
      builder.cancelable = false;
      builder.keyListener = new DismissOnKeyListener();
      builder.create().show();
    }
  }
  
  final GameActivity activity;
}
