/*
 * Holds login data in static fields shared by every caller for the life of the process: a list of
 * usual login users set from outside, and a country and phone-code list loaded once from an XML
 * resource. initCountryAreaData must run before getDefaultCountry, which otherwise sees an empty
 * list and returns "+86". Both getters hand back the live list, so one caller's changes are seen
 * by all.
 */
package com.dalvafen.modulelogin.business.util;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.country.CountryAreaBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class LoginDataCache {
    private static final String TAG = "LoginDataCache";

    private static List<UsualLoginUserInfo> sUsualLoginUserList;
    private static List<CountryAreaBean> sCountryAreaList = new ArrayList<>();

    public static List<UsualLoginUserInfo> getUsualLoginUserList() {
        if (sUsualLoginUserList == null) {
            sUsualLoginUserList = new ArrayList<>();
        }
        return sUsualLoginUserList;
    }

    /**
     * Accepts null; the next getUsualLoginUserList call then replaces it with a new empty list.
     */
    public static void setUsualLoginUserList(List<UsualLoginUserInfo> usualLoginUserList) {
        LoginDataCache.sUsualLoginUserList = usualLoginUserList;
    }


    public static List<CountryAreaBean> getCountryAreaList() {
        if (sCountryAreaList == null) {
            sCountryAreaList = new ArrayList<>();
        }
        return sCountryAreaList;
    }

    public static void initCountryAreaData(Context context) {
        // Skips parsing when the list already has entries, so repeated calls add no duplicates.
        if (sCountryAreaList != null && !sCountryAreaList.isEmpty()) {
            return;
        }
        XmlResourceParser xmlParser = context.getResources().getXml(R.xml.country);
        try {
            while (xmlParser.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (xmlParser.getEventType() == XmlResourceParser.START_TAG) {
                    String tag = xmlParser.getName();
                    if (tag.equals("country_info")) {
                        // Attributes are read by position, index 1 for the phone code and 0 for
                        // the country, so the XML must keep that order. The part before the first
                        // dot gets a plus sign: "44.0" gives "+44". A code with no dot makes
                        // substring throw an unchecked exception.
                        String phoneCode = xmlParser.getAttributeValue(1);
                        String phoneCodeCurrent = "+" + phoneCode.substring(0, phoneCode.indexOf("."));
                        String country = xmlParser.getAttributeValue(0);
                        CountryAreaBean bean = new CountryAreaBean(phoneCodeCurrent, country);
                        sCountryAreaList.add(bean);
                    }
                }
                xmlParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "initPhoneOfArea Error: " + e.getMessage());
        } finally {
            xmlParser.close();
        }
    }

    /**
     * Returns the value of the first entry whose code equals the locale's country. It returns
     * "+86" when nothing matches, when the list is empty, or when an exception is logged.
     */
    public static String getDefaultCountry(Context context) {
        try {
            String country = context.getResources().getConfiguration().locale.getCountry();
            for (CountryAreaBean bean : sCountryAreaList) {
                if (bean.getCode().equals(country)) {
                    return bean.getValue();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getDefaultCountry: ", e);
        }
        return "+86";
    }

}
