/*
 * Holds one object reference, set only by the constructor and never reassigned.
 */
package unnamed;

public final class ValueHolder
{
    private Object value;

    public ValueHolder(Object value)
    {
        this.value = value;
    }

    /**
     * Returns the stored reference as is, including null.
     */
    public final Object getValue()
    {
        return this.value;
    }
}
