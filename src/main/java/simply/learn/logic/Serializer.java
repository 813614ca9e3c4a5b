package simply.learn.logic;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Both directions use the ISO date-time in UTC inside single quotes ('1970-01-01T00:00:00.000Z');
 * reading takes the quotes as optional and gives the date in the default zone. Change them
 * together.
 */
public class Serializer {

    public static String serialize (DateTime date) {
        return "'" + ISODateTimeFormat.dateTime().withZoneUTC().print(date) + "'";
    }

    public static DateTime deserialize(String toConvert) {
        String text = toConvert.trim().replaceFirst("(?s)^'(.*)'$", "$1");
        return new DateTime(ISODateTimeFormat.dateTimeParser().withZoneUTC().parseDateTime(text).getMillis());
    }
}
