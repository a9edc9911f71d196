/*
 * Builds and sends a POST that quits a fee order using an SMS code. The constructor does the whole
 * request: it builds the URL from the parameter map and device identifiers, attaches a JSON body,
 * sets the callback and executes.
 */
package unnamed;

import com.talletia.woreader.DeviceInfo;
import com.talletia.woreader.config.ServerConfig;
import com.talletia.woreader.listener.Callback;
import com.talletia.woreader.third.response.ThirdFeeQuitOrderResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class FeeQuitOrderSmsRequest {
    private static String quitOrderSmsPath = "openread/thirdfee/quitordersms";
    private HttpRequest request;
    private String source;
    private String userId;
    private String token;
    private String passCode = "";
    private String timestamp = "";
    private String quitSourceKey;
    private String quitUserKey;
    private Callback callback;
    private String url;

    public FeeQuitOrderSmsRequest(HashMap<String, String> params,
            Callback listener) {
        url = buildQuitOrderSmsUrl(params);
        request = new HttpRequest(url, HttpRequest.METHOD_POST, "", ThirdFeeQuitOrderResponse.class);
        request.setBody(buildQuitOrderSmsBody(params));
        request.setCallback(listener);
        request.execute();
    }

    /**
     * Unlike the order body, values are not trimmed, so a missing key hands null to put rather
     * than throwing a NullPointerException here.
     */
    private JSONObject buildQuitOrderSmsBody(HashMap<String, String> params) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("usercode", params.get("usercode"));
            obj.put("orderid", params.get("orderid"));
            obj.put("ordertype", params.get("ordertype"));
            obj.put("paytype", params.get("paytype"));
            obj.put("paycode", params.get("paycode"));
            obj.put("smscode", params.get("smscode"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Appends source, usercode, timestamp, device id, SIM id and passcode in that order; unlike
     * the order URL, the result is not trimmed. Also stores timestamp, passcode, source, user id
     * and token in fields.
     */
    private String buildQuitOrderSmsUrl(HashMap<String, String> params) {
        timestamp = params.get("timestamp");
        passCode = params.get("passcode");
        source = params.get("source");
        userId = params.get("userid");
        token = params.get("token");
        UrlBuilder builder = new UrlBuilder(ServerConfig.getRestUrl()
                + quitOrderSmsPath);
        builder.append(source);
        builder.append(params.get("usercode"));
        builder.append(timestamp);
        builder.append(DeviceInfo.getInstance().getDeviceId());
        builder.append(DeviceInfo.getInstance().getSimId());
        builder.append(passCode);

        return builder.toString();
    }
}
