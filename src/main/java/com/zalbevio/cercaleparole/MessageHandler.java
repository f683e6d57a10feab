package com.zalbevio.cercaleparole;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zalbevio.universewar.replica.ConversationDialogActivity;

/**
 * Dispatches on arg1. 10 opens ConversationDialogActivity, 99 shows the update dialog, 98 shows
 * the Internet connection dialog. Any other value is ignored.
 */
final class MessageHandler
  extends Handler {
  MessageHandler(GameActivity gameActivity)
  {
    activity = gameActivity;
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    if (paramMessage.arg1 == 10)
    {
      Intent localIntent = new Intent(activity, ConversationDialogActivity.class);
      activity.startActivityForResult(localIntent, 0);
    }
    else if (paramMessage.arg1 == 99)
    {
      DialogBuilder localBuilder = new DialogBuilder(activity);
      localBuilder.title = "Aggiornamento applicazione";
      localBuilder.message = "E' necessario aggiornare l'applicazione dal Market";
      // The dialog cannot be cancelled. Only the button or a key event closes it, and any key
      // event just dismisses it.
      localBuilder = localBuilder.setPositiveButton("OK", new UpdateOnClickListener(activity));
      localBuilder.cancelable = false;
      android.content.DialogInterface.OnKeyListener local3 = new DismissOnKeyListener3();
      localBuilder.keyListener = local3;
      localBuilder.create().show();
    }
    else if (paramMessage.arg1 == 98)
    {
      DialogBuilder localBuilder = new DialogBuilder(activity);
      localBuilder.title = "Attenzione";
      localBuilder.message = "E' necessario abilitare la connessione Internet";
      // Its only button finishes the activity. A key event only dismisses the dialog.
      localBuilder = localBuilder.setPositiveButton("Chiudi", new FinishOnClickListener(activity));
      localBuilder.cancelable = false;
      DismissOnKeyListener4 local4 = new DismissOnKeyListener4();
      localBuilder.keyListener = local4;
      localBuilder.create().show();
    }
  }
  
  final GameActivity activity;
}
