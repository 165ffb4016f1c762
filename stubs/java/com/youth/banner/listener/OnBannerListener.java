/**
 * Stand-in for banner's OnBannerListener (no registry here serves it): told which image was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
