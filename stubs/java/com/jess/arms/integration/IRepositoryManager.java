/** Stand-in for MVPArms (no registry here serves it): hands out the Retrofit services. */
package com.jess.arms.integration;

import android.support.annotation.NonNull;

public interface IRepositoryManager {

    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);
}
