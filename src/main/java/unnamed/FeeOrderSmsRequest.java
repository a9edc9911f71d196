/*
 * Builds and sends a POST that submits a fee order confirmed by an SMS code. The constructor
 * builds the URL from identity values in the parameter map plus the device and SIM identifiers. It
 * then attaches a JSON body of order fields, sets the caller's callback and executes, so creating
 * the object is the whole request.
 */
package unnamed;

import com.talletia.woreader.DeviceInfo;
import com.talletia.woreader.config.ServerConfig;
import com.talletia.woreader.listener.Callback;
import com.talletia.woreader.third.response.FeeOrderSMSResponse;

import java.util.HashMap;

import org.json.JSONObject;

public class FeeOrderSmsRequest {
    private static String orderSmsPath="openread/thirdfee/ordersms";
    private HttpRequest request;
    private String source;
    private String userId;
    private String token;
    private String passCode = "";
    private String timestamp="";
    private String sourceKey;
    private String userKey;
    private Callback callback;
    private String url;

    public FeeOrderSmsRequest(HashMap<String, String> params, Callback listener) {
        url = buildOrderSmsUrl(params);
        request = new HttpRequest(url, HttpRequest.METHOD_POST, "", FeeOrderSMSResponse.class);
        request.setBody(buildOrderSmsBody(params));
        request.setCallback(listener);
        request.execute();

    }
    
    /**
     * Every value is trimmed, so a missing key throws a NullPointerException that is caught here;
     * the body then holds only the fields put before that key.
     */
    private JSONObject buildOrderSmsBody(HashMap<String, String> params){
        JSONObject obj = new JSONObject();
        try {
            obj.put("usercode",params.get("usercode").trim());
            obj.put("orderid",params.get("orderid").trim());
            obj.put("ordertype",params.get("ordertype").trim());
            obj.put("paytype", params.get("paytype").trim());
            obj.put("paycode",params.get("paycode").trim());
            obj.put("username", params.get("username").trim());
            obj.put("productdesc",params.get("productdesc").trim());
            obj.put("productid",params.get("productid").trim());
            obj.put("smscode", params.get("smscode").trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
       return obj;
    }

    /**
     * Also stores timestamp, passcode, source, user id and token in fields. The parts are appended
     * in a fixed order: source, usercode, timestamp, device id, SIM id, passcode.
     */
    private String buildOrderSmsUrl(HashMap<String, String> params) {
        timestamp = params.get("timestamp");
        passCode = params.get("passcode");
        source = params.get("source");
        userId = params.get("userid");
        token = params.get("token");
        UrlBuilder builder = new UrlBuilder(ServerConfig.getRestUrl() + orderSmsPath);
        builder.append(source);
        builder.append(params.get("usercode"));

        builder.append(timestamp);
        builder.append(DeviceInfo.getInstance().getDeviceId());
        builder.append(DeviceInfo.getInstance().getSimId());
        builder.append(passCode);
        
        return builder.toString().trim();
    }
}
