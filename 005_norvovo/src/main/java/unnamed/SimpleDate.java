package unnamed;

/**
 * A calendar day written "dd/MM/yyyy", as the server sends its date and the licence store keeps the charge date.
 * Day counts take every month as 30 days long, as the charge-date arithmetic of its callers does.
 */
public final class SimpleDate {
    public int day;
    public int month;
    public int year;

    public SimpleDate(String text) {
        int first = text.indexOf('/');
        int second = text.indexOf('/', first + 1);
        day = Integer.parseInt(text.substring(0, first));
        month = Integer.parseInt(text.substring(first + 1, second));
        year = Integer.parseInt(text.substring(second + 1));
    }

    public SimpleDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    // this date less the other, in days
    public final int daysFrom(SimpleDate other) {
        return ((year - other.year) * 12 + month - other.month) * 30 + day - other.day;
    }

    public final String toString() {
        return (day < 10 ? "0" : "") + day + "/" + (month < 10 ? "0" : "") + month + "/" + year;
    }
}
