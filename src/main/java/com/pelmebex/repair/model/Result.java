package com.pelmebex.repair.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The server's reply: {"code":0,"msg":"...","data":...,"min_id":0,"image_url":"..."}; code 0 is
 * success. data is kept as JSON text, which the screens parse again into their own models.
 */
public class Result {

    private int code = -1;
    private String msg;
    private String data;
    private int min_id;
    private String image_url;

    /**
     * An empty or unreadable reply (a failed HTTP status has no body) gives a failed result.
     */
    public static Result parse(String json) {
        Result result = new Result();
        if (TextUtils.isEmpty(json)) {
            result.msg = "服务器没有响应";
            return result;
        }
        try {
            JSONObject object = JSON.parseObject(json);
            result.code = object.getIntValue("code");
            result.msg = object.getString("msg");
            result.data = object.getString("data");
            result.min_id = object.getIntValue("min_id");
            result.image_url = object.getString("image_url");
        } catch (RuntimeException e) {
            result.code = -1;
            result.msg = "服务器数据错误";
        }
        return result;
    }

    public boolean isOk() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public int getMin_id() {
        return min_id;
    }

    public String getImageUrl() {
        return image_url;
    }
}
