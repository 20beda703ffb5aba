/*
 * Encodes bytes to Base64 with Android's default flags, trimming the trailing newline.
 */
package util.codec;

import android.util.Base64;

public class Base64Encoder {
    public Base64Encoder() {
    }

    public static String encode(byte[] data) {
        return (new String(Base64.encode(data, 0))).trim();
    }
}
