/*
 * Stand-in for the Fast Android Networking library (see AndroidNetworking): a GET or POST request
 * run by OkHttp off the main thread, its JSON answer delivered on the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {

    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    private final Builder builder;

    private ANRequest(Builder builder) {
        this.builder = builder;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Job(builder.priority) {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    final JSONObject json = execute();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(json);
                        }
                    });
                } catch (final ANError error) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }
            }
        });
    }

    private JSONObject execute() throws ANError {
        Request.Builder request = new Request.Builder();
        if (builder.post) {
            FormBody.Builder form = new FormBody.Builder();
            // Query and body parameters share one map here. A POST sends addQueryParameter values
            // in its form body, and a GET puts addBodyParameter values in the URL. The library
            // keeps the two apart and always puts query parameters in the URL.
            for (Map.Entry<String, String> entry : builder.params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            request.url(builder.url).post(form.build());
        } else {
            HttpUrl.Builder url = HttpUrl.get(builder.url).newBuilder();
            for (Map.Entry<String, String> entry : builder.params.entrySet()) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
            request.url(url.build());
        }
        try (Response response = builder.client.newCall(request.build()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new ANError(response.code(), body, null);
            }
            return new JSONObject(body);
        } catch (ANError e) {
            throw e;
        } catch (Exception e) {
            throw new ANError(0, null, e);
        }
    }

    /** Higher priorities leave the queue first. */
    private abstract static class Job implements Runnable, Comparable<Job> {
        private final Priority priority;

        Job(Priority priority) {
            this.priority = priority;
        }

        @Override
        public int compareTo(Job other) {
            return other.priority.ordinal() - priority.ordinal();
        }
    }

    public static class Builder {
        private final String url;
        private final boolean post;
        private final Map<String, String> params = new LinkedHashMap<>();
        private OkHttpClient client;
        private Priority priority = Priority.MEDIUM;

        public Builder(String url, boolean post, OkHttpClient client) {
            this.url = url;
            this.post = post;
            this.client = client;
        }

        public Builder addQueryParameter(Map<String, String> queryParameterMap) {
            params.putAll(queryParameterMap);
            return this;
        }

        public Builder addBodyParameter(Map<String, String> bodyParameterMap) {
            params.putAll(bodyParameterMap);
            return this;
        }

        public Builder setPriority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            this.client = okHttpClient;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
