/*
 * Pairs a display label with its integer index, both public.
 */
package unnamed;

public final class Choice {

    public String label;

    public int index;
}
