/** Stand-in for AndroidAutoSize (no registry here serves it): a screen's own design size. */
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** true: getSizeInDp() is the design width; false: the design height. */
    boolean isBaseOnWidth();

    float getSizeInDp();
}
