/*
 * Parses replies in two Gson passes: first into WoGsonResponse to read the status. If both code
 * and incode succeed, the message element is wrapped as {message:...} and parsed into the target
 * class, with the shared status fields copied onto it. On a failed status it returns null unless
 * fallbackOnError is set. In that case it builds an empty target instance carrying the status
 * fields and, for a plain message, its text.
 */
package com.elsavio.dabu.action;

import com.elsavio.dabu.bean.WoBaseResponse;
import com.elsavio.dabu.bean.WoGsonResponse;
import com.elsavio.ibase.task.core.IParser;
import com.google.gson.Gson;

/**
 * 解析控制信息
 *
 */
public class WoResponseParser<Result extends WoBaseResponse> implements IParser {
    private Class<Result> responseClass;
    /**
     * Stays false with the one-argument constructor.
     */
    private boolean fallbackOnError;//如果返回失败是否仍然返回结果

    @Override
    public Object parse(String text) {
        return parseResponse(text);
    }

    public WoResponseParser(Class<Result> clazz, boolean fallbackOnError) {
        responseClass = clazz;
        this.fallbackOnError = fallbackOnError;
    }

    public WoResponseParser(Class<Result> clazz) {
        responseClass = clazz;
    }

    public Result parseResponse(String text) {
        Gson gson = new Gson();
        WoGsonResponse woBaseResponse = gson.fromJson(text, WoGsonResponse.class);
        if (woBaseResponse != null) {
            if (woBaseResponse.codeSuccess() && woBaseResponse.incodeSuccess()) {
                //如果返回状态成功，则说明有数据返回，再次解析
                String modifyString = "{message:" + woBaseResponse.getMessage() + "}";
                Result result = gson.fromJson(modifyString, responseClass);
                if (result != null) {
                    WoGsonResponse.copyProperties(woBaseResponse, result);
                    return result;
                }
            } else if (fallbackOnError) {
                return parseFallback(woBaseResponse);
            }
        }
        return null;
    }

    private Result parseFallback(WoGsonResponse woGsonResponse) {
        Result r = null;
        try {
            // Needs an accessible no-argument constructor; otherwise the exception is printed and
            // null returned.
            r = responseClass.newInstance();
            WoGsonResponse.copyProperties(woGsonResponse, r);
            if (woGsonResponse.getMessage() != null && woGsonResponse.getMessage().isJsonPrimitive()) {
                r.setMsg(woGsonResponse.getMessage().getAsString());
            }
            return r;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
