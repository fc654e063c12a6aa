/*
 * Logs each HTTP call through ILogger as two messages, a request message and a response message,
 * with detail set by the current LogLevel. intercept reads the level once and builds the request
 * line, plus optional headers and body, in a StringBuilder. It logs that, proceeds the chain and
 * times the call, then logs the response the same way. The response body is buffered and read only
 * from a clone, so the caller still receives it unconsumed. isPlaintext and isEncoded decide
 * whether a body is printed at all, and formatJson indents JSON text before it is logged.
 */
package net.obterix.interceptor;

import android.nfc.FormatException;
import android.util.Log;

import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.JsonStrings;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Connection;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSource;

import okhttp3.internal.http.HttpHeaders;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求记录
 *
 */
public class LoggingInterceptor implements Interceptor {

    /**
     * Fallback charset when a body has no media type or its media type names no charset.
     */
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    /**
     * Indent width passed to the JSONObject and JSONArray toString calls in formatJson.
     */
    private static final int INDENT_SPACES = 4;

    /**
     * Levels grow in detail: BASIC logs only the request and status lines, HEADERS adds headers,
     * and BODY adds both headers and bodies.
     */
    public enum LogLevel {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    /**
     * Volatile so a level set from another thread is seen by the next intercept; it starts at
     * NONE, so nothing is logged until setLevel is called.
     */
    private volatile LogLevel level = LogLevel.NONE;

    /**
     * 设置日志级别
     */
    public LoggingInterceptor setLevel(LogLevel level) {
        // Null is rejected rather than treated as NONE; returning this lets calls be chained.
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }

    public LogLevel getLevel() {
        return level;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Read once into a local so a single call uses one level throughout, even if setLevel runs
        // concurrently.
        LogLevel level = this.level;

        Request request = chain.request();

        /**
         * 日志级别为NONE时直接执行请求，不记录日志
         */
        if (level == LogLevel.NONE) {
            return chain.proceed(request);
        }

        /*************************** 打印请求信息： 请求方法 请求地址 请求协议***************************/

        StringBuilder stringBuilder = new StringBuilder();

        boolean logBody = (level == LogLevel.BODY);
        // BODY implies headers, so both HEADERS and BODY log them.
        boolean logHeaders = logBody || (level == LogLevel.HEADERS);

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.connection();
        // When the chain has no connection, as for an application interceptor, HTTP/1.1 is assumed
        // for the log line.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;

        // 请求行
        String requestStartMessage = "--> "
                + request.method()
                + ' '
                + request.url()
                + ' '
                + protocol;

        // 如果不需要打印头消息，并且有请求体，打印长度内容的长度。
        if (!logHeaders && hasRequestBody) {
            // contentLength() is -1 when the length is unknown, which prints as "(-1-byte body)".
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }
        stringBuilder.append(requestStartMessage);


        /*************************** 打印请求行信息： 请求实体类型和长度 请求头***************************/

        // 如果需要打印头信息
        if (logHeaders) {

            // 如果有请求实体，记录请求实体的类型和长度
            if (hasRequestBody) {
                // 请求实体的类型
                if (requestBody.contentType() != null) {
                    stringBuilder.append("\nContent-Type: ");
                    stringBuilder.append(requestBody.contentType());
                }
                // 请求实体的长度
                if (requestBody.contentLength() != -1) {
                    stringBuilder.append("\nContent-Length: ");
                    stringBuilder.append(requestBody.contentLength());
                }
            }

            //打印请求头信息
            Headers headers = request.headers();
            int count = headers.size();
            for (int i = 0; i < count; i++) {
                String name = headers.name(i);
                // 如果是Content-Type 或 Content-Length，不进行打印记录
                if (!"Content-Type".equalsIgnoreCase(name)
                        && !"Content-Length".equalsIgnoreCase(name)) {
                    stringBuilder.append("\n");
                    stringBuilder.append(name);
                    stringBuilder.append(": ");
                    stringBuilder.append(headers.value(i));
                }
            }

            /*************************** 打印请求体 + 请求结束，new line ***************************/

            if (!logBody || !hasRequestBody) {
                stringBuilder.append("\n--> END ");
                stringBuilder.append(request.method());
            } else if (isEncoded(request.headers())) {
                stringBuilder.append("\n--> END ");
                stringBuilder.append(request.method());
                stringBuilder.append(" (encoded body omitted)");
            } else {

                // The body is written into a separate buffer just for logging; the chain still
                // sends the RequestBody itself afterwards.
                Buffer buffer = new Buffer();

                // 将请求实体信息写入Buffer 缓存流
                requestBody.writeTo(buffer);

                Charset charset = UTF8_CHARSET;

                // 获取请求实体的类型
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // Uses the media type's charset parameter, falling back to UTF-8 when it has
                    // none.
                    charset = contentType.charset(UTF8_CHARSET);
                }

                stringBuilder.append("\n");
                // Only a short prefix is sampled to decide; see isPlaintext.
                if (isPlaintext(buffer)) {
                    stringBuilder.append("\n");
                    stringBuilder.append(buffer.readString(charset));
                    String requestEndMessage = "--> END " + request.method()
                            + " (" + requestBody.contentLength() + "-byte body)";
                    stringBuilder.append("\n");
                    stringBuilder.append(requestEndMessage);
                } else {
                    String requestEndMessage = "--> END " + request.method() + " (binary "
                            + requestBody.contentLength() + "-byte body omitted)";
                    stringBuilder.append("\n");
                    stringBuilder.append(requestEndMessage);
                }
            }
        }

