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
	int concertId;
	ConcertInfo concert;
	ServiceConnector serviceBinder;

	void showConcert(final ConcertDetail detail)
	{
		final ViewPager localViewPager = (ViewPager) findViewById(R.id.viewPager);
		localViewPager.setAdapter(new SlideAdapter(this, detail.pictures));
		final CirclePageIndicator localCirclePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		localCirclePageIndicator.setViewPager(localViewPager);
		if (detail.pictures.size() < 2)
			findViewById(R.id.indicator).setVisibility(View.GONE);
		((TextView) findViewById(R.id.nameTextView)).setText(this.concert.title);
		((TextView) findViewById(R.id.placeTextView))
				.setText(this.concert.description);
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
			for (Perk perk : (ArrayList<Perk>) concert.sessions)
			{
				if (scanFuture == 0 && !perk.active)
				{
					continue;
				}
				TextView localTextView3 = new TextView(this);
				localTextView3.setTextAppearance(this, android.R.style.TextAppearance_Small);
				localTextView3.setText(perk.name);
				((LinearLayout) findViewById(R.id.timeLayout)).addView(localTextView3);
				localTextView3.setTextColor(getResources().getColor(
						R.color.item));
				localTextView3.setPadding(3, 4, 3, 0);
			}
		} else
		{
			TextView localTextView3 = new TextView(this);
			localTextView3.setTextAppearance(this, android.R.style.TextAppearance_Small);
			localTextView3.setText(detail.name);
			((LinearLayout) findViewById(R.id.timeLayout)).addView(localTextView3);
			localTextView3.setTextColor(getResources().getColor(
					R.color.item));
			localTextView3.setPadding(3, 4, 3, 0);
		}
		if (!StringUtils.isEmpty(detail.venue))
		{
			TextView localTextView2 = new TextView(this);
			localTextView2.setTextAppearance(this, android.R.style.TextAppearance_Small);
			localTextView2.setText(detail.venue);
			((LinearLayout) findViewById(R.id.priceLayout)).addView(localTextView2);
			localTextView2.setPadding(3, 4, 3, 0);
			localTextView2.setTextColor(getResources().getColor(R.color.item));
		}
		for (final Performance performance : (ArrayList<Performance>) detail.times) {
			TextView localTextView2 = new TextView(this);
			localTextView2.setTextAppearance(this, android.R.style.TextAppearance_Small);
			localTextView2.setText(performance.label + " ریال");
			((LinearLayout) findViewById(R.id.priceLayout)).addView(localTextView2);
			localTextView2.setPadding(3, 4, 3, 0);
			localTextView2.setTextColor(getResources().getColor(R.color.item));
		}
		for (final VideoFile file : (ArrayList<VideoFile>) detail.files) {
			Button localButton = new Button(this);
			localButton.setTextAppearance(this, android.R.style.TextAppearance_Small);
			localButton.setText(file.name);
			if (file.file.toLowerCase().endsWith(".mp4")) {
				localButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.video, 0);
				localButton
						.setOnClickListener(new PlayVideoClickListener(this,
								file));
			} else if (file.file.toLowerCase().endsWith(".mp3")) {
				localButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.audio, 0);
				localButton
						.setOnClickListener(new ShowVideoClickListener(this,
								file));
				ImageView localImageView = (ImageView) findViewById(R.id.audioButton);
				if (file.premium) {
					localImageView.setVisibility(View.VISIBLE);
					VideoView videoView = new VideoView(this);
					videoView
							.setOnCompletionListener(new PlayCompletionListener(
									this, localImageView));
					videoView.setLayoutParams(new LinearLayout.LayoutParams(1,1));
					videoView.setVideoURI(Uri.parse(AppState.baseUrl + "files/"
							+ StringUtils.encodeUrl(file.file)));
					((LinearLayout) findViewById(R.id.fileLayout))
							.addView(videoView);
					ConcertMediaController localConcertMediaController = new ConcertMediaController(
							this, this);
					localConcertMediaController.setAnchorView(videoView);
					videoView.setMediaController(localConcertMediaController);
					videoView.start();
					localImageView
							.setOnClickListener(new PlayAudioClickListener(
									this, videoView, localImageView));
				}
			} else {
				localButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.download, 0);
				localButton
						.setOnClickListener(new OpenFileClickListener(this,
								file));
			}
			((LinearLayout) findViewById(R.id.fileLayout))
					.addView(localButton);
			localButton.setPadding(3, 4, 3, 0);
		}
		if (StringUtils.isEmpty(detail.city)) {
			findViewById(R.id.descriptionLabel).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.descriptionTextView))
					.setText(Html.fromHtml(detail.city));
		}
		final Button buyButton = (Button) findViewById(R.id.buyButton);
		final Button normalButton = (Button) findViewById(R.id.normalButton);
		if (this.concert.onSale) {
			if (this.concert.soldOut) {
				buyButton
						.setOnClickListener(new OpenConcertTimeClickListener(
								this, detail));
			} else {
				buyButton.setVisibility(View.GONE);
			}
			if (this.concert.cancelled) {
				if (!this.concert.soldOut) {
					normalButton.setText(buyButton.getText());
				}
				normalButton
						.setOnClickListener(new OpenNormalConcertTimeClickListener(
								this, detail));
			} else {
				normalButton.setVisibility(View.GONE);
			}
			if (!this.concert.soldOut && !this.concert.cancelled) {
				((TextView) findViewById(R.id.finishedTextView))
						.setVisibility(View.VISIBLE);
				findViewById(R.id.tourLayout).setVisibility(View.GONE);
			} else {
				((TextView) findViewById(R.id.finishedTextView))
						.setVisibility(View.GONE);
			}
		} else {
			findViewById(R.id.finishedTextView).setVisibility(View.GONE);
			buyButton.setVisibility(View.GONE);
			normalButton.setVisibility(View.GONE);
			findViewById(R.id.tourLayout).setVisibility(View.GONE);
		}
	}

	private void disablePermanentMenuKey()
	{
		Point localPoint = new Point();
		getWindowManager().getDefaultDisplay().getSize(localPoint);
		findViewById(R.id.viewPager).setLayoutParams(
				new LinearLayout.LayoutParams(localPoint.x, localPoint.x / 3));
	}

	private void setRtlLayout()
	{
		SystemServiceHelper.getNotificationManager()
				.cancel("LorlerixConcert", 1 + 10 * this.concert.id);
		setTitle(this.concert.title);
		TextView localTextView = (TextView) findViewById(R.id.waitTextView);
		localTextView.setText("دریافت اطلاعات...");
		new Thread(new ConcertFetchTask(this, localTextView)).start();
	}

	private void fetchConcertData()
	{
		TextView localTextView = (TextView) findViewById(R.id.waitTextView);
		localTextView.setText("دریافت اطلاعات...");
		new Thread(new LoadConcertTask(this, localTextView)).start();
	}

	@Override
	public void onConnected(AppService paramAppService)
	{
		concert = ((DataService) paramAppService).store
				.findConcertById(concertId);
		if (concert == null) {
			fetchConcertData();
		} else
			setRtlLayout();
	}

	@Override
	public void onDisconnected(AppService paramAppService)
	{
	}

	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_concert);
		findViewById(R.id.concertLayout).setVisibility(View.GONE);
		disablePermanentMenuKey();
		concert = (ConcertInfo) getIntent().getSerializableExtra("item");
		TextView localTextView = (TextView) findViewById(R.id.waitTextView);
		if (concert == null) {
			Intent localIntent2 = getIntent();
			Uri localUri = localIntent2.getData();
			if (localUri != null) {
				String str = localUri.getQueryParameter("concert");
				if (StringUtils.isNumeric(str)) {
					concertId = Integer.valueOf(str);
				} else {
					findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
					localTextView
							.setText("برنامه مرتبط پیدا نشد.\n\n مشاهده لینک  در مرورگر ...");
					Intent localIntent =
							new Intent(Intent.ACTION_VIEW, Uri.parse(localUri
									.toString().toLowerCase()
									.replace("http://www.ticketsite.example",
											"http://ticketsite.example")));
					startActivity(localIntent);
					finish();
				}
			} else {
				findViewById(R.id.waitPprogressBar).setVisibility(View.GONE);
				localTextView.setText("برنامه وجود ندارد");
			}
		}
		else {
			setRtlLayout();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu paramMenu)
	{
		getMenuInflater().inflate(R.menu.menu_concert, paramMenu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem paramMenuItem)
	{
		boolean bool2 = true;
		int i = paramMenuItem.getItemId();
		if (i == R.id.action_share && concert != null) {
			Intent localIntent = new Intent(Intent.ACTION_SEND);
			localIntent.putExtra("android.intent.extra.TEXT",
					concert.title + "\n" + concert.subtitle
							+ "\nhttp://www.ticketsite.example/?concert="
							+ concert.id);
			localIntent.setType("text/plain");
			startActivity(Intent.createChooser(localIntent, "share ..."));
		} else {
			bool2 = super.onOptionsItemSelected(paramMenuItem);
		}
		return bool2;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		((ImageView) findViewById(R.id.audioButton))
				.setImageResource(R.drawable.play);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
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
