// Stand-in for the phone's ad service: it serves no ads and calls no network. It only prints the
// banner state, and keeps the ads flag, which starts false and changes only through setAdsInfo.
package com.renvotec.game;

public class DesktopAdsController implements Ads_Controller {

    boolean adsInfo = false;

    @Override
    public void showBannerAd() {
        System.out.println("Ads stand-in: banner shown");
    }

    @Override
    public void hideBannerAd() {
        System.out.println("Ads stand-in: banner hidden");
    }

    @Override
    public void setAdsInfo(boolean flag) {
        adsInfo = flag;
    }

    @Override
    public boolean getAdsInfo() {
        return adsInfo;
    }
}
