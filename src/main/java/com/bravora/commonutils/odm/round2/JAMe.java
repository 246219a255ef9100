package com.bravora.commonutils.odm.round2;

/**
 * The "Me" part of the ODM configuration: the pages of this variant's own style.
 */
public class JAMe {

    private JingMaiStyleBean jingMaiStyle = new JingMaiStyleBean();
    /** Whether 4G devices may be on a trial data package, whose limits the app then enforces. */
    private boolean enableLTEOnTrialPackage = true;

    public JingMaiStyleBean getJingMaiStyle() {
        return jingMaiStyle;
    }

    /**
     * Whether this variant uses the LYS page style (which hides the 4G data header); it does not.
     */
    public boolean isLYSStyle() {
        return false;
    }

    public boolean isEnableLTEOnTrialPackage() {
        return enableLTEOnTrialPackage;
    }

    /**
     * The store and contact-us pages of this variant. The values are placeholders: the phone is a
     * fictional 555 number and the Facebook page an example.com address.
     */
    public static class JingMaiStyleBean {

        /** The number the contact page dials. */
        private String phone = "555-0123";
        /** The page the contact page's Facebook row opens. */
        private String facebookUrl = "https://www.example.com/facebook";
        /** The store page, a path on the cloud server (under OpenAPIManager's base address). */
        private String storeUrl = "/h5/store";

        public String getPhone() {
            return phone;
        }

        public String getFacebookUrl() {
            return facebookUrl;
        }

        public String getStoreUrl() {
            return storeUrl;
        }
    }
}
