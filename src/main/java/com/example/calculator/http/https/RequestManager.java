/*
 * Sends the calculator's remote requests and reports their outcome to a listener that the caller
 * passes in. Each request method builds a parameter map, asks the RemoteRepository singleton for
 * an observable, runs the call on the io scheduler and delivers events on the Android main thread.
 * An anonymous Subject serves only as the Observer. Its onNext checks the response and calls the
 * listener's onSuccess or onFail, and its onError always reports onFail code 1. Code 0 means an
 * answer arrived with no usable data or with JSON of the wrong shape. Code 1 means the request or
 * the body read failed.
 */
package com.example.calculator.http.https;

import android.util.Log;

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
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state per request: every method builds its own map and its own anonymous observer, so
 * results reach only the listener given to that call, and several requests can be in flight at
 * once.
 */
public class RequestManager {
    /**
     * Lone shared instance, created lazily by getInstance and not reset anywhere in this class.
     */
    private static RequestManager instance = null;

    /**
     * Double-checked lazy creation. After the first call, the outer null test returns the existing
     * instance without taking the lock.
     */
    public static RequestManager getInstance() {
        if (instance == null)
            synchronized ("") {
                // Re-checked under the lock. If two threads both pass the outer test, only the
                // first to enter creates the instance, and the second sees it set and skips
                // creation.
                if (instance == null)
                    instance = new RequestManager();
            }

        return instance;
    }

