/*
 * Wraps one object given at construction and hands it back unchanged from getValue.
 */
package unnamed;

public final class MessageEvent
{
	private Object value;

	public MessageEvent(Object value)
	{
		this.value = value;
	}

	public final Object getValue()
	{
		return this.value;
	}
}
