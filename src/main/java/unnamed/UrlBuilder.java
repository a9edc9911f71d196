package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds a request url: each append adds one path segment after a "/", each addParam one query
 * parameter. Values are url-encoded; a null value is written as an empty one.
 */
public class UrlBuilder {
    private StringBuilder path;
    private StringBuilder query = new StringBuilder();

    public UrlBuilder(String baseUrl) {
        path = new StringBuilder(baseUrl);
    }

    public void append(String segment) {
        if (path.length() == 0 || path.charAt(path.length() - 1) != '/') {
            path.append('/');
        }
        path.append(encode(segment).replace("+", "%20"));
    }

    public void addParam(String key, String value) {
        query.append(query.length() == 0 ? '?' : '&');
        query.append(encode(key)).append('=').append(encode(value));
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public String toString() {
        return path.toString() + query.toString();
    }
}
