/*
 * Holds one object, set at construction and only read afterwards.
 */
package unnamed;

public final class EventArgs {

	private Object value;

    public EventArgs ( Object value )
	{
		this.value = value;
	}

	public final Object getValue()
	{
		return value;
	}
}
