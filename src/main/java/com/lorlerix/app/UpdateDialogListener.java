package com.lorlerix.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateDialogListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;
    final AppState appData;

    UpdateDialogListener(MainActivity mainactivity, AppState appstate)
    {
        activity = mainactivity;
        appData = appstate;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ticketing.example/files/app" + appData.version + ".apk"));
        activity.startActivity(intent);
    }
}
