package com.dalvafen.http.pojo.device;

/**
 * A cloud SIM data package on sale: name, data in MB, days valid and price as shown.
 */
public class PackageDetailInfo {
    private String package_id;
    private String package_name;
    private float total_flow;
    private int valid_days;
    private String price;

    public String getPackage_name() {
        return package_name;
    }

    public float getTotal_flow() {
        return total_flow;
    }

    public int getValid_days() {
        return valid_days;
    }

    public String getPrice() {
        return price;
    }
}
