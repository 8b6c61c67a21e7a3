/*
 * Stand-in for Volley's request queue. Each request runs over HttpURLConnection on a worker thread
 * and its answer is delivered on the main thread. The setting privovel.api.url (system property)
 * or PRIVOVEL_API_URL (environment), e.g. http://127.0.0.1:8080, replaces the scheme and host of
 * every request URL, so that the app's hosts reach the backend stand-in on this machine.
 */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.NetworkError;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;

public class RequestQueue {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};
    private static final int TIMEOUT_MS = 10000;

    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public <T> Request<T> add(final Request<T> request) {
        workers.execute(new Runnable() {
            @Override public void run() {
                final Response<T> response = perform(request);
                mainThread.post(new Runnable() {
                    @Override public void run() {
                        if (response.isSuccess()) request.deliverResponse(response.result);
                        else request.deliverError(response.error);
                    }
                });
            }
        });
        return request;
    }

    static String rewrite(String url) {
        String base = System.getProperty("privovel.api.url", System.getenv("PRIVOVEL_API_URL"));
        return base == null || base.isEmpty() ? url : url.replaceFirst("^[a-z]+://[^/]+", Matcher.quoteReplacement(base));
    }

    private <T> Response<T> perform(Request<T> request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(rewrite(request.getUrl())).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(METHODS[request.getMethod()]);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.getMethod() == Request.Method.POST || request.getMethod() == Request.Method.PUT ? request.getBody() : null;
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            byte[] data = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            Map<String, String> headers = new HashMap<String, String>();
            for (Map.Entry<String, java.util.List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) headers.put(header.getKey(), header.getValue().get(0));
            }
            NetworkResponse response = new NetworkResponse(status, data, headers);
            connection.disconnect();
            if (status >= 200 && status < 300) return request.parseNetworkResponse(response);
            if (status == 401 || status == 403) return Response.error(new AuthFailureError(response));
            return Response.error(new ServerError(response));
        } catch (AuthFailureError e) {
            return Response.error(e);
        } catch (SocketTimeoutException e) {
            return Response.error(new TimeoutError(e));
        } catch (ConnectException | UnknownHostException e) {
            return Response.error(new NoConnectionError(e));
        } catch (IOException e) {
            return Response.error(new NetworkError(e));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) return out.toByteArray();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
