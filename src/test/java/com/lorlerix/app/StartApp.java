package com.lorlerix.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import com.lorlerix.R;

// The start (README): the app's main screen, filled from the ticket server's stand-in,
// printed as it shows. Not a test: `mvn test` does not run it.
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        startDataService();
        final MainActivity activity = open(MainActivity.class, null);
        // The main screen's rows are read only after its data has loaded.
        waitFor(() -> activity.dataLoaded);
        ViewGroup data = (ViewGroup) activity.findViewById(R.id.dataLayout);
        System.out.println("== " + activity.getTitle());
        for (int i = 0; i < data.getChildCount(); i++) {
            View row = data.getChildAt(i);
            // Rows are told apart by what they hold. A category has textView and itemsLayout, an
            // item has title, and any other row is a TextView itself.
            if (row.findViewById(R.id.textView) != null) {
                // a category: its title, then its concerts
                System.out.println(((TextView) row.findViewById(R.id.textView)).getText() + ":");
                ViewGroup items = (ViewGroup) row.findViewById(R.id.itemsLayout);
                for (int j = 0; j < items.getChildCount(); j++)
                    System.out.println("  - " + ((TextView) items.getChildAt(j).findViewById(R.id.title)).getText()
                            + " (" + ((TextView) items.getChildAt(j).findViewById(R.id.desc)).getText() + ")");
            } else if (row.findViewById(R.id.title) != null)
                System.out.println("[" + ((TextView) row.findViewById(R.id.title)).getText() + "]");
            else
                System.out.println(((TextView) row).getText());
        }
    }
}
