/*
 * Attaches the find, me and share-pager fragments to a plain FragmentActivity and checks what each
 * shows. attach commits each fragment synchronously and drains the main looper, so its view exists
 * when a test goes on. presenter reads the injected presenter through reflection. The share test
 * moves the ViewPager with a fake drag and reads the scale and alpha its page transformer set on
 * each page.
 */
package com.velvaro.masterwifikey.mvp.ui.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jess.arms.base.BaseFragment;
import com.ocnyang.pagetransformerhelp.cardtransformer.AlphaAndScalePageTransformer;
import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.mvp.presenter.FindPresenter;
import com.velvaro.masterwifikey.mvp.presenter.MePresenter;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fragments nothing in the app opens yet (find, me, the share pager), each attached to an activity. */
@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    private static <F extends Fragment> F attach(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        // commitNow runs the transaction before returning, so the fragment's view exists once this
        // line ends.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling then runs anything the fragment posted while starting.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static Object presenter(BaseFragment<?> fragment) throws ReflectiveOperationException {
        // mPresenter is declared on BaseFragment, not on the subclasses, so the field is looked up
        // there; setAccessible lets the test read it.
        Field field = BaseFragment.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        return field.get(fragment);
    }

    @Test
    public void findAttachesWithItsLayoutAndPresenter() throws Exception {
        FindFragment find = attach(FindFragment.newInstance());
        assertTrue(presenter(find) instanceof FindPresenter);
        assertTrue(find.getView().isShown());
        assertEquals("发现", ((TextView) find.getView()).getText().toString());
    }

    @Test
    public void meShowsTheToolGridAndAsksForWifiFirst() throws Exception {
        MeFragment me = attach(MeFragment.newInstance());
        assertTrue(presenter(me) instanceof MePresenter);
        GridView grid = me.getView().findViewById(R.id.me_gv);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(me.getString(R.string.home_speed_up), grid.getAdapter().getItem(0));
        // no current WiFi yet (the home list puts it in the cache): a toast instead of the tool
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Idling runs the work the click posted, so the toast can be read on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请先连接WiFi", toast.getText().toString());
        // Null here means the first tool started no activity while no WiFi is current.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void sharePagerShowsTwoPagesScaledAndFadedWhileSwiping() {
        SharePswFragment share = attach(new SharePswFragment());
        ViewPager pager = share.viewPager;
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof SharePswLittleFragment);
        Fragment code = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        assertTrue(code instanceof SharePswCodeFragment);
        assertEquals("扫码连接WiFi，免输密码", ((TextView) code.getView()).getText().toString());

        View first = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        // The drag distances below are fractions of this width, so the pager must already be laid
        // out.
        assertTrue(pager.getWidth() > 0);
        assertTrue(pager.beginFakeDrag());
        // Dragging left by half the width puts the first page at offset -0.5 and the code page at
        // +0.5, so both read the same alpha.
        pager.fakeDragBy(-pager.getWidth() / 2f);
        // half-way: both pages half a page from the centre, at 92.5% size and 75% opacity
        assertEquals(0.925f, first.getScaleX(), 0.01f);
        assertEquals(0.75f, first.getAlpha(), 0.01f);
        assertEquals(0.75f, code.getView().getAlpha(), 0.01f);
        // A second half-width drag brings the code page to the centre at full alpha and moves the
        // first page a whole page away, where its scale reaches 0.85.
        pager.fakeDragBy(-pager.getWidth() / 2f);
        assertEquals(1f, code.getView().getAlpha(), 0.01f);
        assertEquals(0.85f, first.getScaleX(), 0.01f);
        pager.endFakeDrag();
        assertEquals(1, pager.getCurrentItem());
    }
}