    /**
     * 长度请求数据
     */
    public void requestWidth(int unit, final OnWidthListener listener, String value) {
        // Request parameters: "unit" goes in as a boxed Integer, "value" is the caller's input
        // string, and "key" is the shared Urls.Key. The other unit requests below build the same
        // three entries.
        HashMap<String,Object> map = new HashMap<>();
        map.put("unit", unit);
        map.put("key", Urls.Key);
        map.put("value", value);
        // The request runs on an io thread because of subscribeOn, and observeOn moves every
        // callback below onto the main thread, so the listener is called there.
        RemoteRepository.getInstance().getWidth(map, Urls.API_BASE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<entity_unit_width>() {
                    // Subject is both Observable and Observer. Only the Observer methods
                    // (onSubscribe, onNext, onError, onComplete) receive events from this chain,
                    // while the Observable-side methods must be overridden because Subject
                    // declares them abstract.
                    @Override
                    protected void subscribeActual(Observer<? super entity_unit_width> observer) {

                    }

                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    // The Disposable is dropped, so this class keeps no handle with which to
                    // cancel the request once it has started.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(entity_unit_width response) {

                        // A null response produces no listener callback at all. A null result list
                        // reports code 0 with the "no data" message.
                        if (response != null) {
                            if (response.getResult() != null) {
                              //结果
                                List<entity_unit_width.unit_Result> result = response.getResult();
                                if (result != null && result.size() > 0){
                                    return;
                                }else {
                                    // An empty result list is only logged, so the listener
                                    // receives neither onSuccess nor onFail for this request.
                                    Log.e("debug","------------------beans.size()=0----------------");
                                }
                            } else {
                                //数据为空
                                listener.onFail(0, "暂无数据");
                            }
                        }
                    }

                    // Any failure in the stream, such as a network, HTTP or conversion error
                    // delivered by the repository observable, lands here. A null exception message
                    // is logged as the text "null".
                    @Override
                    public void onError(Throwable e) {
                        //失败
                       Log.e("debug","error="+e.getMessage());
                        // Code 1 marks a request failure, as opposed to code 0, which marks an
                        // answer with no data.
                        listener.onFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 体积请求数据
     */
    public void requestVolume(int unit, final OnVolumeListener listener, String value) {
        // Same parameter layout as requestWidth: the unit as an Integer, the shared key, and the
        // input value string.
        HashMap<String,Object> map = new HashMap<>();
        map.put("unit", unit);
        map.put("key", Urls.Key);
        map.put("value", value);
        // The volume endpoint is reached through the same base URL as the other unit conversions.
        // Only the repository method and the entity type differ.
        RemoteRepository.getInstance().getVolume(map, Urls.API_BASE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<entity_unit_volume>() {
                    @Override
                    protected void subscribeActual(Observer<? super entity_unit_volume> observer) {

                    }

                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Outcome rules: a null response gives no callback, a null result list gives
                    // code 0, a non-empty list goes to onSuccess, and an empty list is only
                    // logged.
                    @Override
                    public void onNext(@NonNull entity_unit_volume response) {
                        if (response != null) {
                            if (response.getResult() != null) {
                                List<entity_unit_volume.unit_Result> result = response.getResult();
                                if (result != null && result.size() > 0){
                                    listener.onSuccess(result);
                                }else {
                                    Log.e("debug","------------------beans.size()=0----------------");
                                }
                            } else {
                                //数据为空
                                listener.onFail(0, "暂无数据");
                            }
                        }
                    }

                    // Logs the failure first, then reports code 1 on the main thread.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("debug","error="+e.getMessage());
                        //失败
                        listener.onFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 面积请求数据
     */
    public void requestArea(int unit, final OnAreaListener listener, String value) {

        // Parameters for the area conversion, with the same three keys as the other unit requests.
        HashMap<String,Object> map = new HashMap<>();
        map.put("unit", unit);
        map.put("key", Urls.Key);
        map.put("value", value);
        // io thread for the request, main thread for the callbacks below.
        RemoteRepository.getInstance().getArea(map, Urls.API_BASE_URL).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<entity_unit_area>() {
                    @Override
                    protected void subscribeActual(Observer<? super entity_unit_area> observer) {

                    }

                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull entity_unit_area response) {
                        // Outcome: a non-empty result list is handed straight to onSuccess, a null
                        // list reports code 0, an empty list is only logged, and a null response
                        // is ignored.
                        if (response != null) {
                            if (response.getResult() != null) {
                                List<entity_unit_area.unit_Result> result = response.getResult();
                                if (result != null && result.size() > 0){
                                    listener.onSuccess(result);
                                }else {
                                    Log.e("debug","------------------beans.size()=0----------------");
                                }
                            } else {
                                //数据为空
                                listener.onFail(0, "暂无数据");
                            }
                        }
                    }

                    // Stream failures for the area request are reported as code 1.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("debug","error="+e.getMessage());
                        //失败
                        listener.onFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 功率请求数据
     */
    public void requestPower(int unit, final OnPowerListener listener, String value) {
        // Parameters for the power conversion: unit, shared key and input value.
        HashMap<String,Object> map = new HashMap<>();
        map.put("unit", unit);
        map.put("key", Urls.Key);
        map.put("value", value);
        // Uses getPower with the shared base URL, with the request on io and the callbacks on the
        // main thread.
        RemoteRepository.getInstance().getPower(map, Urls.API_BASE_URL).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<entity_unit_power>() {
                    @Override
                    protected void subscribeActual(Observer<? super entity_unit_power> observer) {

                    }

                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull entity_unit_power response) {
                        // Same outcome rules as requestArea: non-empty goes to onSuccess, null
                        // list gives code 0, empty list is logged only.
                        if (response != null) {
                            if (response.getResult() != null) {
                                List<entity_unit_power.unit_Result> result = response.getResult();
                                if (result != null && result.size() > 0){
                                    listener.onSuccess(result);
                                }else {
                                    Log.e("debug","------------------beans.size()=0----------------");
                                }
                            } else {
                                //数据为空
                                listener.onFail(0, "暂无数据");
                            }
                        }
                    }

                    // Power request failures are reported as code 1.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("debug","error="+e.getMessage());
                        //失败
                        listener.onFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same request shape as requestPower, but through getPowerrate, with results typed as
     * entity_unit_powerrate rows.
     */
    public void requestPowerrate(int unit, final OnPowerrateListener listener, String value) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("unit", unit);
        map.put("key", Urls.Key);
        map.put("value", value);
        RemoteRepository.getInstance().getPowerrate(map, Urls.API_BASE_URL).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<entity_unit_powerrate>() {
                    @Override
                    protected void subscribeActual(Observer<? super entity_unit_powerrate> observer) {

                    }

                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull entity_unit_powerrate response) {
                        // Null response, no callback. Null result, code 0. Empty list, log only.
                        // Non-empty list, onSuccess.
                        if (response != null) {

                            if (response.getResult() != null) {
                                List<entity_unit_powerrate.unit_Result> result = response.getResult();
                                if (result != null && result.size() > 0){
                                    listener.onSuccess(result);
                                }else {
                                    Log.e("debug","------------------beans.size()=0----------------");
                                }
                            } else {
                                //数据为空
                                listener.onFail(0, "暂无数据");
                            }
                        }
                    }

                    // Failure path for the powerrate request, reported as code 1.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("debug","error="+e.getMessage());
                        //失败
                        listener.onFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 压强请求数据
     */
    public void requestPressure(int unit, final OnPressureListener listener, String value) {
        // Parameters for the pressure conversion, with the same unit, key and value entries.
        HashMap<String,Object> map = new HashMap<>();
        map.put("unit", unit);
        map.put("key", Urls.Key);
        map.put("value", value);
        // Request and callback threads are split as in the other unit requests.
        RemoteRepository.getInstance().getPressure(map, Urls.API_BASE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<entity_unit_pressure>() {
                    @Override
                    protected void subscribeActual(Observer<? super entity_unit_pressure> observer) {

                    }

                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull entity_unit_pressure response) {
                        // A non-empty pressure list goes to onSuccess. A null list gives code 0.
                        // An empty list leaves the listener without a callback.
                        if (response != null) {
                            if (response.getResult() != null) {
                                List<entity_unit_pressure.unit_Result> result = response.getResult();
                                if (result != null && result.size() > 0){
                                    listener.onSuccess(result);
                                }else {
                                    Log.e("debug","------------------beans.size()=0----------------");
                                }
                            } else {
                                //数据为空
                                listener.onFail(0, "暂无数据");
                            }
                        }
                    }

                    // Pressure request failures are reported as code 1.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("debug","error="+e.getMessage());
                        //失败
                        listener.onFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same three-entry request as the other unit conversions, sent through getStore and typed as
     * entity_unit_store.
     */
    public void requestStore(int unit, final OnStoreListener listener, String value) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("unit", unit);
        map.put("key", Urls.Key);
        map.put("value", value);
        RemoteRepository.getInstance().getStore(map, Urls.API_BASE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<entity_unit_store>() {
                    @Override
                    protected void subscribeActual(Observer<? super entity_unit_store> observer) {

                    }

                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull entity_unit_store response) {
                        // Null response, no callback. Null result, code 0. Empty list, log only.
                        // Non-empty list, onSuccess.
                        if (response != null) {
                            if (response.getResult() != null) {
                                List<entity_unit_store.unit_Result> result = response.getResult();
                                if (result != null && result.size() > 0){
                                    listener.onSuccess(result);
                                }else {
                                    Log.e("debug","------------------beans.size()=0----------------");
                                }
                            } else {
                                //数据为空
                                listener.onFail(0, "暂无数据");
                            }
                        }
                    }

                    // Store request failures are reported as code 1.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("debug","error="+e.getMessage());
                        //失败
                        listener.onFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 重量请求数据
     */
    public void requestWight(int unit, final OnWeightListener listener, String value) {
        // Parameters for the weight conversion: unit as an Integer, the shared key, and the input
        // value.
        HashMap<String,Object> map = new HashMap<>();
        map.put("unit", unit);
        map.put("key", Urls.Key);
        map.put("value", value);
        // The repository method here is getWeight, while the entity type is entity_unit_wight and
        // the listener is OnWeightListener.
        RemoteRepository.getInstance().getWeight(map, Urls.API_BASE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<entity_unit_wight>() {
                    @Override
                    protected void subscribeActual(Observer<? super entity_unit_wight> observer) {

                    }

                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull entity_unit_wight response) {
                        // A null response is ignored. A null result list reports code 0, and an
                        // empty list is only logged.
                        if (response != null) {
                            if (response.getResult() != null) {
                                List<entity_unit_wight.unit_Result> result = response.getResult();
                                if (result != null && result.size() > 0){
                                    return;
                                }else {
                                    Log.e("debug","------------------beans.size()=0----------------");
                                }
                            } else {
                                //数据为空
                                listener.onFail(0, "暂无数据");
                            }
                        }
                    }

                    // Weight request failures are reported as code 1.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("debug","error="+e.getMessage());
                        //失败
                        listener.onFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 体重计算请求获取数据
     */
    public void requestCal_weight(String height, final OnCal_weightListener listener, String weight, String sex) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        // This request sends height, weight and sex as strings, all three unchanged from the
        // caller, with no "key" entry. It goes to API_CalWEIGHT_URL rather than the base URL.
        HashMap<String,Object> map = new HashMap<>();
        map.put("height", height);
        map.put("weight", weight);
        map.put("sex", sex);
                // The request runs on io and the callbacks below run on the main thread, as in the
                // unit requests.
                RemoteRepository.getInstance().getCal_weight(map,Urls.API_CalWEIGHT_URL)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subject<entity_cal_weight>() {
                            // Every override in this observer writes its own tag to the log, so
                            // logcat shows which callbacks fired and in what order.
                            @Override
                            protected void subscribeActual(Observer<? super entity_cal_weight> observer) {
                                Log.e("debug","--subscribeActual");
                            }

                            @Override
                            public boolean hasObservers() {
                                Log.e("debug","--hasObservers");
                                return false;
                            }

                            @Override
                            public boolean hasThrowable() {
                                Log.e("debug","--hasThrowable");
                                return false;
                            }

                            @Override
                            public boolean hasComplete() {
                                Log.e("debug","--hasComplete");
                                return false;
                            }

                            @Override
                            public Throwable getThrowable() {
                                Log.e("debug","--Throwable");
                                return null;
                            }

                            // The Disposable is logged as an event but not stored, so this request
                            // cannot be cancelled from here.
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                Log.e("debug","--onSubscribe");
                            }

                            @Override
                            public void onNext(@NonNull entity_cal_weight response) {
                                Log.e("debug","-----------OnNext!");
                                if (response != null) {
                                    // Success depends only on the message being exactly "ok". The
                                    // comparison is case-sensitive, and any other message reports
                                    // code 0.
                                    if(response.getMsg().equals("ok"))
                                    {
                                        Log.e("debug","getResult成功！");
                                        // The result object is passed to onSuccess without a null
                                        // check, so the listener must handle a missing result.
                                        entity_cal_weight.Result weightResult = response.getResult();
                                        listener.onSuccess(weightResult);
                                        Log.e("debug","------------------weightResult----------------");
                                    }else {
                                        Log.e("debug","news==null");
                                        listener.onFail(0, "暂无数据");
                                    }
                                }
                            }

                            // Logged and reported as code 1, like the other requests.
                            @Override
                            public void onError(@NonNull Throwable e) {
                                Log.e("debug","error="+e.getMessage());
                                //失败
                                listener.onFail(1, "数据请求失败，请检查当前网络");
                            }

                            // Completion is only logged. The listener was already told the outcome
                            // in onNext or onError.
                            @Override
                            public void onComplete() {
                                Log.e("debug","onComplete");
                            }
                        });
    }

    /**
     * 货币汇率获取数据
     */
    public void requestExc(final OnExcListener listener) {
        // The exchange-rate request sends only its own key, Urls.Key_exc, to API_EXC_URL.
        HashMap<String,Object> map = new HashMap<>();
        map.put("key", Urls.Key_exc);
        // Fetches the rates typed as entity_exc, on io, with callbacks on the main thread.
        RemoteRepository.getInstance().getExc(map, Urls.API_EXC_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<entity_exc>() {
                    @Override
                    protected void subscribeActual(Observer<? super entity_exc> observer) {

                    }

                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull entity_exc response) {
                        if (response != null) {
                            // Success depends on the reason text matching this exact string. Any
                            // other reason reports code 0.
                            if(response.getReason().equals("查询成功")){
                                // The result is a list of lists of rows, taken straight from the
                                // parsed response.
                                List<List<entity_exc.exc_Result>> result = response.getResult();

                                // With a matching reason but a null or empty result, no listener
                                // callback is made.
                                if (result != null && result.size() > 0){
                                    listener.onSuccess(result);
                                }
                            }
                            else {
                                listener.onFail(0, "暂无数据");
                            }

                        }
                    }

                    // Unlike the other failure paths, this one logs nothing before reporting code
                    // 1.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        //失败
                        listener.onFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 货币汇率获取数据
     */
    public void requestExc_root(final OnExc_rootListener listener) {
        // Same key and URL as requestExc, but the body is taken raw so the JSON can be
        // walked by hand and only the chosen rows kept.
        HashMap<String,Object> map = new HashMap<>();
        // Uses the same exchange-rate key as requestExc.
        map.put("key", Urls.Key_exc);
        // getExc_root yields the raw ResponseBody, so the JSON parsing happens in onNext below
        // instead of in the repository.
        RemoteRepository.getInstance().getExc_root(map,Urls.API_EXC_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<ResponseBody>() {

                    @Override
                    protected void subscribeActual(Observer<? super ResponseBody> observer) {

                    }

                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    // The subscription handle is dropped, as in the other requests.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ResponseBody response) {
                        try {
                            // string() reads the whole body into memory, and the body can be read
                            // only this once. A read failure throws IOException, which the outer
                            // catch reports as code 1.
                            String body = response.string();
                            try {
                                JSONObject appObject = new JSONObject(body);
                                // "result" must be a JSON object. If it is absent or of another
                                // type, JSONException is thrown and code 0 is reported.
                                JSONObject resultObject = appObject.getJSONObject("result");
                                // getJSONArray also checks that "result.list" exists and is an
                                // array, throwing JSONException (code 0) otherwise.
                                JSONArray arrayObject = resultObject.getJSONArray("list");
                                // Gson re-parses the result object's text into exc_Result, and
                                // getList then gives each row as a list of strings.
                                entity_exc.exc_Result e = new Gson().fromJson(resultObject.toString(), entity_exc.exc_Result.class);
                                List<List<String>> excResult = e.getList();
                                // "update" must be present too; without it JSONException is thrown
                                // and the listener gets code 0.
                                String updateResult = resultObject.getString("update");
                                // 取出固定位置的几种货币汇率
                                List<List<String>> selectExc = new ArrayList<>();
                                // Rows are picked by fixed position: source rows 0, 10, 6, 4 and 9
                                // become output positions 0 to 4. The list needs at least 11 rows,
                                // because a shorter one throws IndexOutOfBoundsException, which
                                // neither catch here handles.
                                List<String> listUSDCNY = excResult.get(0);
                                Log.e("exc", "mei"+listUSDCNY);
                                List<String> listEURCNY = excResult.get(10);
                                List<String> listHKDCNY = excResult.get(6);
                                List<String> listGBPCNY = excResult.get(4);
                                List<String> listAUDCNY = excResult.get(9);
                                // Inserting at indexes 0, 1, 2, 3, 4 in turn on an empty list is
                                // the same as appending, so the output order matches the picks
                                // above.
                                selectExc.add(0,listUSDCNY);
                                selectExc.add(1,listEURCNY);
                                selectExc.add(2,listHKDCNY);
                                selectExc.add(3,listGBPCNY);
                                selectExc.add(4,listAUDCNY);
                                // The listener gets the five selected rows plus the raw "update"
                                // string read from the same result object.
                                listener.onSuccess(selectExc,updateResult);
                            } catch (JSONException ex) {
                                // A JSON shape error reaches the listener as code 0.
                                ex.printStackTrace();
                                listener.onFail(0, "暂无数据");
                            }
                        } catch (IOException e) {
                            // A failure while reading the body reaches the listener as code 1.
                            e.printStackTrace();
                            listener.onFail(1, "数据请求失败，请检查当前网络");
                        }

                    }

                    // Stream failures for this request are reported as code 1 with no log entry.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        //失败
                        listener.onFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 重量换算
     */
    public void requestChange(String unit, final OnWeightListener listener) {
        // This map holds only strings, and it sends the key under "appkey" rather than "key",
        // together with the unit string.
        HashMap<String,String> map = new HashMap<>();
        map.put("appkey", Urls.Key_CHANGE);
        map.put("unit", unit);
        // getChange returns the raw body from API_CHANGE_URL, and the JSON is parsed by hand
        // below.
        RemoteRepository.getInstance().getChange(map,Urls.API_CHANGE_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subject<ResponseBody>() {

                    @Override
                    protected void subscribeActual(Observer<? super ResponseBody> observer) {

                    }

                    @Override
                    public boolean hasObservers() {
                        return false;
                    }

                    @Override
                    public boolean hasThrowable() {
                        return false;
                    }

                    @Override
                    public boolean hasComplete() {
                        return false;
                    }

                    @Override
                    public Throwable getThrowable() {
                        return null;
                    }

                    // The Disposable is not kept, so the request runs to its end.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ResponseBody response) {
                        try {
                            // The body is read once in full. An IOException goes to the outer
                            // catch and reports code 1.
                            String body = response.string();
                            try {
                                JSONObject appObject = new JSONObject(body);
                                // Both "result" and "result.list" must be JSON objects, or
                                // JSONException leads to code 0.
                                JSONObject resultlistObject = appObject.getJSONObject("result");
                                JSONObject listObject = resultlistObject.getJSONObject("list");
                                // The "list" object is handed over unparsed, so reading its fields
                                // is left to the OnWeightListener implementation.
                                listener.onSuccess(listObject);

                            } catch (JSONException ex) {
                                // A JSON shape error reaches the listener as code 0.
                                ex.printStackTrace();
                                listener.onFail(0, "暂无数据");
                            }
                        } catch (IOException e) {
                            // A failure while reading the body reaches the listener as code 1.
                            e.printStackTrace();
                            listener.onFail(1, "数据请求失败，请检查当前网络");
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Logged under the tag "kd" instead of "debug", then reported as code 1.
                        Log.e("kd","error="+e.getMessage());
                        //失败
                        listener.onFail(1, "数据请求失败，请检查当前网络");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
