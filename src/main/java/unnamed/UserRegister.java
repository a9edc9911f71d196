/*
 * Registers a user with a POST whose URL carries source, opentype, timestamp, device id, SIM id
 * and passcode, and whose JSON body carries account fields. The whole request runs from the
 * constructor. The URL is built first, and for opentype 2 the registration and nickname are
 * recorded in LoginState before the request is sent, whatever its outcome.
 */
package unnamed;

import com.talletia.woreader.bean.TextResponse;
import com.talletia.woreader.config.ServerConfig;
import com.talletia.woreader.DeviceInfo;
import com.talletia.woreader.listener.Callback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * user register request
 *
 */
public class UserRegister {
	private static String registerPath = "openread/user/register/";
	
    private HttpRequest request;
    private String extraParam = "";
	
    public UserRegister(HashMap<String, String> params, Callback listener){
        String url = buildRegisterUrl(params);
        request = new HttpRequest(url, HttpRequest.METHOD_POST, extraParam, TextResponse.class);

        // The ua and isiphone fields are fixed at "1" and the other fields come from the map; a
        // failure while putting leaves the body holding only the fields already set.
        JSONObject obj = new JSONObject();
        try {
            obj.put("userlabel",params.get("userlabel"));
            obj.put("useridtype",params.get("useridtype"));
            obj.put("ua","1");
            obj.put("nickname",params.get("nickname"));
            obj.put("channelid",params.get("channelid"));
            obj.put("serviceid",params.get("serviceid"));
            obj.put("pass",params.get("pass"));
            obj.put("isiphone","1");
            obj.put("validatecode", params.get("validatecode"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        request.setBody(obj);
        request.setCallback(listener);
		request.execute();
	}
	
	private String buildRegisterUrl(HashMap<String, String> params) {
        // Opentype must be present, since calling equals on a missing value throws a
        // NullPointerException out of the constructor and no request is made.
        if(params.get("opentype").equals("2")){
            LoginState.openRegistered = true;
            LoginState.openNickname = params.get("nickname");

        }
        UrlBuilder builder = new UrlBuilder(ServerConfig.getRestUrl() + registerPath);
        builder.append(params.get("source"));
        builder.append(params.get("opentype"));
        builder.append(params.get("timestamp"));
        builder.append(DeviceInfo.getInstance().getDeviceId());
        builder.append(DeviceInfo.getInstance().getSimId());
        builder.append(params.get("passcode"));
        return builder.toString();
    }
}
