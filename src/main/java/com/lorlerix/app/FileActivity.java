/*
 * Lists downloaded ticket PDFs from the external Download folder and its direct subfolders,
 * ordered by FileDateComparator. loadTicketFiles walks the folders and addTicketFile keeps files
 * whose name starts with "Ticket" and whose extension is pdf, wrapping each in a DocumentFile with
 * a time-ago text measured from one snapshot of the current time. onCreate loads the list,
 * attaches it to the list view and hides the progress bar.
 */
package com.lorlerix.app;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.DocumentFile;
import com.branolia.fastapp.BackActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class FileActivity extends BackActivity {

	private FileAdapter adapter;
	ArrayList files;

	private void addTicketFile(ArrayList items, File file, long date) {
		String name = file.getName();
		// The extension is the text after the last dot, lowercased; "Ticket_7.PDF" gives "pdf" and
		// is kept, while "ticket.pdf" is rejected because startsWith is case-sensitive. A name
		// with no dot yields the whole name as its extension.
		String ext = name.substring(name.lastIndexOf(".")+1, name.length()).toLowerCase();
		if (ext.equals("pdf") && name.startsWith("Ticket")) {
			DocumentFile item = new DocumentFile(file, DocumentFile.timeAgo(date, file.lastModified()));
			items.add(item);
		}
	}
	
	private ArrayList loadTicketFiles() {
		ArrayList items = new ArrayList();
		// Any exception during the scan, including a null listing of the Download folder, is shown
		// as a toast and the tickets found so far are still sorted and returned.
		try {
			File root = new File(Environment.getExternalStorageDirectory(), "Download");
	        File[] files = root.listFiles();
	        // Taken once so every entry's age is measured against the same moment.
	        long calendarTime = Calendar.getInstance().getTimeInMillis();

			for (File file : files) {
				
				// root directory
				if (file.isFile()) {
					addTicketFile(items, file, calendarTime);
				}
				
				// child directory
				if (file.isDirectory()) {
					File[] childfiles = file.listFiles();
					// Only one level of subfolders is searched, and subfolders that cannot be
					// listed are skipped.
					if (childfiles != null)
				 	for (File childfile : childfiles ) {
						if (childfile.isFile()) {
							addTicketFile(items, childfile, calendarTime);
						}
				 	}
				}
			}
			
		} catch (Exception ex) {
            showToast(ex.getMessage());
		}
		Collections.sort(items, new FileDateComparator(this));
		return items;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_file);
		setTitle("بلیت‌های دانلود شده");
		
		ListView listView = (ListView)findViewById(R.id.listView);
		// The empty view takes the list's place when no tickets are found.
		listView.setEmptyView(findViewById(R.id.emptyView));
		
		TextView textView = (TextView)findViewById(R.id.textView);
		textView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new FileItemClickListener(this));
		
        // files is null on a fresh instance, so the scan runs in onCreate on the UI thread and the
        // progress bar is hidden once the adapter is set.
        if (files == null) {
		    files = loadTicketFiles();
		    adapter = new FileAdapter(this, files);
		    listView.setAdapter(adapter);
		    ProgressBar progressBar = (ProgressBar)findViewById(R.id.progressBar);
		    progressBar.setVisibility(View.GONE);
        }
	}

}
