package android.support.v7.internal.a;

import android.graphics.drawable.Drawable;
import android.view.View;

public class g extends android.support.v7.app.b
{
	private int f;
	private Drawable c;
	private CharSequence d;
	private View g;
	private android.support.v7.app.c b;
	private CharSequence e;
	b a;

	@Override
	public CharSequence f()
	{
		return this.e;
	}

	@Override
	public View d()
	{
		return this.g;
	}

	@Override
	public Drawable b()
	{
		return this.c;
	}

	@Override
	public int a()
	{
		return this.f;
	}

	public android.support.v7.app.c g()
	{
		return this.b;
	}

	@Override
	public CharSequence c()
	{
		return this.d;
	}

	@Override
	public void e()
	{
		this.a.a(this);
	}
}
