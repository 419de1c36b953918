/*
 * Declares the measuring and drawing operations a concrete font supplies, and builds word wrapping
 * and multi-line layout on top of them. wrapText splits a string into lines that fit a width using
 * only measureWidth. drawLines and measureLines take that Vector of strings and work out the block
 * height from getHeight and the line spacing.
 */
package unnamed;

import java.util.Vector;

public abstract class TextFont
{
    public abstract int getHeight();
    public abstract void drawString(GraphicsContext gc, String text, int x, int y);
    public abstract void drawAligned(GraphicsContext gc, String text, int x, int y, int align);
    public abstract int measureWidth(String text);

    private static boolean isWordBreak(char ch)
    {
        return ch == '\n' || ch == ' ';
    }

    /**
     * Greedy wrap: each outer pass starts a line at pos, ends it at segmentStart and carries on
     * from pos. A leading newline gives an empty line, and an empty string gives an empty Vector.
     */
    public final Vector wrapText(String text, int maxWidth)
    {
        Vector vector = new Vector();
        int textLength = text.length();
        int pos = 0;
        int lineStart = 0;
        while (pos < textLength)
        {
            lineStart = pos;
            int segmentStart = pos;
            boolean lineWrapped = false;
            while (pos < textLength && !isWordBreak(text.charAt(pos)))
                pos++;
            int segmentWidth;
            // A first word wider than maxWidth is cut mid-word by backing off one character at a
            // time until the rest fits; the next line starts at the cut.
            if ((segmentWidth = measureWidth(text.substring(lineStart, pos))) > maxWidth)
            {
                do
                    pos--;
                while ((segmentWidth -= measureWidth(String.valueOf(text.charAt(pos)))) > maxWidth);
                segmentStart = pos;
            } else
            {
                do
                {
                    int wordStart = pos;
                    while (pos < textLength && text.charAt(pos) == ' ')
                        pos++;
                    // Spaces at the end of the text, spaces before a newline and spaces that
                    // overflow the width are left off the line, while pos moves past them so the
                    // next line starts at the following word.
                    if (pos == textLength)
                    {
                        segmentStart = wordStart;
                        lineWrapped = true;
                    } else
                    {
                        switch (text.charAt(pos))
                        {
                            case 10: // '\n'
                                segmentStart = wordStart;
                                lineWrapped = true;
                                pos++;
                                break;

                            default:
                                if (measureWidth(text.substring(lineStart, pos)) > maxWidth)
                                {
                                    segmentStart = wordStart;
                                    lineWrapped = true;
                                }
                                break;
                        }
                    }
                    if (lineWrapped)
                        continue;
                    wordStart = pos;
                    for (++pos; pos < textLength && !isWordBreak(text.charAt(pos)); pos++);
                    // If the next word would overflow, the line ends just before it and that word
                    // starts the next line.
                    if (measureWidth(text.substring(lineStart, pos)) > maxWidth)
                    {
                        segmentStart = pos = wordStart;
                        lineWrapped = true;
                    }
                } while (!lineWrapped);
            }
            String substring = text.substring(lineStart, segmentStart);
            vector.addElement(substring);
        }
        return vector;
    }

    public final int drawLines(GraphicsContext gc, Vector vector, int x, int y, int spacing)
    {
        int currentY = y;
        for (int i = 0; i < vector.size(); i++)
        {
            drawString(gc, (String)vector.elementAt(i), x, currentY);
            currentY += spacing;
        }

        // The height is one line height plus the spacing for each extra line: three 12-pixel lines
        // with spacing 14 give 36 + 2*2 = 40.
        return vector.size() * getHeight() + (vector.size() - 1) * (spacing - getHeight());
    }

    public final int measureLines(Vector vector, int spacing)
    {
        return vector.size() * getHeight() + (vector.size() - 1) * (spacing - getHeight());
    }


}
