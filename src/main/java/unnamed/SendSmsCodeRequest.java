/*
 * Requests an SMS code for a fee operation described by usercode, paycode, producttype,
 * chargeunittype and optype. Creating the object builds the URL and executes it with the caller's
 * callback, with no body.
 */
package unnamed;

import com.talletia.woreader.DeviceInfo;
import com.talletia.woreader.config.ServerConfig;
import com.talletia.woreader.listener.Callback;
import com.talletia.woreader.third.response.FeeSmsCodeResponse;

import java.util.HashMap;

public class SendSmsCodeRequest {
	private static String sendSmsCodePath = "openread/thirdfee/sendsmscode";
	private HttpRequest request;
	private String source;
	private String userId;
	private String token;
    private String passCode = "";
    private String timestamp="";
    private Callback callback;
	private String url;
    
    public SendSmsCodeRequest(HashMap<String, String> params, Callback listener) {
        url = buildSendSmsUrl(params);
        request = new HttpRequest(url, 1, "", FeeSmsCodeResponse.class);
        request.setCallback(listener);
        request.execute();
    }
    
    /**
     * Unlike the other fee requests, usercode is not appended after source but sent with addParam.
     * The appended order is source, timestamp, device id, SIM id, passcode, followed by the five
     * named parameters.
     */
    private String buildSendSmsUrl(HashMap<String, String> params) {
        timestamp = params.get("timestamp");
        passCode = params.get("passcode");
        source = params.get("source");
        userId = params.get("userid");
        token = params.get("token");
        UrlBuilder builder = new UrlBuilder(ServerConfig.getRestUrl() + sendSmsCodePath);
        builder.append(source);
        builder.append(timestamp);
        builder.append(DeviceInfo.getInstance().getDeviceId());
        builder.append(DeviceInfo.getInstance().getSimId());
        builder.append(passCode);
        builder.addParam("usercode", params.get("usercode"));
        builder.addParam("paycode", params.get("paycode"));
        builder.addParam("producttype", params.get("producttype"));
        builder.addParam("chargeunittype", params.get("chargeunittype"));
        builder.addParam("optype", params.get("optype"));
        return builder.toString();
    }
}
