/** Stand-in for MVPArms (no registry here serves it): the data side of a screen. */
package com.jess.arms.mvp;

public interface IModel {

    void onDestroy();
}
