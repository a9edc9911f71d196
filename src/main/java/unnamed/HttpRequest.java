/*
 * Sends one HTTP call per execute, on a new background thread. The outcome comes back through a
 * Handler bound to the main looper, so Callback methods always run on the main thread. request
 * builds the address, sends the call and reads the body, then parses it with Gson into
 * responseClass and chooses success or error. deliver is the only way a result leaves. setBody
 * must come before execute. The callback is read only when the answer is posted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talletia.woreader.bean.BaseResponse;
import com.talletia.woreader.config.ServerConfig;
import com.talletia.woreader.error.WrongBean;
import com.talletia.woreader.listener.Callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * One request of the account and fee calls. The url is a path (ServerConfig.getRestUrl() + ...);
 * execute sends it to ServerConfig's host and port, with extraParam appended as it is. Method 1 is
 * GET, 2 is POST with the body as JSON. It runs on its own thread and answers on the main thread:
 * onResult(Object) with the parsed response when its code and innercode are "0", otherwise
 * onError with the server's message (or the failure).
 */
public class HttpRequest {
    /**
     * Any other method value, 1 included, is sent as GET.
     */
    static final int METHOD_POST = 2;
    /**
     * Applies separately to connecting and to each read: 20000 ms.
     */
    private static final int TIMEOUT = 1000 * 20;

    private String url;
    private int method;
    private String extraParam;
    private Class<? extends BaseResponse> responseClass;
    private JSONObject body;
    private Callback callback;

    public HttpRequest(String url, int method, String extraParam,
            Class<? extends BaseResponse> responseClass) {
        this.url = url;
        this.method = method;
        this.extraParam = extraParam;
        this.responseClass = responseClass;
    }

    public void setBody(JSONObject body) {
        this.body = body;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void execute() {
        // Created on the calling thread but bound to the main looper, so execute may be called
        // from any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                request(handler);
            }
        }).start();
    }

    private void request(Handler handler) {
        String address = ServerConfig.getHost() + ":" + ServerConfig.getPort() + url
                + (extraParam == null ? "" : extraParam);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (method == METHOD_POST) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write((body == null ? "" : body.toString()).getBytes("UTF-8"));
                out.close();
            } else {
                conn.setRequestMethod("GET");
            }
            int status = conn.getResponseCode();
            // For status 400 and up the body is on the error stream, and getInputStream would
            // throw there. read turns a missing stream into "".
            String text = read(status >= 400 ? conn.getErrorStream() : conn.getInputStream());
            Gson gson = new Gson();
            BaseResponse response = null;
            try {
                response = gson.fromJson(text, responseClass);
            } catch (JsonParseException e) {
                // not this response's shape: answered as an error below
            }
            // Success needs all four: HTTP 200, a parsed object, code "0" and innercode "0". For
            // example, a 200 with code "0" and innercode "1" is answered as an error.
            if (status == HttpURLConnection.HTTP_OK && response != null
                    && "0".equals(response.getCode()) && "0".equals(response.getInnercode())) {
                deliver(handler, response, null);
            } else {
                String message = null;
                try {
                    // The same text is read a second time as WrongBean only to get its message. If
                    // that yields nothing, the message falls back to the status, e.g. "请求失败:HTTP
                    // 500".
                    WrongBean wrong = gson.fromJson(text, WrongBean.class);
                    message = wrong == null ? null : wrong.getMessage();
                } catch (JsonParseException e) {
                    // no message to show
                }
                deliver(handler, null, message != null ? message : "请求失败:HTTP " + status);
            }
        } catch (IOException e) {
            // Reached for a malformed address, timeouts and connection failures; the exception's
            // own message is appended.
            deliver(handler, null, "请求失败:" + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        // The whole body is decoded as UTF-8 in one go, so a multi-byte character split across two
        // 4096-byte reads stays intact.
        return out.toString("UTF-8");
    }

    private void deliver(Handler handler, final Object result, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Read when the post runs, so the callback set at that moment gets the answer;
                // with none set, the answer is dropped.
                if (callback == null) {
                    return;
                }
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onResult(result);
                }
            }
        });
    }
}
