/*
 * Tests the staff list. It uses the saved intent type and the cached user's group to fetch staff
 * from the harness backend. The staff are shown as RecyclerView cards whose introduction appears
 * when a card is focused. An empty result, an unknown group and an unreachable backend each end in
 * their own toast.
 */
package com.valdaria.zstv.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valdaria.zstv.R;
import com.valdaria.zstv.utils.AccountUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.valdaria.zstv.Harness.app;
import static com.valdaria.zstv.Harness.assertPictureArrives;
import static com.valdaria.zstv.Harness.backend;
import static com.valdaria.zstv.Harness.backendDown;
import static com.valdaria.zstv.Harness.cacheUser;
import static com.valdaria.zstv.Harness.open;
import static com.valdaria.zstv.Harness.signIn;
import static com.valdaria.zstv.Harness.toast;
import static com.valdaria.zstv.Harness.user;
import static com.valdaria.zstv.Harness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The staff list. */
@RunWith(RobolectricTestRunner.class)
public class TechnicianListActivityTest {

    @Before
    public void setUp() {
        backend();
    }

    @Test
    public void staffOfTheGroupAndTypeAreShownAsCardsWithPhotosAndTheIntroductionOnFocus() throws Exception {
        signIn(0);
        // Type "1" is the value the technician tile saves on the home screens.
        AccountUtils.saveIntentType(app(), "1");
        TechnicianListActivity list = open(TechnicianListActivity.class);
        RecyclerView cards = (RecyclerView) list.findViewById(R.id.xrc_technician);
        // The adapter is set only once the backend has answered, so this waits for it before
        // laying out.
        waitUntil(() -> cards.getAdapter() != null);
        // Measures and lays out the list at a fixed 1920x600 so its cards exist as children and
        // have sizes to check.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1920, 600);
        assertEquals(2, cards.getAdapter().getItemCount());
        View first = cards.getChildAt(0);
        View second = cards.getChildAt(1);
        assertEquals("李师傅", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        View photo = second.findViewById(R.id.img_technician);
        // Checked before any card has focus, so the height is the unfocused one.
        assertTrue("a card without focus keeps its photo area", photo.getHeight() > 0);
        assertPictureArrives(photo);
        // Focusing the second card shows only its introduction; the first card's stays gone.
        second.findViewById(R.id.layout_bg).requestFocus();
        assertEquals(View.GONE, first.findViewById(R.id.tv_des).getVisibility());
        TextView introduction = (TextView) second.findViewById(R.id.tv_des);
        assertEquals(View.VISIBLE, introduction.getVisibility());
        assertEquals("擅长足疗", introduction.getText().toString());
    }

    @Test
    public void emptyListRefusalAndUnreachableBackendAreToasted() throws Exception {
        // Account 1's group has no staff of type "1", giving the empty-list toast.
        signIn(1);
        AccountUtils.saveIntentType(app(), "1");
        open(TechnicianListActivity.class);
        waitUntil(() -> "暂未添加信息".equals(toast()));

        // Group 99 is unknown to the backend, giving the store-not-found toast.
        cacheUser(user("{\"id\":\"101\",\"group_id\":\"99\"}"));
        open(TechnicianListActivity.class);
        waitUntil(() -> "门店不存在".equals(toast()));

        try (AutoCloseable down = backendDown()) {
            open(TechnicianListActivity.class);
            waitUntil(() -> "服务器异常，请稍后重试。".equals(toast()));
        }
    }
}
