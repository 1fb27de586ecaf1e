/*
 * Checks the feedback screen. Picking a value in each row and submitting posts a rating to the
 * harness backend, whose recorded ratings are compared before and after. A rating the backend
 * refuses shows the backend's message in a toast.
 */
package com.valdaria.zstv.activity;

import com.valdaria.zstv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.valdaria.zstv.Harness.backend;
import static com.valdaria.zstv.Harness.cacheUser;
import static com.valdaria.zstv.Harness.click;
import static com.valdaria.zstv.Harness.open;
import static com.valdaria.zstv.Harness.signIn;
import static com.valdaria.zstv.Harness.toast;
import static com.valdaria.zstv.Harness.user;
import static com.valdaria.zstv.Harness.waitUntil;
import static org.junit.Assert.assertEquals;

/** Feedback. */
@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest {

    @Before
    public void setUp() {
        backend();
    }

    @Test
    public void ratingOfRowOneReachesTheBackendWithUserAndStore() throws Exception {
        signIn(0);
        // The size before opening is the index the new rating will take, so ratings left by
        // earlier tests do not matter.
        int before = backend().ratings().size();
        OpinionActivity opinion = open(OpinionActivity.class);
        // tv_1_3 picks 3 in row one, which arrives as Sort; the row-two pick is not checked.
        click(opinion, R.id.tv_1_3);
        click(opinion, R.id.tv_2_1);
        click(opinion, R.id.btn_submit);
        waitUntil(() -> "打分成功！".equals(toast()));
        Map<String, String> rating = backend().ratings().get(before);
        assertEquals("101", rating.get("HomeId"));
        assertEquals("S12", rating.get("ShopId"));
        assertEquals("3", rating.get("Sort"));
    }

    @Test
    public void refusedRatingShowsTheBackendMessage() throws Exception {
        signIn(0);
        // Replaces the cached user with id 999 in group 12 after signing in; the backend answers
        // this account with a parameter error.
        cacheUser(user("{\"id\":\"999\",\"group_id\":\"12\"}"));
        click(open(OpinionActivity.class), R.id.btn_submit);
        waitUntil(() -> "评价失败：参数错误".equals(toast()));
    }
}
