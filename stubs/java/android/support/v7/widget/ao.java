// Stand-in for appcompat-v7's SearchView query listener (obfuscated name ao):
// a(query) on submit, b(text) on every change of the text.
package android.support.v7.widget;

public interface ao
{
	boolean a(String query);
	boolean b(String newText);
}
