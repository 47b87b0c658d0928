/*
 * Retrofit service description: each method binds a path to a request, and Retrofit builds the
 * implementation from it. POST methods send their map entries as a form-encoded body, and the one
 * GET method appends them to the query string. A leading slash makes each path resolve from the
 * host root of the base URL, not from any path the base URL carries. Results come back as RxJava
 * Observables, so the Retrofit that creates this interface needs an RxJava call adapter.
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

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface Api {
    @FormUrlEncoded
    @POST("/UnitConvert/Length")
    Observable<entity_unit_width> getwidth(@FieldMap HashMap<String,Object> options);

    @FormUrlEncoded
    @POST("/UnitConvert/Weight")
    Observable<entity_unit_wight> getWeight(@FieldMap HashMap<String,Object> options);

    @FormUrlEncoded
    @POST("/UnitConvert/Area")
    Observable<entity_unit_area> getArea(@FieldMap HashMap<String,Object> options);

    @FormUrlEncoded
    @POST("/UnitConvert/Volume")
    Observable<entity_unit_volume> getVolume(@FieldMap HashMap<String,Object> options);

    @FormUrlEncoded
    @POST("/UnitConvert/Energy")
    Observable<entity_unit_power> getPower(@FieldMap HashMap<String,Object> options);

    @FormUrlEncoded
    @POST("/UnitConvert/Power")
    Observable<entity_unit_powerrate> getPowerrate(@FieldMap HashMap<String,Object> options);

    @FormUrlEncoded
    @POST("/UnitConvert/Pressure")
    Observable<entity_unit_pressure> getPressure(@FieldMap HashMap<String,Object> options);

    /**
     * The path string is sent exactly as written, so it must match the server's route character
     * for character.
     */
    @FormUrlEncoded
    @POST("/UnitConvert/Stroge")
    Observable<entity_unit_store> getStore(@FieldMap HashMap<String,Object> options);

    @GET("/release/weight/bmi")
    Observable<entity_cal_weight> getCal_weight(@QueryMap HashMap<String, Object> options);

    /**
     * getExc and getExc_root post to the same path; this one lets the converter map the reply into
     * entity_exc.
     */
    @FormUrlEncoded
    @POST("/onebox/exchange/query")
    Observable<entity_exc> getExc(@FieldMap HashMap<String,Object> options);

    /**
     * Returns the undecoded body so the caller can parse the reply itself.
     */
    @FormUrlEncoded
    @POST("/onebox/exchange/query")
    Observable<ResponseBody> getExc_root(@FieldMap HashMap<String,Object> options);


    /**
     * Declared with String values, unlike the Object-valued maps above, so callers must supply
     * strings.
     */
    @FormUrlEncoded
    @POST("/unitconvert/single")
    Observable<ResponseBody> getChange(@FieldMap HashMap<String, String> options);

}
