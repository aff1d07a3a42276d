package com.lorlerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.lorlerix.R;

public class MainActivityTest extends AppTestBase {

    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
            into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    @Test
    public void mainScreenIsFilledFromTheServer() throws Exception {
        startDataService();
        final MainActivity activity = open(MainActivity.class, null);
        waitFor(() -> activity.dataLoaded);
        List<String> shown = texts(activity.findViewById(R.id.dataLayout), new ArrayList<String>());
        assertTrue(shown.contains("جشنواره موسیقی فجر"));
        assertTrue(shown.contains("کنسرت گروه آوا"));
    }
}
