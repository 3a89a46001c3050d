/*
 * Adds client, device and, when logged in, token headers to each outgoing OkHttp request, and
 * signs POST requests. For a POST, intercept reads the JSON body text if there is one and passes
 * it to getSign with a millisecond timestamp and a random UUID nonce. It then attaches the nonce,
 * timestamp and upper-cased MD5 digest as headers before the request proceeds down the chain.
 * getCharset chooses the charset used to decode the body.
 */
package com.zalvora.net.Interceptor;

import android.text.TextUtils;

import com.zalvora.cache.GlobalUser;
import com.zalvora.config.RunningEnv;
import com.zalvora.utils.MD5Util;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class SignRequestInterceptor implements Interceptor {

    private static final String Accept = "Accept";

    private static final String clientInfo = "clientInfo";
    private static final String ut = "token";
    private static final String deviceCode = "deviceCode";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        Request.Builder requestBuilder;
        // The token header is only added when this login value is non-empty.
        String token = GlobalUser.INSTANCE.getLoginUt();
        requestBuilder = originRequest.newBuilder()
                .addHeader(clientInfo, RunningEnv.getClientHeader());
        if (!TextUtils.isEmpty(token)) {
            //没传就用户账号信息默认带上用户的ut
            requestBuilder.addHeader(ut, token);
        }
        // header() replaces any existing value of the same name, while addHeader() appends another
        // one.
        requestBuilder.header(Accept, "application/json, text/plain, */*");
        requestBuilder.header(deviceCode, RunningEnv.getDeviceId());
        // Requests of any other method skip signing and are sent with the common headers only.
        if ("POST".equals(originRequest.method())) {
            RequestBody requestBody = originRequest.body();
            boolean hasRequestBody = requestBody != null;
            String timestamp = System.currentTimeMillis() + "";
            String nonce = UUID.randomUUID().toString();
            // The body stays "" when there is no body or it is not JSON, so the signature then
            // covers only the nonce and timestamp.
            String body = "";
            // isApplicationJson returns true when the content type is absent, so such bodies are
            // also read and signed.
            if (hasRequestBody && isApplicationJson(requestBody.contentType())) {
                originRequest = originRequest.newBuilder().build();
                RequestBody copy = originRequest.body();
                Buffer buffer = new Buffer();
                copy.writeTo(buffer);
                MediaType mediaType = copy.contentType();
                Charset charset = getCharset(mediaType);
                body = buffer.readString(charset);
            }
            // The timestamp string is parsed back to a long, so the signed value matches the
            // header value exactly.
            String signCreate = getSign(Long.parseLong(timestamp), nonce, body);
            if (!TextUtils.isEmpty(signCreate)) {
                requestBuilder.addHeader("nonce", nonce);
                requestBuilder.addHeader("timestamp", timestamp);
                requestBuilder.addHeader("sign", signCreate.toUpperCase());
            }

            return chain.proceed(requestBuilder.build());
        }
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Hashes body + "&nonce=" + nonce + "&timestamp=" + timestamp followed by a fixed trailing
     * segment; e.g. {"a":1}, nonce n and timestamp 1000 give "{"a":1}&nonce=n&timestamp=1000&…" as
     * the MD5 input.
     */
    private String getSign(long timestamp, String nonce, String body) {
        StringBuilder params = new StringBuilder();
        params.append(body)
                .append("&nonce=")
                .append(nonce)
                .append("&timestamp=")
                .append(timestamp)
                .append("&YOUR_SIGN_SECRET");
        return MD5Util.md5Hex(params.toString());
    }

    /**
     * Falls back to UTF-8 when the media type is null or declares no charset; "application/json;
     * charset=ISO-8859-1" yields ISO-8859-1.
     */
    private static Charset getCharset(MediaType contentType) {
        Charset charset = StandardCharsets.UTF_8;
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        if (charset == null) {
            charset = StandardCharsets.UTF_8;
        }
        return charset;
    }

    /**
     * Lower-cases the type and checks for a substring, so "Application/JSON; charset=utf-8" also
     * matches.
     */
    private static boolean isApplicationJson(MediaType contentType) {
        if (contentType == null) {
            return true;
        }
        if (contentType.toString().toLowerCase().contains("application/json"))
            return true;
        return false;
    }

    /**
     * Returns "" for a null body or when writing fails; otherwise decodes the buffered bytes as
     * UTF-8.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) request.writeTo(buffer);
            else return "";
            return
                    buffer.readUtf8();
        } catch (final IOException e) {
            return "";
        }
    }

}
