/*
 * Shows one concert's details. The concert arrives in one of two ways. A serialized "item" extra
 * triggers fetchConcertDetail at once. A numeric "concert" query parameter in a link instead makes
 * onStart bind DataService, and onConnected looks the concert up in the store, fetching full data
 * if it is missing. Both fetches show the wait text and run a task on a new thread. showConcert
 * then builds the slides, sessions, prices, media buttons and sale buttons from a ConcertDetail.
 * The service is bound only in the link case and is unbound in onDestroy only if it was bound.
 */
package com.lorlerix.app;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorlerix.R;
import com.lorlerix.app.model.ConcertDetail;
import com.lorlerix.app.model.ConcertInfo;
import com.lorlerix.app.model.Performance;
import com.lorlerix.app.model.Perk;
import com.lorlerix.app.model.VideoFile;
import com.branolia.fastapp.AppService;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.CirclePageIndicator;
import com.branolia.fastapp.ServiceCallback;
import com.branolia.fastapp.ServiceConnector;
import com.branolia.fastapp.StringUtils;
import com.branolia.fastapp.SystemServiceHelper;

import java.util.ArrayList;

public class ConcertActivity extends BackActivity implements ServiceCallback
{
	/**
	 * Stays 0 unless a link supplies a numeric id; onStart binds the service only when this is
	 * positive.
	 */
	int concertId;
	ConcertInfo concert;
	ServiceConnector serviceBinder;

