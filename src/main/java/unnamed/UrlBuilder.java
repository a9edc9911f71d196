package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds a request url: each append adds one path segment after a "/" (a trailing "/" of the base
 * is not doubled), each addParam one query parameter. Values are url-encoded; a null value is
 * written as an empty one, so every segment keeps its place.
 */
public class UrlBuilder {
    private StringBuilder path;
    private StringBuilder query = new StringBuilder();

    public UrlBuilder(String baseUrl) {
        path = new StringBuilder(baseUrl.endsWith("/")
                ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl);
    }

    public void append(String segment) {
        // URLEncoder produces form encoding and turns a space into "+". A literal "+" has already
        // become "%2B", so this replace changes only spaces, which a path needs as "%20". Query
        // values keep their "+".
        path.append('/').append(encode(segment).replace("+", "%20"));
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
