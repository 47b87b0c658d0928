/*
 * Shared entry point that turns a base URL into an Api proxy and forwards each request to the
 * matching Api method. Every request method first rebuilds mRetrofit and mBookApi from
 * RemoteHelper for the given URL, so those fields hold whatever the most recent call set and act
 * as no cache. getCal_weight is the only method that goes through getTencent, which asks
 * RemoteHelper for an instance built with header credentials; every other method uses getBookApi.
 * The returned Observables send nothing until subscribed.
 */
package com.example.calculator.http.https;

import com.example.calculator.entity.cal.entity_cal_weight;
import com.example.calculator.entity.exc.entity_exc;
import com.example.calculator.entity.unit.entity_unit_area;
import com.example.calculator.entity.unit.entity_unit_power;
import com.example.calculator.entity.unit.entity_unit_powerrate;
import com.example.calculator.entity.unit.entity_unit_pressure;
import com.example.calculator.entity.unit.entity_unit_store;
import com.example.calculator.entity.unit.entity_unit_volume;
import com.example.calculator.entity.unit.entity_unit_width;
import com.example.calculator.entity.unit.entity_unit_wight;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class RemoteRepository {

    /**
     * Created lazily by getInstance; the outer null check skips the lock once the instance exists.
     */
    private static RemoteRepository sInstance;
    private Retrofit mRetrofit;
    private Api mBookApi;

    /**
     * Public, so instances separate from the shared one can also be created.
     */
    public RemoteRepository() {

    }

    /**
     * Locks on RemoteHelper.class rather than on this class, and checks again inside the lock so
     * only one instance is created when two callers race.
     */
    public static RemoteRepository getInstance(){
        if (sInstance == null) {
            synchronized (RemoteHelper.class) {
                if (sInstance == null) {
                    sInstance = new RemoteRepository();
                }
            }
        }
        return sInstance;
    }
    /**
     * Asks RemoteHelper for a Retrofit bound to url and creates a fresh Api proxy from it,
     * overwriting both fields on every call.
     */
    public Api getBookApi(String url){
        mRetrofit = RemoteHelper.getInstance().getRetrofit(url);
        mBookApi = mRetrofit.create(Api.class);
        return mBookApi;
    }

    /**
     * Same as getBookApi, but the Retrofit comes from getInstanceWithHeader; its checked
     * exceptions pass straight through to the caller.
     */
    public Api getTencent(String url,String secretId,String secretKey)throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException{
        mRetrofit = RemoteHelper.getInstanceWithHeader(secretId,secretKey).getRetrofit(url);
        mBookApi = mRetrofit.create(Api.class);
        return mBookApi;
    }


    /**
     * Each forwarding method takes url to pick the host for that call and options to supply the
     * request's fields.
     */
    public Observable<entity_unit_width> getWidth( HashMap<String, Object> options,String url) {
        return getBookApi(url).getwidth(options);
    }
    public Observable<entity_unit_wight> getWeight( HashMap<String, Object> options,String url) {
        return getBookApi(url).getWeight(options);
    }
    public Observable<entity_unit_area> getArea( HashMap<String, Object> options,String url) {
        return getBookApi(url).getArea(options);
    }
    public Observable<entity_unit_volume> getVolume( HashMap<String, Object> options,String url) {
        return getBookApi(url).getVolume(options);
    }
    public Observable<entity_unit_power> getPower( HashMap<String, Object> options,String url) {
        return getBookApi(url).getPower(options);
    }
    public Observable<entity_unit_powerrate> getPowerrate( HashMap<String, Object> options,String url) {
        return getBookApi(url).getPowerrate(options);
    }
    public Observable<entity_unit_pressure> getPressure( HashMap<String, Object> options,String url) {
        return getBookApi(url).getPressure(options);
    }
    public Observable<entity_unit_store> getStore( HashMap<String, Object> options,String url) {
        return getBookApi(url).getStore(options);
    }
    /**
     * Uses the header-configured Retrofit with fixed credential strings and rethrows getTencent's
     * checked exceptions.
     */
    public Observable<entity_cal_weight> getCal_weight(HashMap<String, Object> options,String url) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        return getTencent(url,"1","1").getCal_weight(options);
    }
    public Observable<entity_exc> getExc( HashMap<String, Object> options,String url) {
        return getBookApi(url).getExc(options);
    }
    /**
     * Shares the exchange path with getExc but returns the raw body for the caller to parse.
     */
    public Observable<ResponseBody> getExc_root(HashMap<String, Object> options, String url) {
        return getBookApi(url).getExc_root(options);
    }
    /**
     * Takes a String-valued map because Api.getChange declares HashMap<String, String>.
     */
    public Observable<ResponseBody> getChange(HashMap<String, String> options,String url) {
        return getBookApi(url).getChange(options);
    }
}
