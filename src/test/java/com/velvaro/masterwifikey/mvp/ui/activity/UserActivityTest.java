/*
 * Checks that UserActivity lists the users passed in its launch intent. The test puts two users
 * under KEY_USERS, builds the activity through setup and visible, then checks three things: the
 * RecyclerView uses the activity's own LinearLayoutManager and UserAdapter, the users list holds
 * two entries, and each row shows its user's name in order.
 */
package com.velvaro.masterwifikey.mvp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velvaro.masterwifikey.R;
import com.velvaro.masterwifikey.mvp.model.entity.User;
import com.velvaro.masterwifikey.mvp.ui.adapter.UserAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    @Test
    public void showsTheUsersItIsGivenThroughTheInjectedList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity.class)
                .putExtra(UserActivity.KEY_USERS, new ArrayList<>(Arrays.asList(new User("Alice", null), new User("Bob", ""))));
        // visible() attaches the window so the RecyclerView gets laid out and creates its rows;
        // the child-count and row-text checks below rely on that layout.
        UserActivity activity = Robolectric.buildActivity(UserActivity.class, intent).setup().visible().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertSame(activity.mLayoutManager, list.getLayoutManager());
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        assertSame(activity.mAdapter, list.getAdapter());
        assertTrue(activity.mAdapter instanceof UserAdapter);
        // Alice carries a null second value and Bob an empty one, yet both are kept and shown, so
        // neither value drops a user.
        assertEquals(2, activity.mUsers.size());
        assertEquals(2, list.getChildCount());
        assertEquals("Alice", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Bob", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }
}