        // The request is logged before it is sent, and the builder is replaced so the response
        // message starts empty.
        ILogger.getLogger(2).info("[HTTP REQUEST START] " + stringBuilder.toString());
        stringBuilder = new StringBuilder();

        /*************************** 发送请求 ***************************/

        String tagName="[HTTP REQUEST END]";
        // tookMs covers proceed up to the response arriving; the body buffering further down
        // happens later and is not counted.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // The failure is logged with its stack trace and then rethrown, so callers see the
            // same exception.
            stringBuilder.append("<-- HTTP FAILED: ").append(Log.getStackTraceString(e));
            ILogger.getLogger(2).info(tagName + stringBuilder.toString());
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // For example, a length of 512 gives "512-byte" and -1 gives "unknown-length".
        String bodySize = contentLength != -1 ?
                contentLength + "-byte" : "unknown-length";

        /*************************** 打印响应信息 ***************************/
        String responseStatusMessage = "<-- " + response.code()
                + ' ' + response.message()
                + ' ' + response.request().url()
                + " (" + tookMs + "ms" +
                (!logHeaders ? (", " + bodySize + " body") : "") + ')';
        // With BASIC the size is shown in the status line, e.g. "<-- 200 OK <url> (35ms, 512-byte
        // body)"; with HEADERS or BODY it is left out.
        stringBuilder.append(responseStatusMessage);

