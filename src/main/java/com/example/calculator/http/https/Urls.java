package com.example.calculator.http.https;

/**
 * Addresses and keys of the web services. Every base URL is read from the system property
 * calculator.api.base (a Retrofit base URL ending in "/"), which the tests and the README's start
 * command point at the stand-in server in stubs/; unset, it names a host that does not exist.
 */
public class Urls {
    public static final String API_BASE_URL = System.getProperty("calculator.api.base", "http://api.invalid/");
    public static final String API_CHANGE_URL = API_BASE_URL;
    public static final String API_EXC_URL = API_BASE_URL;
    public static final String API_CalWEIGHT_URL = API_BASE_URL;

    public static final String Key = "YOUR_KEY";
    public static final String Key_CHANGE = "YOUR_CHANGE_APPKEY";
    public static final String Key_exc = "YOUR_EXC_KEY";
}
