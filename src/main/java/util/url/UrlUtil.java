package util.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtil {

    /**
     * Percent-encodes one name for a URL path the way the OSS SDK encodes object keys: a space
     * becomes %20 (not '+'), '*' becomes %2A and '~' stays as it is.
     */
    public static String encodeName(String name) {
        try {
            return URLEncoder.encode(name, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            return name;
        }
    }
}
