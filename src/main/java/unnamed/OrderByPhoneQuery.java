/*
 * Sends a query, with no body, about an order identified by orderid and ordertype. Constructing
 * the object builds the URL and executes the request with the caller's callback.
 */
package unnamed;

import com.talletia.woreader.DeviceInfo;
import com.talletia.woreader.config.ServerConfig;
import com.talletia.woreader.listener.Callback;
import com.talletia.woreader.third.response.ThirdFeeOrderResponse;

import java.util.HashMap;

public class OrderByPhoneQuery {
	private static String isOrderByPhonePath="openread/thirdfee/isorderbyPhone";
	private HttpRequest request;
	private String source;
	private String usercode;
	private String token;
    private String passCode ="";
    private String timestamp="";
    private String queryKey;
	private String queryUserKey;
	private Callback callback;
	private String url;
	public OrderByPhoneQuery(HashMap<String, String> params, Callback listener){
		url=buildQueryUrl(params);
		request = new HttpRequest(url, 1, "", ThirdFeeOrderResponse.class);
		request.setCallback(listener);
		request.execute();
	}

	/**
	 * Identity values are appended in the order source, usercode, timestamp, device id, SIM id,
	 * passcode. Orderid and ordertype are added after them with addParam instead, and the other
	 * fee requests do not use addParam for these values.
	 */
	private String buildQueryUrl(HashMap<String, String> params) {
		timestamp = params.get("timestamp");
		passCode = params.get("passcode");
		source = params.get("source");
		usercode = params.get("usercode");
		token = params.get("token");
		UrlBuilder builder = new UrlBuilder(ServerConfig.getRestUrl() + isOrderByPhonePath);
		builder.append(source);
		builder.append(usercode);
		builder.append(timestamp);
		builder.append(DeviceInfo.getInstance().getDeviceId());
		builder.append(DeviceInfo.getInstance().getSimId());
		builder.append(passCode);
		builder.addParam("orderid",params.get("orderid"));
		builder.addParam("ordertype",params.get("ordertype"));
		return builder.toString();
	}
}
