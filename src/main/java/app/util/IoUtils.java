/*
 * Stream copying helpers. copyQuietly copies a whole stream through copy, closes both ends with
 * closeQuietly and reports success as a boolean; copy can also stop after a given byte count.
 */
package app.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class IoUtils {

    /**
     * Both streams are closed in finally, on success or failure; only an IOException becomes
     * false, and other exceptions still propagate after closing.
     */
    public static final boolean copyQuietly(InputStream in, OutputStream out) {
        try {
            copy(in, out, -1);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

	public static final void copy(InputStream input, OutputStream output, int outputLength) throws IOException {
        if (outputLength == -1) {
            byte[] buffer = new byte[8192];
            for (int read; (read = input.read(buffer)) != -1; )
                output.write(buffer, 0, read);
        } else {
            byte[] buffer = new byte[8192];
            // Example: outputLength 20000 gives three full 8192-byte reads and a total of 24576,
            // so the last write keeps 8192 - 4576 = 3616 bytes. With outputLength 0 the code reads
            // 0 bytes, writes nothing and stops.
            int expectedLength = Math.min(outputLength, buffer.length);
            for (long total = 0; ; ) {
                int read = input.read(buffer, 0, expectedLength);
                if (read == -1)
                    break;
                total += read;
                if (outputLength <= total) {
                    output.write(buffer, 0, (int) (read - (total - outputLength)));
                    break;
                }
                output.write(buffer, 0, read);
            }
        }
        output.flush();
    }

    public static final void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
				stream.close();
			} catch (IOException e) {
				// Close failures are only printed, so callers never see them.
				e.printStackTrace();
			}
        }
    }
	
}
