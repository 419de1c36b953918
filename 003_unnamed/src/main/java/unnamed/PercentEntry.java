package unnamed;

// one row of the probability table: an ending 00-99 and its share of the draws
public final class PercentEntry {
    public int number;
    public String percent;

    public final void setValue(int number) {
        this.number = number;
    }

    public final void setLabel(String percent) {
        this.percent = percent;
    }
}
