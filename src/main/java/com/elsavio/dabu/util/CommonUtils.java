/*
 * Static helpers for app screens: reading package and Wi-Fi info, building progress dialogs,
 * setting and checking TextView text, sending in-process broadcasts, building multi-style text,
 * making random strings, naming zodiac signs, converting dp and checking a phone number's length.
 * The three styled-text builders all end in buildStyledText, which pairs each text piece with the
 * style at the same index. The methods keep no state and can be called in any order.
 */
package com.elsavio.dabu.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

public class CommonUtils {
    public static String getVersionName(Context ctx) {
        // Stays empty if the package lookup throws, so callers get an empty string instead of an
        // exception.
        String versionName = "";
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }

        return versionName;
    }

    public static String getMacAddress(Context ctx) {
        WifiManager wifiMan = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        // An empty string is returned when the Wi-Fi service or its connection info is
        // unavailable.
        if (wifiMan != null) {
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            if (wifiInf != null) {
                return wifiInf.getMacAddress();
            }
        }

        return "";
    }

    public static ProgressDialog createProgressDialog(Context context, String message){
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    public static ProgressDialog createLoadingDialog(Context context){
        return createProgressDialog(context, "加载中..");
    }

    public static void setTextSafely(TextView textView, CharSequence charSequence){
        if(textView != null){
            textView.setText(nullToEmpty(charSequence));
        }
    }

    public static CharSequence nullToEmpty(CharSequence charSequence){
        // Only a String equal to "null" matches here, because String.equals is false for other
        // CharSequence types. Such text is shown as empty.
        if(charSequence == null || "null".equals(charSequence)){
            return "";
        }

        return charSequence;
    }

    public static void sendLocalBroadcastAction(Context context, String action){
        sendLocalBroadcast(context, new Intent(action));
    }

    public static void sendLocalBroadcast(Context context, Intent intent){
        // LocalBroadcastManager delivers only to receivers registered with it inside this process.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        lbm.sendBroadcast(intent);
    }

    public static SpannableStringBuilder buildStyledText(Context context, String[]textArray, int[] styleResIds){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The loop runs to the shorter of the two arrays, so extra texts or extra styles are
        // ignored.
        for(int i = 0; i < textArray.length && styleResIds.length != i; ++i){
            // Null or empty pieces are skipped and get no span, but they still use up their style
            // index.
            if(!TextUtils.isEmpty(textArray[i])) {
                TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, styleResIds[i]);
                builder.append(textArray[i]);
                // The span covers just the piece appended above; for pieces "12" and "元" the spans
                // are 0-2 and 2-3.
                builder.setSpan(textAppearanceSpan, Math.max(0, builder.length() - textArray[i].length()), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return builder;
    }

    public static SpannableStringBuilder buildStyledTextSplit(Context context, String text, String splitter, int[] styleResIds){
        if(!TextUtils.isEmpty(text)) {
            // The splitter is a regular expression for String.split, and trailing empty pieces are
            // dropped. Empty text yields null instead of a builder.
            return buildStyledText(context, text.split(splitter), styleResIds);
        }

        return null;
    }

    public static SpannableStringBuilder buildStyledTextSuffix(Context context, String text, String splitter, int[] styleResIds){
        SpannableStringBuilder builder = null;
        if(!TextUtils.isEmpty(text)) {
            String [] textArray = new String[2];
            if(text.contains(splitter)) {
                // Splits at the last splitter and keeps its first character with the head, so
                // "12.50" with "." gives "12." and "50".
                textArray[0] = text.substring(0, text.lastIndexOf(splitter) + 1);
                textArray[1] = text.substring(text.lastIndexOf(splitter) + 1);
            }else{
                // With no splitter the whole text takes the first style, and the empty tail is
                // skipped.
                textArray[0] = text;
                textArray[1] = "";
            }
            builder = buildStyledText(context, textArray, styleResIds);
        }

        return  builder;
    }

    public static String randomString(int length) {
        Random random = new Random();
        // Draws from a 62-character alphabet; a zero or negative length gives an empty string.
        String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuffer sf = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(str.length());
            char charAt = str.charAt(number);
            sf.append(charAt);
        }
        return sf.toString();
    }

    public static boolean isTextEmpty(TextView textView){
        // A null view counts as empty.
        if(textView == null || TextUtils.isEmpty(textView.getText())){
            return true;
        }
        return false;
    }

    public static boolean isTextLongerThan(TextView textView, int length){
        if(textView.getText().length() > length){
            return true;
        }
        return false;
    }
    
    public static String getZodiacSign( Integer month, Integer day) {
        Integer[] l_number  = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};  
        // Worked example: month 1, day 25 meets the cutoff 20, which gives index 2 and the second
        // name. Day 10 gives index 0, the first name. December on or after the 22nd gives index
        // 24, the repeated name at the end. A month outside 1-12 throws
        // ArrayIndexOutOfBoundsException.
        Integer l_i = month * 2 - ((day >= l_number[month - 1]) ? 0 : 2); // day >= l_number[month - 1]，表示当前日期大于当月星座分隔日，此时索引值加1  
        String zodiac = "魔羯水瓶双鱼白羊金牛双子巨蟹狮子处女天秤天蝎射手魔羯";
        return zodiac.substring(l_i, l_i+2);  		

    }

    /** 
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素) 
     */  
    public static int dpToPx(Context context, int dp) {  
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        // The cast truncates, so 3 dp at density 1.5 is 4.5 px and returns 4.
        return (int) px;  
    }  
      
    /** 
     * 设置EidtText的小叉叉，点击可以删除内容 
     */  
    public static void bindClearButton(EditText editText, View clearButton) {  
        // Does nothing if either view is null.
        if (editText != null && clearButton != null) {  
            clearButton.setOnClickListener(new ClearTextListener(editText));  
        }  
    }  
	 
   /**
    * 判断手机号码非空且至少11位 
    */  
    public static Boolean isValidPhoneNumber(String phoneNumberString) {  
    	// Only the length is checked, so any string of 11 or more characters passes.
    	if(TextUtils.isEmpty(phoneNumberString) || (phoneNumberString.length() < 11)) {
    		return false;
    	}  
    	return true;
    }  
	 
}
