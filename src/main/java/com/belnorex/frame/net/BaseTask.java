/*
 * Each task subclass fills params and then calls request. OkHttp runs the post on its own thread,
 * and answer moves the outcome onto the main thread through one static Handler. There, one of
 * doFail, doLogin or doSuccess runs, followed by doAfter.
 */
package com.belnorex.frame.net;

import android.os.Handler;
import android.os.Looper;

import com.belnorex.frame.base.BaseService;
import com.belnorex.frame.net.okhttp.OkHttpUtils;
import com.belnorex.frame.util.JsonUtil;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts its params as a form to the server address plus getUrl(), off the main thread, and hands
 * the answer back on the main thread: doLogin when the server refuses for want of a signed-in
 * user, doSuccess for any other answer, doFail for a network or server error or an exception in
 * doSuccess, then doAfter. By default each hands on to the TaskListener.
 */
public abstract class BaseTask {
    /**
     * Bound to the main looper, so every callback below runs on the UI thread, whatever thread
     * OkHttp answers on.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * LinkedHashMap keeps form fields in the order they were put; a later put of the same key
     * replaces its value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private TaskListener taskListener;

    public void putParam(Map<String, String> map) {
        params.putAll(map);
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void setTaskListener(TaskListener taskListener) {
        this.taskListener = taskListener;
    }

    public abstract String getUrl();

    public void request(FormBody.Builder builder) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(BaseService.HOST + getUrl()).post(builder.build()).build();
        OkHttpUtils.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any I/O failure, including no connection, goes to doFail with the network-error
                // text.
                answer(null, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read even for an error status. A 2xx body that isn't valid JSON also
                // yields null, so it reports the server-error text followed by that 2xx code.
                String body = response.body().string();
                ViewResult result = response.isSuccessful() ? JsonUtil.Json2T(body, ViewResult.class) : null;
                answer(result, "服务器异常：" + response.code());
            }
        });
    }

    private void answer(final ViewResult result, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    // A fresh ViewResult carries the error as its tips, so listeners always get a
                    // non-null result.
                    doFail(new ViewResult(error), error);
                } else if (!result.isOk() && result.isRelogin()) {
                    doLogin();
                } else {
                    try {
                        doSuccess(result, result.getTips());
                    } catch (Exception e) {
                        // An exception thrown while handling a success becomes doFail with the
                        // server's own result and the exception's message.
                        doFail(result, e.getMessage());
                    }
                }
                // doAfter runs after every branch, the relogin branch included.
                doAfter();
            }
        });
    }

    /**
     * These defaults forward to taskListener, which must be set before request unless a subclass
     * overrides all four.
     */
    public void doSuccess(ViewResult result, String tips) throws Exception {
        taskListener.doSuccess(result, tips);
    }

    public void doFail(ViewResult result, String msg) {
        taskListener.doFial(result, msg);
    }

    public void doAfter() {
        taskListener.doAfter();
    }

    public void doLogin() {
        taskListener.doLogin();
    }

    public Object getEntity() {
        return null;
    }

    public interface TaskListener {
        void doSuccess(ViewResult result, String msg);

        void doFial(ViewResult result, String msg);

        void doAfter();

        void doLogin();
    }
}
