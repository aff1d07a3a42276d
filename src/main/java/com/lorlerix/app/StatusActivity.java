package com.lorlerix.app;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lorlerix.R;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.LazyImage;

import java.util.UUID;

public class StatusActivity extends BackActivity
{
	String securityKey;
	String securityImageUrl;

	final void loadSecurityImage()
	{
		// This appends on every call, so each reload asks for a URL not asked before. After two
		// calls the URL ends in "&1&1". The URL must be set first, or it becomes "null&1".
		this.securityImageUrl += "&1";
		new LazyImage(this.securityImageUrl)
				.load((ImageView)findViewById(R.id.securityImageView),
						(ProgressBar)findViewById(R.id.securityProgressBar));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_status);
		// A new random key each time the screen is created. The security image URL carries it.
		this.securityKey = UUID.randomUUID().toString();
		this.securityImageUrl = AppState.baseUrl + "httphandler/securityimage.ashx?key=" + this.securityKey;
		// This must follow the URL assignment above, since loadSecurityImage builds on that URL.
		loadSecurityImage();
		findViewById(R.id.refreshImageView).setOnClickListener(new StatusCheckClickListener(this));
		findViewById(R.id.button).setOnClickListener(new StatusQueryClickListener(this));
	}
}