	void showConcert(final ConcertDetail detail)
	{
		final ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new SlideAdapter(this, detail.pictures));
		((CirclePageIndicator) findViewById(R.id.indicator)).setViewPager(viewPager);
		// The page indicator is hidden for zero or one picture, since there is nothing to page
		// between.
		if (detail.pictures.size() < 2)
			findViewById(R.id.indicator).setVisibility(View.GONE);
		((TextView) findViewById(R.id.nameTextView)).setText(this.concert.title);
		((TextView) findViewById(R.id.placeTextView))
				.setText(this.concert.place);
		// With no tour id the whole tour row is hidden; otherwise the tour image opens the tour
		// through OpenTourClickListener.
		if (StringUtils.isEmpty(detail.tourId))
		{
			findViewById(R.id.tourLayout).setVisibility(View.GONE);
		} else
		{
			findViewById(R.id.tourImage).setOnClickListener(new OpenTourClickListener(this, detail));
		}
		if ((StringUtils.isEmpty(this.concert.latitude)) || (StringUtils.isEmpty(this.concert.longitude)))
		{
			findViewById(R.id.placeImageView).setVisibility(
					View.GONE);
		} else
		{
			findViewById(R.id.placeImageView).setOnClickListener(new OpenMapClickListener(this));
		}
		// A non-empty detail.name replaces the concert's whole session list with a single line of
		// that text.
		if (StringUtils.isEmpty(detail.name))
		{
			// Show only active sessions when at least one is active, otherwise show all
			int scanFuture = 1;
			for (Perk perk : (ArrayList<Perk>) concert.sessions)
			{
				if (perk.active)
				{
					scanFuture = 0;
					break;
				}
			}
			// Example: for sessions [inactive, active, active], the scan above sets scanFuture to
			// 0 and only the two active sessions are listed; if every session is inactive, all of
			// them are listed.
			for (Perk perk : (ArrayList<Perk>) concert.sessions)
			{
				if (scanFuture == 0 && !perk.active)
				{
					continue;
				}
				TextView textView = new TextView(this);
				textView.setTextAppearance(this, android.R.style.TextAppearance_Small);
				textView.setText(perk.name);
				((LinearLayout) findViewById(R.id.timeLayout)).addView(textView);
				textView.setTextColor(getResources().getColor(
						R.color.item));
				textView.setPadding(3, 4, 3, 0);
			}
		} else
		{
			TextView textView = new TextView(this);
			textView.setTextAppearance(this, android.R.style.TextAppearance_Small);
			textView.setText(detail.name);
			((LinearLayout) findViewById(R.id.timeLayout)).addView(textView);
			textView.setTextColor(getResources().getColor(
					R.color.item));
			textView.setPadding(3, 4, 3, 0);
		}
		// The venue text, when present, is added to the price layout above the price lines.
		if (!StringUtils.isEmpty(detail.venue))
		{
			TextView textView = new TextView(this);
			textView.setTextAppearance(this, android.R.style.TextAppearance_Small);
			textView.setText(detail.venue);
			((LinearLayout) findViewById(R.id.priceLayout)).addView(textView);
			textView.setPadding(3, 4, 3, 0);
			textView.setTextColor(getResources().getColor(R.color.item));
		}
		for (final Performance performance : (ArrayList<Performance>) detail.prices) {
			TextView textView = new TextView(this);
			textView.setTextAppearance(this, android.R.style.TextAppearance_Small);
			textView.setText(performance.label + " ریال");
			((LinearLayout) findViewById(R.id.priceLayout)).addView(textView);
			textView.setPadding(3, 4, 3, 0);
			textView.setTextColor(getResources().getColor(R.color.item));
		}
		for (final VideoFile file : (ArrayList<VideoFile>) detail.files) {
			Button fileButton = new Button(this);
			fileButton.setTextAppearance(this, android.R.style.TextAppearance_Small);
			fileButton.setText(file.name);
			// The extension match ignores case, so "Clip.MP4" gets the video icon and
			// PlayVideoClickListener. An ".mp3" gets the audio icon, and any other file gets the
			// download icon and OpenFileClickListener.
			if (file.file.toLowerCase().endsWith(".mp4")) {
				fileButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.video, 0);
				fileButton
						.setOnClickListener(new PlayVideoClickListener(this,
								file));
			} else if (file.file.toLowerCase().endsWith(".mp3")) {
				fileButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.audio, 0);
				fileButton
						.setOnClickListener(new ShowVideoClickListener(this,
								file));
				ImageView audioButton = (ImageView) findViewById(R.id.audioButton);
				// For an auto-play audio file, a 1×1 VideoView is added to the file layout and
				// started at once, so the sound plays with no visible player. The audio button and
				// its label become visible and control that view, and PlayCompletionListener is
				// given the button for when playback ends.
				if (file.autoPlay) {
					audioButton.setVisibility(View.VISIBLE);
					findViewById(R.id.audioLabel).setVisibility(View.VISIBLE);
					VideoView videoView = new VideoView(this);
					videoView
							.setOnCompletionListener(new PlayCompletionListener(
									this, audioButton));
					videoView.setLayoutParams(new LinearLayout.LayoutParams(1,1));
					videoView.setVideoURI(Uri.parse(AppState.baseUrl + "files/"
							+ StringUtils.encodeUrl(file.file)));
					((LinearLayout) findViewById(R.id.fileLayout))
							.addView(videoView);
					ConcertMediaController mediaController = new ConcertMediaController(
							this, this);
					mediaController.setAnchorView(videoView);
					videoView.setMediaController(mediaController);
					videoView.start();
					audioButton
							.setOnClickListener(new PlayAudioClickListener(
									this, videoView, audioButton));
				}
			} else {
				fileButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.download, 0);
				fileButton
						.setOnClickListener(new OpenFileClickListener(this,
								file));
			}
			((LinearLayout) findViewById(R.id.fileLayout))
					.addView(fileButton);
			fileButton.setPadding(3, 4, 3, 0);
		}
		if (StringUtils.isEmpty(detail.description)) {
			findViewById(R.id.descriptionLabel).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.descriptionTextView))
					.setText(Html.fromHtml(detail.description));
		}
		final Button buyButton = (Button) findViewById(R.id.buyButton);
		final Button normalButton = (Button) findViewById(R.id.normalButton);
		// Not on sale: both buttons, the finished text and the tour row are hidden. On sale:
		// seatSale enables buyButton and normalSale enables normalButton. With only normalSale,
		// normalButton takes buyButton's label. With neither, the finished text shows and the tour
		// row is hidden.
		if (this.concert.onSale) {
			if (this.concert.seatSale) {
				buyButton
						.setOnClickListener(new OpenConcertTimeClickListener(
								this, detail));
			} else {
				buyButton.setVisibility(View.GONE);
			}
			if (this.concert.normalSale) {
				if (!this.concert.seatSale) {
					normalButton.setText(buyButton.getText());
				}
				normalButton
						.setOnClickListener(new OpenNormalConcertTimeClickListener(
								this, detail));
			} else {
				normalButton.setVisibility(View.GONE);
			}
			if (!this.concert.seatSale && !this.concert.normalSale) {
				findViewById(R.id.finishedTextView)
						.setVisibility(View.VISIBLE);
				findViewById(R.id.tourLayout).setVisibility(View.GONE);
			} else {
				findViewById(R.id.finishedTextView)
						.setVisibility(View.GONE);
			}
		} else {
			findViewById(R.id.finishedTextView).setVisibility(View.GONE);
			buyButton.setVisibility(View.GONE);
			normalButton.setVisibility(View.GONE);
			findViewById(R.id.tourLayout).setVisibility(View.GONE);
		}
	}

	/**
	 * Sizes the slide pager to the full screen width and one third of that as its height; for
	 * example, 1080 px wide gives 1080×360.
	 */
	private void fitSlidesToScreen()
	{
		Point size = new Point();
		getWindowManager().getDefaultDisplay().getSize(size);
		findViewById(R.id.viewPager).setLayoutParams(
				new LinearLayout.LayoutParams(size.x, size.x / 3));
	}

	private void fetchConcertDetail()
	{
		// Clears any notification posted for this concert under tag "LorlerixConcert" with id 1 +
		// 10 × id, for example 71 for concert 7.
		SystemServiceHelper.getNotificationManager()
				.cancel("LorlerixConcert", 1 + 10 * this.concert.id);
		setTitle(this.concert.title);
		TextView waitTextView = (TextView) findViewById(R.id.waitTextView);
		waitTextView.setText("دریافت اطلاعات...");
		new Thread(new ConcertFetchTask(this, waitTextView)).start();
	}

	/**
	 * Used when the store has no entry for concertId. Like fetchConcertDetail it shows the wait
	 * text and runs its task on a new thread, but it sets no title and clears no notification,
	 * because concert is still null here.
	 */
	private void fetchConcertData()
	{
		TextView waitTextView = (TextView) findViewById(R.id.waitTextView);
		waitTextView.setText("دریافت اطلاعات...");
		new Thread(new LoadConcertTask(this, waitTextView)).start();
	}

	@Override
	public void onConnected(AppService service)
	{
		// Reached only in the link case, since the service is bound only when concertId is
		// positive.
		concert = ((DataService) service).store
				.findConcertById(concertId);
		if (concert == null) {
			fetchConcertData();
		} else
			fetchConcertDetail();
	}

	@Override
	public void onRefreshed(AppService service)
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_concert);
		findViewById(R.id.concertLayout).setVisibility(View.GONE);
		fitSlidesToScreen();
		concert = (ConcertInfo) getIntent().getSerializableExtra("item");
		TextView waitTextView = (TextView) findViewById(R.id.waitTextView);
		// Without an "item" extra, a link's "concert" query parameter supplies the id. A
		// non-numeric value sends the link to a browser, lowercased and with the www host replaced
		// by the bare host, and closes this screen. With no link at all, an error text replaces
		// the spinner.
		if (concert == null) {
			Uri uri = getIntent().getData();
			if (uri != null) {
				String str = uri.getQueryParameter("concert");
				if (StringUtils.isNumeric(str)) {
					concertId = Integer.valueOf(str);
				} else {
					findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
					waitTextView
							.setText("برنامه مرتبط پیدا نشد.\n\n مشاهده لینک  در مرورگر ...");
					Intent intent =
							new Intent(Intent.ACTION_VIEW, Uri.parse(uri
									.toString().toLowerCase()
									.replace("http://www.ticketsite.example",
											"http://ticketsite.example")));
					startActivity(intent);
					finish();
				}
			} else {
				findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
				waitTextView.setText("برنامه وجود ندارد");
			}
		}
		else {
			fetchConcertDetail();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_concert, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;
		// Sharing needs a loaded concert; until then the share item falls through to the
		// superclass.
		if (item.getItemId() == R.id.action_share && concert != null) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT,
					concert.title + "\n" + concert.subtitle
							+ "\nhttp://www.ticketsite.example/?concert="
							+ concert.id);
			intent.setType("text/plain");
			startActivity(Intent.createChooser(intent, "share ..."));
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	protected void onPause()
	{
		// After the superclass pause, the audio button icon is reset to the play image.
		super.onPause();
		((ImageView) findViewById(R.id.audioButton))
				.setImageResource(R.drawable.play);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// The null check means binding happens only once, even though onStart runs each time the
		// screen returns to the foreground.
		if ((this.concertId > 0) && (this.serviceBinder == null)) {
			startService(new Intent(this, DataService.class));
			this.serviceBinder = new ServiceConnector(this);
			this.serviceBinder.connect(DataService.class);
		}
	}

	@Override
	protected void onDestroy()
	{
		if (this.serviceBinder != null)
			getApplicationContext().unbindService(this.serviceBinder);
		super.onDestroy();
	}
}
