package com.lorlerix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlerix.R;

import org.junit.Test;

public class ConcertActivityTest extends AppTestBase {

    ConcertActivity openConcert(Intent intent) throws Exception {
        final ConcertActivity activity = open(ConcertActivity.class, intent);
        // The concert layout turns visible only once loading has finished.
        waitFor(() -> activity.findViewById(R.id.concertLayout).getVisibility() == View.VISIBLE);
        return activity;
    }

    ConcertActivity openConcert(int id) throws Exception {
        // The concert is passed as the server's data describes it, the way a list click passes it.
        return openConcert(new Intent().putExtra("item", concert(id)));
    }

    static String text(ConcertActivity activity, int id) {
        return texts(activity.findViewById(id));
    }

    @Test
    public void concertShowsDetailsActiveSessionsPricesAndShares() throws Exception {
        ConcertActivity activity = openConcert(10);
        assertEquals("کنسرت گروه آوا", text(activity, R.id.nameTextView));
        assertEquals("پنجشنبه ۵ دی ساعت ۲۰", text(activity, R.id.timeLayout));
        // The venue comes first, then each price, in layout order.
        assertEquals("تالار وحدت|500,000 ریال|350,000 ریال", text(activity, R.id.priceLayout));
        assertEquals("اجرای زنده گروه آوا", text(activity, R.id.descriptionTextView));
        // Concert 10 is on sale, so the buy button shows and the normal one does not.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buyButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.normalButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.indicator).getVisibility());

        // a loaded picture opens full screen
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        final ImageView picture = (ImageView) ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.imageView);
        // The click listener appears only after the picture loads, so a click before then would
        // open nothing.
        waitFor(() -> picture.hasOnClickListeners());
        picture.performClick();
        ImageActivity image = next(activity, ImageActivity.class);
        assertTrue(((ImageView) image.findViewById(R.id.imageView)).getDrawable() != null);

        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Sharing starts a chooser, and the actual share intent rides inside it as EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The name, then the venue line, then the site link for concert id 10.
        assertEquals("کنسرت گروه آوا\nتالار وحدت - انتخاب صندلی\nhttp://www.ticketsite.example/?concert=10", share.getStringExtra(Intent.EXTRA_TEXT));

        // a linked concert that has not loaded yet has nothing to share
        ConcertActivity linked = open(ConcertActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ticketsite.example/?concert=10")));
        shadowOf(linked).clickMenuItem(R.id.action_share);
        // Nothing started means the share item did nothing.
        assertNull(shadowOf(linked).getNextStartedActivity());
    }

    @Test
    public void filesOpenTheVideoScreenThePlayerAndTheDownload() throws Exception {
        ConcertActivity activity = openConcert(12);
        // Concert 12 has a recurring time text and no buy button.
        assertEquals("هر شب به جز شنبه‌ها", text(activity, R.id.timeLayout));
        assertEquals(View.GONE, activity.findViewById(R.id.buyButton).getVisibility());
        ViewGroup files = (ViewGroup) activity.findViewById(R.id.fileLayout);
        assertEquals("تیزر نمایش|موسیقی نمایش|بروشور", texts(files));

        files.getChildAt(0).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals("teaser.mp4", video.getStringExtra("file"));
        // Child 3 is the brochure although only three names show, so one earlier child has no
        // visible text.
        files.getChildAt(3).performClick();
        // The brochure opens as a URL under the base URL's "files/" path.
        assertEquals(AppState.baseUrl + "files/brochure.pdf", shadowOf(activity).getNextStartedActivity().getDataString());

        // the autoPlay audio plays at once; its button pauses and resumes it
        ImageView audio = (ImageView) activity.findViewById(R.id.audioButton);
        assertEquals(View.VISIBLE, audio.getVisibility());
        assertEquals(R.drawable.pause, shadowOf(audio.getDrawable()).getCreatedFromResId());
        // Each click swaps the drawable, first to play, then back to pause.
        audio.performClick();
        assertEquals(R.drawable.play, shadowOf(audio.getDrawable()).getCreatedFromResId());
        audio.performClick();
        assertEquals(R.drawable.pause, shadowOf(audio.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void videoScreenPlaysTheFile() throws Exception {
        final VideoActivity activity = open(VideoActivity.class, new Intent().putExtra("name", "موسیقی نمایش").putExtra("file", "song.mp3"));
        // The spinner going away marks the file as ready.
        waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.musicImage).getVisibility());
        assertEquals("موسیقی نمایش", activity.getTitle().toString());
    }

    @Test
    public void linksOpenListedAndArchivedConcerts() throws Exception {
        final DataService service = startDataService();
        // A non-null dataId marks the first data load, which the listed concert's lookup reads.
        waitFor(() -> service.store.dataId != null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ticketsite.example/?concert=12"));
        assertEquals("نمایش باغ آلبالو", text(openConcert(link), R.id.nameTextView));

        link.setData(Uri.parse("http://www.ticketsite.example/?concert=30"));
        // Concert 30 is not listed, yet its name and description still load.
        ConcertActivity archived = openConcert(link);
        assertEquals("کنسرت پاییز گذشته", text(archived, R.id.nameTextView));
        assertEquals("اجرای پاییز گذشته", text(archived, R.id.descriptionTextView));

        link.setData(Uri.parse("http://www.ticketsite.example/News/?id=3"));
        ConcertActivity other = open(ConcertActivity.class, link);
        assertTrue(other.isFinishing());
        assertEquals("http://ticketsite.example/news/?id=3", shadowOf(other).getNextStartedActivity().getDataString());
    }
}
