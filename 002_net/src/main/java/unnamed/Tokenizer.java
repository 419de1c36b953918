/*
 * Splits a string into tokens separated by any character from a delimiter set. Each nextToken call
 * skips leading delimiters and returns the run up to the next delimiter or the end of the text.
 * For the text "a,,b" with delimiter ",", the calls return "a", then "b", and then throw
 * NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class Tokenizer
{
	private String text;
	private int length;
	private String delimiters;

	private boolean returnDelims;

	private boolean hasMore;
	/**
	 * The highest delimiter character; any char above it is known not to be a delimiter without
	 * searching the delimiter string.
	 */
	private char maxDelim;

	private int currentPosition = 0;

	private int markedPos = -1;

	public Tokenizer(String t, String d) {
		this(t, d, false);
	}

	private Tokenizer(String str, String delim, boolean returnDelims) {
		hasMore = false;
		this.text = str;
		// A null text fails here with NullPointerException.
		this.length = str.length();
		this.delimiters = delim;
		this.returnDelims = false;
		setMaxDelimChar();
	}

	public final String nextToken()
	{
		if(markedPos >= 0)
			currentPosition = markedPos;
		else{
			if(delimiters == null)
			{
				throw new NullPointerException();
			}

			// skip leading delimiters
			int position = currentPosition;
			for (; !returnDelims && position < length; position++)
			{
				char c = text.charAt(position);

				if(c > maxDelim)
				{
					break;
				}

				if (delimiters.indexOf(c) < 0)
				{
					break;
				}

			}

			currentPosition = position;
		}

		hasMore = false;
		markedPos = -1;

		// Reached when only delimiters remain, so callers must catch the exception or know the
		// token count in advance.
		if (currentPosition >= length) {

			throw new NoSuchElementException();
		}

		int start = currentPosition;
		currentPosition = findTokenEnd(currentPosition);

		return text.substring(start, currentPosition);
	}

	/**
	 * Scans from start to the first delimiter or the end of the text, and returns that index as
	 * the exclusive end for substring.
	 */
	private int findTokenEnd(int start)
    {
		int position = start;
		while (position < length) {

			char c = text.charAt(position);

			if (c <= maxDelim && delimiters.indexOf(c) >= 0) {

				break;
			}

			position++;
		}
		if (returnDelims && start == position) {
			char c = text.charAt(position);
			if (c <= maxDelim && delimiters.indexOf(c) >= 0) {
				position++;
			}
		}
		return position;
	}

	private void setMaxDelimChar()
	{
		if(delimiters == null)
		{
			maxDelim = 0;
			return;
		}

		char m = 0;

		for(int i = 0; i < delimiters.length(); i++) {
			char c = delimiters.charAt(i);
			if(m < c)
				m = c;
		}
		maxDelim = m;
	}

}
