package com.zalvora.net.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 问题描述
 * 请求到里数据是 某某字段=""时，用Double字段来接收，会解析取值异常
 * 导致报错Not a Double:"
 * 如：
 * "gitNumb":"",
 * <p>
 * 数据格式  {"code":0,"message":"成功".......,"gitNumb":"",......}
 * 解析的字段定义：private double gitNumb;
 * <p>
 * 解决方案:Gson转化过程中,使用自定义的类DoubleDefault0Adapter处理
 * 使用：
 * Gson gson = new GsonBuilder()
 * .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
 * .create();
 */

public class DoubleDefault0Adapter implements JsonSerializer<Double>, JsonDeserializer<Double> {


    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            if ("".equals(json.getAsString()) || "null".equals(json.getAsString())) {//定义为double，如果后台返回""或者"null"，则返回0.0
                return 0.0;
            }
            return json.getAsDouble();
        } catch (Exception ignore) {
            ignore.printStackTrace();//解析失败（如Not a Double）时打印异常并返回0.0
            return 0.0;
        }
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {

        return new JsonPrimitive(src);
    }

}
