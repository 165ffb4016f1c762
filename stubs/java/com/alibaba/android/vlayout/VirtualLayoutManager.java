/**
 * Stand-in for vlayout's VirtualLayoutManager (no registry here serves vlayout): a vertical grid
 * whose span count and span sizes the DelegateAdapter sets from its sections' LayoutHelpers, so
 * list sections take whole rows and grid sections share them. Being a GridLayoutManager it is also
 * a LinearLayoutManager.
 */
package com.alibaba.android.vlayout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class VirtualLayoutManager extends GridLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, 1);
    }
}
