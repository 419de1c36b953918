/*
 * Supplies greedy word wrapping and multi-line layout on top of the width, height and drawing
 * primitives a subclass provides. wrapText uses stringWidth to split text into lines no wider than
 * vpWidth, breaking at spaces and at newlines; drawLines draws those lines at a fixed pitch and
 * returns the block height, which measureLines computes without drawing.
 */
package unnamed;

import java.util.Vector;

/**
 * Base class for text rendering facilities.
 */
public abstract class TextRenderer {
	private static boolean isWhitespace(char c) {
		return (c == ' ') || (c == '\n');
	}

	public abstract int stringWidth(String s); 
	public abstract int lineHeight();
	public abstract void drawString(Graphics2 g, String s, int x, int y);
	public abstract void drawStringAligned(Graphics2 g, String s, int x, int y, int anchor);

	public final Vector wrapText(String text, int vpWidth) {
		Vector lines = new Vector();

		int offset = 0;
		while (offset < text.length()) {
			int lineStart = offset;
			int breakPos = offset;

			// Scans the first word of the line; a newline at offset leaves it empty, which yields
			// a blank line.
			while ((offset < text.length()) && (!isWhitespace(text.charAt(offset)))) {
				offset++;
			}

			int lineWidth = stringWidth(text.substring(lineStart, offset));
			// A first word too wide on its own is cut by dropping characters from its end until it
			// fits, and the next line resumes at the cut.
			if (lineWidth > vpWidth) {
				do {
					offset--; 
					lineWidth -= stringWidth(String.valueOf(text.charAt(offset)));
				} while (lineWidth > vpWidth);
				breakPos = offset;
			}
			else {
				boolean lineFinished = false;

				do {
					// End of the last accepted word, where any trailing spaces begin; breaking
					// here drops those spaces.
					int junkEnd = offset;

					while ((offset < text.length()) && (text.charAt(offset) == ' ')) {
						offset++;
					}
					if (offset == text.length()) {
						breakPos = junkEnd;
						lineFinished = true;
					}
					else {
						switch (text.charAt(offset)) {
						case '\n':
							offset++;
							breakPos = junkEnd;
							lineFinished = true;
							break;
						default:
							// Width is rechecked with the spaces included before another word is
							// tried.
							lineWidth = stringWidth(text.substring(lineStart, offset));
							if (lineWidth > vpWidth) {
								lineFinished = true;
								breakPos = junkEnd;
							}
							break;
						}
					}

					if (!lineFinished) {
						int wordEnd = offset;

						do {
							offset++;
						} while ((offset < text.length()) && (!isWhitespace(text.charAt(offset))));

						lineWidth = stringWidth(text.substring(lineStart, offset));
						// With each character 1 wide and vpWidth 3, "ab cd" gives "ab " because
						// the full 5 overflows, then rewinds to start the next line at "cd".
						if (lineWidth > vpWidth) {
							lineFinished = true;
							breakPos = wordEnd;
							offset = wordEnd;
						}
					}
				}
				while (!lineFinished);
			}
			lines.addElement(text.substring(lineStart, breakPos));
		}
		return lines;
	}

	public final int drawLines(Graphics2 g, Vector lines, int x, int y, int textSpace) {
		int currentY = y;
		for (int index = 0; index < lines.size(); index++) {
			String line = (String) lines.elementAt(index);
			drawString(g, line, x, currentY);
			currentY += textSpace;
		}

		// This equals (n − 1) × textSpace + lineHeight, so 3 lines of height 10 at pitch 12 give
		// 34; an empty list gives lineHeight − textSpace.
		int height = lines.size() * lineHeight() + (lines.size() - 1) * (textSpace - lineHeight());
		return height;
	}

	public final int measureLines(Vector lines, int textSpace) {
		return lines.size() * lineHeight() + (lines.size() - 1) * (textSpace - lineHeight());
	}
}
