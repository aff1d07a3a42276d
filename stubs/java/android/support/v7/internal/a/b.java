// Stand-in for appcompat-v7's action bar implementation (obfuscated name b):
// a(tab) selects the tab.
package android.support.v7.internal.a;

public class b
{
	android.support.v7.app.b selectedTab;

	public void a(android.support.v7.app.b tab)
	{
		selectedTab = tab;
	}
}
