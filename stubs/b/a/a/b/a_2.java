// Stand-in for Commons IO's IOUtils (org.apache.commons.io.IOUtils, shrunk to b.a.a.b.a_2).
// Hands the work on to the real commons-io.
package b.a.a.b;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class a_2 {

    /** Copies the stream; returns the byte count (-1 past 2 GB). */
    public static int a(InputStream input, OutputStream output) throws IOException {
        return IOUtils.copy(input, output);
    }
}
