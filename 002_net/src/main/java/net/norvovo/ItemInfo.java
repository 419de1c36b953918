/*
 * Plain holder of three public strings; the constructor ignores its screen argument.
 */
package net.norvovo;

public final class ItemInfo {
	public ItemInfo(MatchListScreen3 screen) {
	}

	public String label;

	public String title;

	public String url;
}
