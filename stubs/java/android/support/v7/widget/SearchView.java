// Stand-in for appcompat-v7's SearchView: the platform SearchView, taking the
// appcompat listener and answering to the obfuscated names the app calls.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView
{
	public interface OnQueryTextListener extends ao { }

	public SearchView(Context context)
	{
		super(context);
	}
	public SearchView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public void setOnQueryTextListener(final ao listener)
	{
		super.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener()
		{
			@Override
			public boolean onQueryTextSubmit(String query)
			{
				return listener.a(query);
			}
			@Override
			public boolean onQueryTextChange(String newText)
			{
				return listener.b(newText);
			}
		});
	}
	// is iconified
	public boolean c()
	{
		return isIconified();
	}
	// closes the search: clears the text and collapses to the icon
	public void b()
	{
		setQuery("", false);
		setIconified(true);
	}
}
