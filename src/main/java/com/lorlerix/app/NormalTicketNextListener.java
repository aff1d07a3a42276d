/*
 * Checks the ticket form and then opens NormalCustomerActivity. A click reads the selected price
 * position and the trimmed count text. If no price is selected or the count is empty, it shows a
 * toast and stops. Otherwise it sends the concert, its time, the detail's hasBoon flag, the chosen
 * price object and the count as text.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertDetail;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Perk;
import com.branolia.fastapp.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

class NormalTicketNextListener implements View.OnClickListener {
    final NormalTicketActivity activity;
    final Spinner spinner;
    final ConcertInfo concert;
    final Perk concertTime;
    final ConcertDetail options;
    final ArrayList prices;

    NormalTicketNextListener(NormalTicketActivity activity, Spinner spinner, ConcertInfo concert, Perk concertTime, ConcertDetail options, ArrayList prices) {
        this.activity = activity;
        this.spinner = spinner;
        this.concert = concert;
        this.concertTime = concertTime;
        this.options = options;
        this.prices = prices;
    }

    @Override
    public void onClick(View v) {
        int i = spinner.getSelectedItemPosition();
        String countStr = ((TextView) activity.findViewById(R.id.ticketCountEditText)).getText().toString().trim();
        // The spinner returns -1 when nothing is selected. This check comes first so that
        // prices.get never receives a negative index.
        if (i < 0) {
            activity.showToast("لطفا قیمت را انتخاب کنید");
            return;
        } else if (StringUtils.isEmpty(countStr)) {
            activity.showToast("لطفا تعداد بلیت را انتخاب کنید");
            return;
        }
        Intent intent = new Intent(activity, NormalCustomerActivity.class);
        intent.putExtra("concert", concert);
        intent.putExtra("concertTime", concertTime);
        intent.putExtra("hasBoon", options.hasBoon);
        // The cast selects the Serializable overload of putExtra. The element at the spinner's
        // index is used, so prices must follow the spinner's order.
        intent.putExtra("concertPrice", (Serializable) prices.get(i));
        // The count is sent as a String. Only emptiness is checked above, so any non-blank text
        // passes through unchanged.
        intent.putExtra("ticketCount", countStr);
        activity.startActivity(intent);
    }
}
