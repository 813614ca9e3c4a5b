// Stand-in for Commons Lang's StringUtils (org.apache.commons.lang3.StringUtils, shrunk to
// b.a.a.c.a_2). Hands the work on to the real commons-lang3.
package b.a.a.c;

import org.apache.commons.lang3.StringUtils;

public class a_2 {

    /** True when the text is not null and not only whitespace (StringUtils.isNotBlank). */
    public static boolean b(String text) {
        return StringUtils.isNotBlank(text);
    }
}
