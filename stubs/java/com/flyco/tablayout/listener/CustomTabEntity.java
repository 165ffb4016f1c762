/**
 * Stand-in for FlycoTabLayout's CustomTabEntity (no registry here serves it): one tab's title and
 * icons (0 for none).
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
