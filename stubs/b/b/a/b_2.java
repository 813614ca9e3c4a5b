// Stand-in for Joda-Time's DateTime (org.joda.time.DateTime, shrunk to b.b.a.b_2): a point in time.
// Hands the work on to the real joda DateTime.
package b.b.a;

import org.joda.time.DateTime;

import java.util.Date;

public class b_2 {

    private final DateTime dateTime;

    public b_2(Date date) {
        this(new DateTime(date));
    }

    private b_2(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    /** Now. */
    public static b_2 a() {
        return new b_2(DateTime.now());
    }

    /** As a java.util.Date. */
    public Date i() {
        return dateTime.toDate();
    }

    @Override
    public String toString() {
        return dateTime.toString();
    }
}
