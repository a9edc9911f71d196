/*
 * Routes a fee order by type. It first requires an SMS code in the parameters, then creates either
 * the quit-order request or the order request, each of which sends itself as it is constructed.
 */
package unnamed;

import com.talletia.woreader.listener.Callback;

import java.util.HashMap;

public class FeeOrderDispatcher {
    public FeeOrderDispatcher(String type, HashMap<String, String> params,
            Callback listener) {
        dispatchOrder(type, params, listener);
    }
    
    private boolean hasSmsCode(HashMap<String, String> params) {
        return null != params.get("smscode");
    }
    
    private void dispatchOrder(String type, HashMap<String, String> params,
            Callback listener) {
        // With a code present, a type other than the two known ones does nothing, and the listener
        // is never called.
        if(!hasSmsCode(params)) {
            listener.onError("缺失短信验证码");
        }
        else {
            if("feequitorder".equals(type)) {
                new FeeQuitOrderSmsRequest(params, listener);
            }
            else if("feeorder".equals(type)) {
                new FeeOrderSmsRequest(params, listener);
            }
        }
    }
}
