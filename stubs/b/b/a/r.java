// Stand-in for Joda-Time's LocalDate (org.joda.time.LocalDate, shrunk to b.b.a.r): a calendar date.
// Hands the work on to the real joda LocalDate.
package b.b.a;

import org.joda.time.LocalDate;

public class r {

    private final LocalDate date;

    public r(int year, int monthOfYear, int dayOfMonth) {
        this(new LocalDate(year, monthOfYear, dayOfMonth));
    }

    private r(LocalDate date) {
        this.date = date;
    }

    /** Today. */
    public static r a() {
        return new r(LocalDate.now());
    }

    /** True when this date is after the other. */
    public boolean b(r other) {
        return date.isAfter(other.date);
    }

    @Override
    public String toString() {
        return date.toString();
    }
}
