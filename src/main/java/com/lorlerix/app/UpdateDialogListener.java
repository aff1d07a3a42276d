package com.lorlerix.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an ACTION_VIEW intent for an APK whose file name comes from the server-reported version,
 * whichever dialog button was pressed. Example: version 57 gives app57.apk.
 */
class UpdateDialogListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;
    final AppState appData;

    UpdateDialogListener(MainActivity activity, AppState appData)
    {
        this.activity = activity;
        this.appData = appData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ticketing.example/files/app" + appData.version + ".apk"));
        activity.startActivity(intent);
    }
}
