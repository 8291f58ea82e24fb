// Part of the stand-in for the Fyber ad SDK (stubs/fyber): the user's targeting values, sent with every request.
package com.fyber.user;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class User {
    private static final Map<String, String> sValues =
            Collections.synchronizedMap(new TreeMap<String, String>());

    /**
     * Keeps the value as a request parameter; null removes it.
     */
    private static void put(String key, Object value) {
        if (null == value) {
            sValues.remove(key);
        } else {
            sValues.put(key, value.toString());
        }
    }

    public static String getValues() {
        return sValues.toString();
    }

    public static void addCustomValue(String key, String value) {
        put(key, value);
    }

    public static void setAge(int age) {
        put("age", age);
    }

    public static void setAnnualHouseholdIncome(int income) {
        put("annual_household_income", income);
    }

    public static void setAppVersion(String appVersion) {
        put("app_version", appVersion);
    }

    public static void setBirthdate(Date birthdate) {
        put("birthdate", null == birthdate ? null
                : new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(birthdate));
    }

    public static void setConnection(UserConnection connection) {
        put("connection", connection);
    }

    public static void setDevice(String device) {
        put("device", device);
    }

    public static void setEducation(UserEducation education) {
        put("education", education);
    }

    public static void setEthnicity(UserEthnicity ethnicity) {
        put("ethnicity", ethnicity);
    }

    public static void setGender(UserGender gender) {
        put("gender", gender);
    }

    public static void setIap(boolean iap) {
        put("iap", iap);
    }

    public static void setIapAmount(float amount) {
        put("iap_amount", amount);
    }

    public static void setInterests(String[] interests) {
        put("interests", null == interests ? null : String.join(",", interests));
    }

    public static void setLastSession(long lastSession) {
        put("last_session", lastSession);
    }

    public static void setLocation(Location location) {
        put("lat", null == location ? null : location.getLatitude());
        put("longt", null == location ? null : location.getLongitude());
    }

    public static void setMaritalStatus(UserMaritalStatus maritalStatus) {
        put("marital_status", maritalStatus);
    }

    public static void setNumberOfChildrens(int children) {
        put("children", children);
    }

    public static void setNumberOfSessions(int sessions) {
        put("number_of_sessions", sessions);
    }

    public static void setPsTime(long psTime) {
        put("ps_time", psTime);
    }

    public static void setSexualOrientation(UserSexualOrientation sexualOrientation) {
        put("sexual_orientation", sexualOrientation);
    }

    public static void setZipcode(String zipcode) {
        put("zip", zipcode);
    }
}
