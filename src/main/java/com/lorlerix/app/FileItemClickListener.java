package com.lorlerix.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.lorlerix.app.model.DocumentFile;

/**
 * Opens the tapped document in an external viewer through ACTION_VIEW with a file Uri. The MIME
 * type is always the one for the extension pdf, whatever the file's actual extension.
 */
class FileItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final FileActivity activity;

    FileItemClickListener(FileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        try
        {
            String mime = "pdf";
            DocumentFile docFile = (DocumentFile)activity.files.get(position);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(docFile.file), android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(mime));
            activity.startActivity(intent);
        }
        catch(Exception ex)
        {
            // Any failure, such as no app handling the intent, is shown as the exception message
            // in a toast.
            activity.showToast(ex.getMessage()); 
        }
    }
}
