package com.belbeto.store.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the quit broadcast that the network layer sends when the token is no longer valid
 * ("token_invalid" = "quit_app", or "quit_app_dialog" with "quit_app_msg") and hands it to
 * MainActivity.onNewIntent under "key" and "msg".
 */
public class QuitAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent main = new Intent(context, MainActivity.class);
        main.putExtra("key", intent.getStringExtra("token_invalid"));
        main.putExtra("msg", intent.getStringExtra("quit_app_msg"));
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(main);
    }
}
