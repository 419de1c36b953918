package unnamed;

public final class Insets
{
    public Insets()
    {
        this(0, 0, 0, 0);
    }

    public Insets(int l, int t, int r, int b)
    {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }

    public int left;
    public int bottom;
    public int right;
    public int top;
    // the spacing between two lines of text
    public int size;
}
