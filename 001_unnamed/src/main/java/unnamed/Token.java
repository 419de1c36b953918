/*
 * Holds no state, and toString returns null instead of text.
 */
package unnamed;

public final class Token {

	public final String toString() {
		return null;
	}
}
