/*
 * Maps an app package name to the advertising app ID, splash ID, per-screen ad IDs and ad switch
 * code that the app uses. The getters all switch on the same constant package string. That string
 * equals none of the case constants, so each getter returns its `default` branch. For example,
 * `getAdAppId` yields "AD_APP_ID_2", `getSplashId` yields "SPLASH_AD_ID_2", `getAdSwtCode` yields
 * "S0980001", and the three screen getters yield an empty string.
 */
package com.fensazo.takingphotos.adset;

public class AdCode {


    /**
     * Each constant below is a package name used as a case label in every getter, so any change
     * must stay a compile-time constant.
     */
    public static final String PTSZFY="com.fensazo.paitushizi";

    public static final String WZSMDS="com.fensazo.textscanmaster";

    public static final String TPFY="com.ziye.pictutrtrans";

    public static final String TPWZSMW="com.kuaifanxin.imagescanking";
    public static final String PZFY="com.fensazo.tptranslation";
    public static final String PZSWZ="com.fensazo.takingphotos";
    /**
     * 广告应用ID
     */
    public static String getAdAppId() {
        // Switching on a string compares with `equals`, so only an exact package-name match picks
        // a case.
        switch ("com.mhhy.scan.kj") {
            case PZSWZ:
                return "AD_APP_ID_1";
            case PZFY:
                return "AD_APP_ID_2";
            case PTSZFY:
                return "AD_APP_ID_3";
            case WZSMDS:
                return "AD_APP_ID_4";
            case TPFY:
                return "AD_APP_ID_5";
            case TPWZSMW:
                return "AD_APP_ID_6";
            default:
                // This default equals the `PZFY` branch, so an unknown package gets the same
                // values as `PZFY`.
                return "AD_APP_ID_2";
        }
    }

    /**
     * 开屏广告ID
     */
    public static String getSplashId() {
        switch ("com.mhhy.scan.kj") {
            case PZSWZ:
                return "SPLASH_AD_ID_1";
            case PZFY:
                return "SPLASH_AD_ID_2";
            case PTSZFY:
                return "SPLASH_AD_ID_3";
            case WZSMDS:
                return "SPLASH_AD_ID_4";
            case TPFY:
                return "SPLASH_AD_ID_5";
            case TPWZSMW:
                return "SPLASH_AD_ID_6";
            default:
                return "SPLASH_AD_ID_2";
        }

    }

    /**
     * 识别结果界面广告ID
     */
    public static String getDiscernResultActivityId() {
        // Only the `PZFY` package has a result-screen ad ID, and every other branch, default
        // included, gives an empty string.
        switch ("com.mhhy.scan.kj") {
            case PZSWZ:
                return "";
            case PZFY:
                return "DISCERN_RESULT_AD_ID";
            case PTSZFY:
                return "";
            case WZSMDS:
                return "";
            case TPFY:
                return "";
            case TPWZSMW:
                return "";
            default:
                return "";
        }

    }

    /**
     * 翻译界面广告ID
     */
    public static String getTranslationActivityId() {
        // As with the result screen, only `PZFY` maps to a translation-screen ID.
        switch ("com.mhhy.scan.kj") {
            case PZSWZ:
                return "";
            case PZFY:
                return "TRANSLATION_AD_ID";
            case PTSZFY:
                return "";
            case WZSMDS:
                return "";
            case TPFY:
                return "";
            case TPWZSMW:
                return "";
            default:
                return "";
        }

    }

    /**
     * 裁剪界面广告ID
     */
    public static String getCropImageActivityId() {
        // Only `PZFY` maps to a crop-screen ID. All other branches return an empty string.
        switch ("com.mhhy.scan.kj") {
            case PZSWZ:
                return "";
            case PZFY:
                return "CROP_IMAGE_AD_ID";
            case PTSZFY:
                return "";
            case WZSMDS:
                return "";
            case TPFY:
                return "";
            case TPWZSMW:
                return "";
            default:
                return "";
        }

    }

    /**
     * 广告开关代码
     */
    public static String getAdSwtCode() {
        // The default again matches the `PZFY` code, in step with the other getters.
        switch ("com.mhhy.scan.kj") {
            case PZSWZ:
                return "S0960570";
            case PZFY:
                return "S0980001";
            case PTSZFY:
                return "S1010567";
            case WZSMDS:
                return "S1100573";
            case TPFY:
                return "S1110001";
            case TPWZSMW:
                return "S1120393";
            default:
                return "S0980001";
        }
    }
}
