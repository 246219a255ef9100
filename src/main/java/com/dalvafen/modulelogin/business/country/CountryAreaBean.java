/*
 * Pairs a value with a region code and builds a display name for that region from the code, using
 * the default display locale's country names.
 */
package com.dalvafen.modulelogin.business.country;

import com.dalvafen.modulelogin.util.CountryUtil;

import java.util.Locale;

public class CountryAreaBean {

    private String value;
    private String code;       // CN

    public CountryAreaBean(String value, String code) {
        this.value = value;
        this.code = code;
    }

    /**
     * For codes CountryUtil counts as China area, the China name is added unless the name already
     * contains it. With isChinese true it goes in front with no separator; otherwise it follows
     * after a comma, as in "name,China name".
     */
    public String getDisplayCountry(boolean isChinese) {
        Locale countryLocale = new Locale("", code);
        String displayCountryName = countryLocale.getDisplayCountry();
        if (CountryUtil.isChinaArea(code)) {
            String chinaName = new Locale("", "CN").getDisplayCountry();
            if (!displayCountryName.contains(chinaName)) {
                if (isChinese) {
                    displayCountryName = chinaName + displayCountryName;
                } else {
                    displayCountryName = displayCountryName + "," + chinaName;
                }
            }
        }
        return displayCountryName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "CountryAreaBean{" +
                ", value='" + value + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
