// Stand-in for appcompat-v7's ActionBar.Tab (obfuscated name b): the members that
// android.support.v7.internal.a.g overrides.
package android.support.v7.app;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class b
{
	// position
	public abstract int a();
	// icon
	public abstract Drawable b();
	// text
	public abstract CharSequence c();
	// custom view
	public abstract View d();
	// select
	public abstract void e();
	// content description
	public abstract CharSequence f();
}
