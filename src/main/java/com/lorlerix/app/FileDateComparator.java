package com.lorlerix.app;

import com.lorlerix.app.model.DocumentFile;

import java.util.Comparator;

/**
 * Sorts DocumentFile entries by their file's last-modified time; elements of any other type make
 * compare throw ClassCastException.
 */
class FileDateComparator implements Comparator {

    final FileActivity activity;

    FileDateComparator(FileActivity activity)
    {
        this.activity = activity;
    }

    // Newest files first
    public int compareByDate(DocumentFile d1, DocumentFile d2) {
        // The arguments are swapped so larger timestamps sort first, and equal times compare as 0.
        // File.lastModified returns 0 for a missing file, so such files sort last.
        return Long.valueOf(d2.file.lastModified()).compareTo(Long.valueOf(d1.file.lastModified()));
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByDate((DocumentFile)first, (DocumentFile)second);
    }
}
