package com.renvotec.game;

// The ad service that Protector is handed: the banner and the ads flag.
public interface Ads_Controller {

    void showBannerAd();

    void hideBannerAd();

    /**
     * LoadADS hands the stored flag here: false until SaveADS has stored one.
     */
    void setAdsInfo(boolean flag);

    boolean getAdsInfo();
}
