/*
 * Runs a once-per-second countdown on the TextView in msg.obj, with arg1 holding the seconds left;
 * at zero it restores the prompt text and re-enables the view.
 */
package com.elsavio.dabu.action;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

public class CountdownHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null && msg.obj instanceof TextView) {
			msg.arg1 = msg.arg1 - 1;
			TextView tv = (TextView) msg.obj;
			if(msg.arg1 > 0){
				tv.setText("重新发送("+msg.arg1+")");
				// Posts a copy because the handled message is recycled after this returns;
				// starting at arg1 = 60 shows 59 first.
				sendMessageDelayed(Message.obtain(msg), 1000);
			}else{
				tv.setText("获取验证码");
				tv.setEnabled(true);
			}
		}
	}
}
