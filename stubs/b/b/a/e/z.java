// Stand-in for Joda-Time's date text format (org.joda.time.format, shrunk to b.b.a.e.z): c() gives
// the formatter. Text is the ISO date-time in UTC inside single quotes, so the epoch prints as
// '1970-01-01T00:00:00.000Z'. Hands the work on to joda's ISODateTimeFormat.
package b.b.a.e;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import b.b.a.b_2;

public class z {

    private static final z INSTANCE = new z();
    private final DateTimeFormatter printer = ISODateTimeFormat.dateTime().withZoneUTC();
    private final DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser().withZoneUTC();

    public static z c() {
        return INSTANCE;
    }

    /** Date to text. */
    public String a(b_2 date) {
        return "'" + printer.print(date.i().getTime()) + "'";
    }

    /** Text to date; the surrounding quotes are optional. */
    public b_2 b(String text) {
        String s = text.trim();
        if (s.length() >= 2 && s.startsWith("'") && s.endsWith("'")) {
            s = s.substring(1, s.length() - 1);
        }
        return new b_2(parser.parseDateTime(s).toDate());
    }
}
