/**
 * Stand-in for vlayout's LinearLayoutHelper: the section's items one under another, full width.
 */
package com.alibaba.android.vlayout.layout;

public class LinearLayoutHelper extends BaseLayoutHelper {
}
