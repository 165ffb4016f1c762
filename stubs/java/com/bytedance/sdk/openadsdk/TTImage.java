/** Plain stand-in for the Pangle ad service's ad image (the house ads carry none). */
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();

    boolean isValid();
}
