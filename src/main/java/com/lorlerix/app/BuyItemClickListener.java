/*
 * Opens the PDF of a purchased ticket when its row in a list is tapped. The tapped position picks
 * the ticket from the shared list, and the ticket id builds a file name in the public Downloads
 * folder. An ACTION_VIEW intent with the PDF MIME type then hands the file to a viewer the system
 * chooses. A missing file or any exception becomes a toast on the activity.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;

import com.lorlerix.app.model.PurchasedTicket;

import java.io.File;
import java.util.ArrayList;

class BuyItemClickListener implements AdapterView.OnItemClickListener {
    final BuysActivity activity;
    /**
     * Raw list of PurchasedTicket; its order must match the adapter rows so that position maps to
     * the right ticket.
     */
    final ArrayList list;


    BuyItemClickListener(BuysActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            PurchasedTicket ticket = (PurchasedTicket) this.list.get(position);
            // For ticketId 42 the file looked for is Downloads/Ticket42.pdf.
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "Ticket" + ticket.ticketId + ".pdf");

            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf"));
                activity.startActivity(intent);
            } else
                activity.showToast("فایل pdf در پوشه دانلود وجود ندارد");
        } catch (Exception e) {
            // Any failure here, such as a bad cast, a bad index or no activity able to open the
            // intent, is caught so the tap never crashes the screen.
            activity.showToast(e.getMessage());
        }


    }
}
