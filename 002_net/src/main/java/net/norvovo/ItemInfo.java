package net.norvovo;

public final class ItemInfo {
	public ItemInfo(TipMatchListScreen screen) {
	}

	public String label;

	public String title;

	public String url;
}
