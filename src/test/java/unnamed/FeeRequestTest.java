/*
 * Robolectric tests of the fee and account requests against the local book server. Each request
 * object is created with a parameter map and an Answer callback. The test then waits until the
 * callback has been called once and checks the error, message or response it received. Before each
 * test the request config is pointed at the book server's host and port, and device info is set up
 * from the application.
 */
package unnamed;

import static com.citic.daburead.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bookserver.BookServer;

import com.elsavio.domains.Domains;
import com.talletia.woreader.DeviceInfo;
import com.talletia.woreader.bean.TextResponse;
import com.talletia.woreader.config.ServerConfig;
import com.talletia.woreader.listener.Callback;
import com.talletia.woreader.third.response.FeeOrderSMSResponse;
import com.talletia.woreader.third.response.FeeSmsCodeResponse;
import com.talletia.woreader.third.response.ThirdFeeOrderResponse;
import com.talletia.woreader.third.response.ThirdFeeQuitOrderResponse;

import java.net.URI;
import java.util.Date;
import java.util.HashMap;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeeRequestTest {

    /** Records what the request answers on the main thread. */
    static class Answer implements Callback {
        Object result;
        String error;
        /**
         * Every callback counts, so a request that answers twice, or gives both a result and an
         * error, fails await().
         */
        int calls;

        /**
         * A string result is stored in the same field as an object result.
         */
        public void onResult(String message) {
            result = message;
            calls++;
        }

        public void onResult(Object result) {
            this.result = result;
            calls++;
        }

        public void onError(String message) {
            error = message;
            calls++;
        }

        /**
         * Checks up to 50 times with settle(200) between checks, about ten seconds in all,
         * stopping at the first callback, then requires exactly one call.
         */
        Answer await() throws InterruptedException {
            for (int i = 0; i < 50 && calls == 0; i++) {
                settle(200);
            }
            assertEquals(1, calls);
            return this;
        }
    }

    @BeforeClass
    public static void server() {
        BookServer.start();
    }

    @Before
    public void pointAtTheServer() {
        URI server = URI.create(Domains.getHost(0));
        ServerConfig.setHost(server.getScheme() + "://" + server.getHost());
        ServerConfig.setPort("" + server.getPort());
        DeviceInfo.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Every request gets these four fields; kv is read in key, value pairs, so an odd count throws
     * on the last key, and a later pair overwrites an earlier one with the same key.
     */
    private static HashMap<String, String> params(String phone, String... kv) {
        HashMap<String, String> p = new HashMap<>();
        p.put("source", "26");
        p.put("timestamp", DateTimeFormatUtil.formatTimestamp(new Date()));
        p.put("passcode", "pc");
        p.put("usercode", phone);
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return p;
    }

    private static String newPhone() {
        // The number is 139 followed by the last eight digits of nanoTime, zero-padded: 5000000123
        // gives 13900000123, so each test uses a number the server has not seen before.
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    @Test
    public void registerReachesTheServerAndItsAnswerReachesTheCallback() throws Exception {
        String phone = newPhone();
        Answer answer = new Answer();
        new UserRegister(params(phone, "opentype", "2", "userlabel", phone, "pass", "pw1234",
                "nickname", "书友", "validatecode", "123456"), answer);
        answer.await();
        assertNull(answer.error);
        assertTrue(((TextResponse) answer.result).getTextBean().getText().length() > 0);
        // Registering also leaves its state in LoginState's static fields, including the nickname
        // that was sent.
        assertTrue(LoginState.openRegistered);
        assertEquals("书友", LoginState.openNickname);
    }

    @Test
    public void feeOrderNeedsAnSmsCodeIsRefusedUnpaidThenQueriedAndQuit() throws Exception {
        String phone = newPhone();
        String[] order = {"orderid", "41", "ordertype", "2", "paytype", "1", "paycode", "p41", "username", phone,
                "productdesc", "文学包月", "productid", "41"};

        Answer noCode = new Answer();
        new FeeOrderDispatcher("feeorder", params(phone, order), noCode);
        // Without an smscode the error is already set when the constructor returns, before
        // anything is sent.
        assertEquals("缺失短信验证码", noCode.error);
        settle(500);
        // After a settle there is still one call, so no second answer arrived later.
        assertEquals(1, noCode.calls);

        HashMap<String, String> withCode = params(phone, order);
        // This same map, code included, is reused for the unpaid order, the paid order and the
        // quit.
        withCode.put("smscode", "123456");
        Answer unpaid = new Answer();
        new FeeOrderDispatcher("feeorder", withCode, unpaid);
        // A new number has no balance, so the server refuses the order.
        assertEquals("余额不足，订购失败", unpaid.await().error);

        // After the number is funded, the identical order succeeds.
        BookServer.fund(phone, 500);
        Answer paid = new Answer();
        new FeeOrderDispatcher("feeorder", withCode, paid);
        assertEquals("订购成功", ((FeeOrderSMSResponse) paid.await().result).getMessage());

        Answer query = new Answer();
        new OrderByPhoneQuery(params(phone, "orderid", "41", "ordertype", "2"), query);
        assertTrue(((ThirdFeeOrderResponse) query.await().result).getResult().isSuccess());

        Answer quit = new Answer();
        // Quitting reuses the order's fields and code, with the "feequitorder" name in place of
        // "feeorder".
        new FeeOrderDispatcher("feequitorder", withCode, quit);
        assertEquals("退订成功", ((ThirdFeeQuitOrderResponse) quit.await().result).getMessage());
    }

    @Test
    public void smsCodeRequestIsAnswered() throws Exception {
        Answer answer = new Answer();
        new SendSmsCodeRequest(params(newPhone(), "paycode", "p41", "producttype", "2", "chargeunittype", "1",
                "optype", "1"), answer);
        assertEquals("验证码已发送，请注意查收", ((FeeSmsCodeResponse) answer.await().result).getMessage());
    }
}
