package simply.learn.logic;

import b.b.a.e.z;

/**
 * Both directions go through z.c(), so the text format is whatever that defines. Change them
 * together.
 */
public class Serializer {

    public static String serialize (b.b.a.b_2 date) {
        return z.c().a(date);
    }

    public static b.b.a.b_2 deserialize(String toConvert) {
        return z.c().b(toConvert);
    }
}