        if (logHeaders) {
            Headers headers = response.headers();
            int count = headers.size();
            for (int i = 0; i < count; i++) {
                stringBuilder.append("\n");
                stringBuilder.append(headers.name(i));
                stringBuilder.append(": ");
                stringBuilder.append(headers.value(i));
            }
            // hasBody is false for responses that carry no body, such as the reply to a HEAD
            // request, so nothing is read.
            if (!logBody || !HttpHeaders.hasBody(response)) {
                stringBuilder.append("\n");
                stringBuilder.append("<-- END HTTP");
            } else if (isEncoded(response.headers())) {
                stringBuilder.append("\n");
                stringBuilder.append("<-- END HTTP (encoded body omitted)");
            } else {
                // The body is pulled into the source's own buffer, which is the same buffer the
                // caller later reads the body from.
                BufferedSource source = responseBody.source();
                // Buffer the entire body.
                source.request(Long.MAX_VALUE);
                // This is the live body buffer; reading it directly would consume it, hence the
                // clone further down.
                Buffer buffer = source.buffer();
                Charset charset = UTF8_CHARSET;
                MediaType contentType = responseBody.contentType();

                if (contentType != null) {
                    // An unsupported charset name ends body logging early and returns the response
                    // with its body still unconsumed.
                    try {
                        charset = contentType.charset(UTF8_CHARSET);
                    } catch (UnsupportedCharsetException e) {
                        stringBuilder.append("\n\n");
                        stringBuilder.append("Couldn't decode the response body; charset is likely malformed.");
                        stringBuilder.append("\n");
                        stringBuilder.append("<-- END HTTP");
                        ILogger.getLogger(2).info(tagName + stringBuilder.toString());
                        return response;
                    }
                }

                // A binary body is logged only by its buffered size.
                if (!isPlaintext(buffer)) {
                    stringBuilder.append("\n\n");
                    stringBuilder.append("<-- END HTTP (binary ");
                    stringBuilder.append(buffer.size());
                    stringBuilder.append("-byte body omitted)");
                    ILogger.getLogger(2).info(tagName + stringBuilder.toString());
                    return response;
                }

                // A declared length of 0 skips printing, while -1 (unknown) still prints the
                // buffered text.
                if (contentLength != 0) {
                    // clone() copies the buffered bytes, so reading the copy leaves the body
                    // intact for the caller.
                    String content = buffer.clone().readString(charset);
                    // formatJson throws UnsupportedOperationException if the text cannot be
                    // parsed.
                    if (JsonStrings.isJson(content)) {
                        content = formatJson(content);
                    }
                    stringBuilder.append("\n");
                    stringBuilder.append(content);
                }

                stringBuilder.append("\n");
                stringBuilder.append("<-- END HTTP (");
                // Uses the buffered size, which is known even when contentLength was -1.
                stringBuilder.append(buffer.size());
                stringBuilder.append("-byte body)");
            }
        }

        ILogger.getLogger(2).info(tagName + stringBuilder.toString());

        return response;
    }

    /**
     * Pretty-prints a JSON object or array with 4-space indents between two dashed marker lines;
     * blank input, input not starting with { or [, and unparseable JSON all end in
     * UnsupportedOperationException.
     */
    private String formatJson(String string) {

        String newLine = "<--------------------------------------->";
        StringBuilder formattedString = new StringBuilder(newLine).append("\n");
        if (string == null || string.trim().length() == 0) {
            throw new UnsupportedOperationException("JSON empty.");
        }
        try {
            // The untrimmed string is tested, so leading whitespace sends even valid JSON to the
            // error branch.
            if (string.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(string);
                formattedString.append(jsonObject.toString(INDENT_SPACES));
            } else if (string.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(string);
                formattedString.append(jsonArray.toString(INDENT_SPACES));
            } else {
                // Thrown only to reach the catch below, which rewraps it together with the full
                // string.
                throw new FormatException("JSON should start with { or [, but found " + string);
            }
        } catch (Exception e) {
            throw new UnsupportedOperationException("Parse JSON error. JSON string:" + string, e);
        }
        formattedString.append("\n");
        formattedString.append(newLine);
        return formattedString.toString();
    }

    /**
     * 判断body是否为可打印的文本，二进制内容不打印
     */
    static boolean isPlaintext(Buffer buffer) {
        // Example: 10 ASCII bytes give a 10-byte sample that reads as 10 code points and then runs
        // out, so the result is true; an empty buffer is also true.
        try {
            // 新建Buffer 缓存流
            Buffer prefix = new Buffer();

            // 最多取前64 byte
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;

            // 将请求内容实体的前64 byte 写入 缓存
            buffer.copyTo(prefix, 0, byteCount);

            // 最大循环16次
            for (int i = 0; i < 16; i++) {
                //请求内容缓存中是不是有内容，如果没有退出循环
                if (prefix.exhausted()) {
                    break;
                }
                // 获取code point 对应的Unicode
                int codePoint = prefix.readUtf8CodePoint();
                // 如果是控制字符且不是空白字符
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    // 不适合打印，直接返回false
                    return false;
                }
            }
            // An EOFException arises when the 64-byte cut splits a multibyte UTF-8 character, and
            // the body is then treated as binary.
            return true;
        } catch (EOFException e) {
            // 如果有异常，不在打印内容
            return false;
        }
    }

    /**
     * True only when Content-Encoding is present and not "identity", e.g. "gzip"; absent or
     * "identity" means the bytes are plain.
     */
    private boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
