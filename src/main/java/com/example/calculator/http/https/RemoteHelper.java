/*
 * Supplies the OkHttpClient that Retrofit calls go through and builds Retrofit instances on it.
 * getInstance shares one plain client, while each getInstanceWithHeader call makes a new helper
 * whose client signs every outgoing request with an HMAC over the current date and a fixed source.
 * Callers pick a helper, then call getRetrofit with a base URL and create their service from the
 * result.
 */
package com.example.calculator.http.https;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients: Gson reads the answers and the calls return RxJava2 Observables.
 */
public class RemoteHelper {
    /**
     * Goes both into the X-Source header and into the signed text, so changing it here changes
     * both together.
     */
    private static final String SOURCE = "calculator";
    private static RemoteHelper sInstance;
    private final OkHttpClient mClient;

    private RemoteHelper(OkHttpClient client) {
        mClient = client;
    }

    /**
     * Lazy singleton: the outer null check skips the lock once the helper exists, and the inner
     * one stops two threads that both saw null from each building a client.
     */
    public static RemoteHelper getInstance() {
        if (sInstance == null) {
            synchronized (RemoteHelper.class) {
                if (sInstance == null) {
                    sInstance = new RemoteHelper(new OkHttpClient());
                }
            }
        }
        return sInstance;
    }

    /**
     * A client that signs each request: X-Source, X-Date (GMT) and an Authorization header whose
     * signature is the base64 HMAC-SHA1, with secretKey, of "x-date: DATE\nx-source: SOURCE".
     */
    public static RemoteHelper getInstanceWithHeader(String secretId, String secretKey)
            throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        Mac mac = Mac.getInstance("HmacSHA1");
        // The key is set up once per helper, so a bad key fails here, before any request is sent.
        mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String date = format.format(new Date());
            byte[] signed;
            // A Mac is not thread-safe and OkHttp can run this interceptor on several threads at
            // once, so doFinal is serialised on the one shared instance; doFinal also resets the
            // Mac for the next request.
            synchronized (mac) {
                signed = mac.doFinal(("x-date: " + date + "\nx-source: " + SOURCE).getBytes(StandardCharsets.UTF_8));
            }
            Request request = chain.request().newBuilder()
                    .header("X-Source", SOURCE)
                    .header("X-Date", date)
                    .header("Authorization", "hmac id=\"" + secretId + "\", algorithm=\"hmac-sha1\", headers=\"x-date x-source\", signature=\""
                            + Base64.encodeToString(signed, Base64.NO_WRAP) + "\"")
                    .build();
            return chain.proceed(request);
        }).build();
        return new RemoteHelper(client);
    }

    /**
     * Builds a new Retrofit on every call, with this helper's client.
     */
    public Retrofit getRetrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
