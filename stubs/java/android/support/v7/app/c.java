// Stand-in for appcompat-v7's ActionBar.TabListener (obfuscated name c).
package android.support.v7.app;

public interface c
{
}
