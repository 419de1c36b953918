/*
 * Marker object that equals null or itself and prints as null.
 */
package unnamed;

final class NullMarker
{
	public final boolean equals(Object o)
	{
		return o == null || o == this;
	}

	public final String toString()
	{
		return "null";
	}
}
