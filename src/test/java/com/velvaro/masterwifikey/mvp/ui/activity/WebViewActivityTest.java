/*
 * Starts WebViewActivity under the application the test runner really creates. It checks the white
 * toolbar and its visible title, and that the page was loaded with JavaScript on. It checks that
 * the WebViewClient keeps a followed link inside the same WebView. Last, it checks that the back
 * view finishes the activity.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;

import com.jess.arms.utils.ArmsUtils;
import com.velvaro.masterwifikey.app.WiFiKeyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensThePageUnderTheToolbarThroughTheRealApplication() {
        // Fails early, before any activity is built, if the runner did not create
        // WiFiKeyApplication or its app component has no repository manager.
        assertTrue(RuntimeEnvironment.getApplication() instanceof WiFiKeyApplication);
        assertNotNull(ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager());

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();

        // ButterKnife bound the views of activity_web_view
        assertNotNull(activity.toolbar);
        assertEquals(Color.WHITE, ((ColorDrawable) activity.toolbar.getBackground()).getColor());
        assertTrue(activity.toolbarTitle.isShown());
        assertEquals("场景", activity.toolbarTitle.getText().toString());
        WebView webView = activity.webView;
        assertEquals("http://h5.eqxiu.com/ls/zlvoHPw3", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // a link on the page opens in the same WebView
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://h5.eqxiu.com/next"));
        // Returning true alone would leave the shadow's last URL unchanged, so this shows the
        // client itself loaded the link into the same WebView.
        assertEquals("http://h5.eqxiu.com/next", shadowOf(webView).getLastLoadedUrl());

        activity.toolbarBack.performClick();
        // isFinishing turns true once finish() has been called, so the back view's click must lead
        // to finish().
        assertTrue(activity.isFinishing());
    }
}
