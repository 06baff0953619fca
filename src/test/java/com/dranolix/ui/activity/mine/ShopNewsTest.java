/*
 * Exercises a shop's topics and recruitment posts under Robolectric against a seeded local server
 * started for each test. The tests drive the owner's topic list, the topic creation screen with
 * photo and video uploads, topic detail, and the recruitment list and add screens through their
 * views. They also call the app's API clients directly to check that the server refuses a
 * non-owner. The helpers topicList and openTopics open the topic list from the dashboard tile, and
 * topicList waits until the seeded topics are in place. topics, likes, field, root and dialogView
 * read state that the assertions compare. tearDown resets Robolectric's media retriever shadow and
 * stops the server.
 */
package com.dranolix.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.Ui;
import com.dranolix.bean.CommonBean;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.retrofit.HttpResult;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.ui.activity.shop.ShopAddZpxxActivity;
import com.dranolix.ui.activity.shop.ShopZpxxActivity;
import com.dranolix.ui.activity.topic.CreateTopicActivity;
import com.dranolix.ui.activity.topic.ImagePagerActivity;
import com.dranolix.ui.activity.topic.TopicDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

import server.Server;

/**
 * A shop's news and topics (job 54), topic detail, and recruitment posts (job 55), from the shop
 * owner's dashboard. The seed shop 1 (owner 13900000000) has published topics 1 (two photos, two
 * replies, two likes, contact shown) and 2 (a video), the rejected topic 3, and two recruitment
 * posts; shop 2 has topic 4 and a post of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopNewsTest {

    private static final String OWNER = "13900000000";
    private static final String OTHER = "13800000000";
    private static final String TOPIC1 = "春季保养季，机油更换八折";

    /**
     * TemporaryFolder holds the photo and video files that AppHost creates for picking, and JUnit
     * deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // The media retriever shadow keeps static state, so it is reset here before the next test
        // runs.
        ShadowMediaMetadataRetriever.reset();
        server.stop();
    }

    /** Job 54: the owner's topic list, then a new topic with a category, a photo and a video. */
    @Test
    public void ownerPostsTopicWithPhotoAndVideo() throws Exception {
        Activity manager = AppHost.shopManager(server, OWNER, "654321");
        AppHost.tapTile(manager, R.id.hdzx_layout); // 活动专题
        ActivityController<TopicManagementActivity> list = AppHost.opened(manager, TopicManagementActivity.class);
        Activity topics = list.get();
        // newest first: the owner also sees the rejected topic 3
        assertTrue(AppHost.await(() -> AppHost.texts(root(topics)).contains("新到一批进口刹车片")));
        assertTrue(AppHost.texts(root(topics)).contains("未通过"));

        topics.findViewById(R.id.head_right_text_layout).performClick();
        Activity create = AppHost.next(topics);
        assertTrue(create instanceof CreateTopicActivity);
        // The list is paused and stopped while the create screen covers it, so the restart below
        // runs its return callbacks.
        list.pause().stop();
        // Categories load from the server, so one must be present before tapping; findLast takes
        // the last view in the tree with that text.
        assertTrue(AppHost.await(() -> AppHost.texts(root(create)).contains("养车知识")));
        Ui.click(Ui.findLast(root(create), "新品上市"));

        // a photo from the gallery, uploaded at once
        GridView photos = create.findViewById(R.id.upload_photo_layout);
        // The grid shows the photos followed by one add cell, so with no photos yet the add cell
        // is child 0.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        AppHost.pickPictureItem();
        AppHost.answerPick(create, AppHost.photo(folder));
        // The processing dialog is captured right after the pick, so the wait below ends only when
        // that upload has finished.
        Dialog uploading = ShadowDialog.getLatestDialog(); // "图片处理中"
        assertTrue(AppHost.await(() -> !uploading.isShowing()));

        // a second photo, deleted again in the gallery: it is not posted
        assertTrue(AppHost.await(() -> photos.getChildCount() == 2));
        // With one photo in the grid, the add cell has moved to child 1.
        photos.performItemClick(photos.getChildAt(1), 1, 0);
        AppHost.pickPictureItem();
        AppHost.answerPick(create, AppHost.photo(folder));
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.await(() -> !second.isShowing()));
        assertTrue(AppHost.await(() -> photos.getChildCount() == 3));
        // With two photos in the grid, child 1 is now the second photo, and tapping it opens the
        // gallery viewer rather than the picker.
        photos.performItemClick(photos.getChildAt(1), 1, 0);
        Activity gallery = AppHost.next(create);
        AppHost.click(gallery.findViewById(R.id.delete_photo));
        AppHost.sheet("确定");
        AppHost.click(gallery.findViewById(R.id.back_img));
        // the result crosses to the topic screen parcelled, as between two activities on a device
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a parcel and reading it back makes its extras go through the same
        // marshalling a device performs between activities.
        shadowOf(gallery).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The gallery's own launch intent identifies the request, and the parcelled copy is
        // delivered as the result data.
        shadowOf(create).receiveResult(gallery.getIntent(), 1000, Intent.CREATOR.createFromParcel(parcel));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.await(() -> !again.isShowing()));

        // a video: uploaded through the Qiniu stand-in; a frame of it, saved to the SD card, is the thumbnail
        File video = AppHost.video(folder);
        create.findViewById(R.id.add_video).performClick();
        AppHost.answerPick(create, video);
        assertTrue(AppHost.await(() -> "上传成功".equals(AppHost.lastToast())));
        // the screen shows no sign when the thumbnail's own upload ends: wait for the URL it keeps
        assertTrue(AppHost.await(() -> field(create, "mVideoThumbUrl") != null));

        AppHost.type(create, R.id.topic_title_et, "冬季轮胎到店");
        AppHost.type(create, R.id.topic_content_et, "雪地胎现货，欢迎咨询。");
        create.findViewById(R.id.head_right_text_layout).performClick();
        assertTrue(AppHost.await(create::isFinishing));
        assertEquals("发布成功", AppHost.lastToast());

        // Resuming the list shows the new topic first, since the list is newest first.
        list.restart().start().resume();
        assertTrue(AppHost.await(() -> AppHost.texts(root(topics)).contains("冬季轮胎到店")));
        RecyclerView rows = topics.findViewById(R.id.recycler_view);
        View first = rows.getChildAt(0);
        assertEquals("冬季轮胎到店", AppHost.text(first, R.id.tv_title));
        assertEquals("新品上市", AppHost.text(first, R.id.tv_type));
        assertEquals("已发布", AppHost.text(first, R.id.tv_type_text));
        // the video's thumbnail, then the photo
        assertEquals(2, ((GridView) first.findViewById(R.id.my_gridView)).getAdapter().getCount());
    }

    /** Topic detail: a row opens it; reply, collect, like and share; the photos open in the image browser. */
    @Test
    public void topicDetailReplyCollectAndLike() throws Exception {
        // storeEntry reaches the dashboard by its own route, and topicList returns with topic 1
        // laid out.
        RecyclerView rows = topicList(AppHost.storeEntry(server, OWNER, "654321"));
        // The list view's context is the topic list activity, and next is read from that activity.
        Activity topics = (Activity) rows.getContext();
        View topic1 = AppHost.row(rows, TOPIC1);

        GridView photos = topic1.findViewById(R.id.my_gridView);
        // Tapping the second photo opens the browser with the URLs of both photos, not only the
        // one tapped.
        photos.getChildAt(1).findViewById(R.id.img).performClick();
        Activity browser = AppHost.next(topics);
        assertTrue(browser instanceof ImagePagerActivity);
        assertEquals(2, browser.getIntent().getStringArrayExtra(ImagePagerActivity.EXTRA_IMAGE_URLS).length);

        topic1.findViewById(R.id.item_root_view).performClick();
        Activity detail = AppHost.next(topics);
        assertTrue(detail instanceof TopicDetailActivity);
        View head = root(detail);
        // The header shows the comment count only after the detail has loaded, so this count is
        // awaited before the other checks.
        assertTrue(AppHost.await(() -> AppHost.texts(head).contains("2条评论")));
        String shown = AppHost.texts(head);
        for (String s : new String[]{TOPIC1, "店铺活动", "张先生", "13900000001"}) {
            assertTrue(shown, shown.contains(s));
        }
        assertEquals("2", AppHost.text(head, R.id.applaud_num));
        RecyclerView replies = detail.findViewById(R.id.listView);
        // Position 0 holds the header, so the second reply sits at position 2 and must be scrolled
        // in before its text can be read.
        replies.scrollToPosition(2);
        assertTrue(AppHost.await(() -> AppHost.texts(replies).contains("周末也有活动吗？")));

        detail.findViewById(R.id.eva_topic_layout).performClick();
        View dialog = dialogView(detail);
        ((TextView) dialog.findViewById(R.id.repply_et)).setText("什么时候结束？");
        dialog.findViewById(R.id.send_msg).performClick();
        // The adapter's data grows from 2 to 3 replies once the dialog's reply has been sent.
        assertTrue(AppHost.await(() -> ((BaseQuickAdapter<?, ?>) replies.getAdapter()).getData().size() == 3));
        replies.scrollToPosition(3);
        assertTrue(AppHost.await(() -> AppHost.texts(replies).contains("什么时候结束？")));
        replies.scrollToPosition(0);
        // Scrolling back to position 0 shows the header again, with its comment count now at 3.
        assertTrue(AppHost.await(() -> AppHost.texts(replies).contains("3条评论")));

        // the bottom bar's own field and send button
        AppHost.type(detail, R.id.repply_et, "周六几点开始？");
        detail.findViewById(R.id.send_msg).performClick();
        assertTrue(AppHost.await(() -> ((BaseQuickAdapter<?, ?>) replies.getAdapter()).getData().size() == 4));
        replies.scrollToPosition(4);
        assertTrue(AppHost.await(() -> AppHost.texts(replies).contains("周六几点开始？")));
        replies.scrollToPosition(0);

        detail.findViewById(R.id.collection_topic_layout).performClick();
        // Each tap toggles the collect state, and the icon switches between the highlighted and
        // the plain drawable.
        assertTrue(AppHost.await(() -> AppHost.icon(detail, R.id.collection_topic_img) == R.drawable.ico_shoucang_hl));
        detail.findViewById(R.id.collection_topic_layout).performClick();
        assertTrue(AppHost.await(() -> AppHost.icon(detail, R.id.collection_topic_img) == R.drawable.ico_shoucang));

        root(detail).findViewById(R.id.applaud_layout).performClick();
        assertTrue(AppHost.await(() -> "点赞成功".equals(AppHost.lastToast())));
        // A like raises the header's seeded count from 2 to 3.
        assertEquals("3", AppHost.text(root(detail), R.id.applaud_num));

        // the share popup, once the server's share link has come; the share stand-in answers cancelled
        assertTrue(AppHost.await(() -> {
            AppHost.click(detail.findViewById(R.id.share_topic_layout));
            return AppHost.popup() != null;
        }));
        View share = AppHost.popup();
        assertEquals("微信好友\n朋友圈\n复制链接\n", AppHost.texts(share));
        AppHost.click(share.findViewById(R.id.wechat_share));
        // Choosing a target dismisses the popup, so none is left showing.
        assertNull(AppHost.popup());
    }

    /** Job 55: the shop's recruitment posts, then a new one. */
    @Test
    public void ownerPostsRecruitment() throws Exception {
        Activity manager = AppHost.shopManager(server, OWNER, "654321");
        AppHost.tapTile(manager, R.id.zpxx_layout); // 招聘信息
        ActivityController<ShopZpxxActivity> list = AppHost.opened(manager, ShopZpxxActivity.class);
        Activity posts = list.get();
        assertTrue(AppHost.await(() -> AppHost.texts(root(posts)).contains("汽车维修技师")));
        // A post's location, education and headcount are joined by " | " in its row.
        assertTrue(AppHost.texts(root(posts)).contains("广州市天河区 | 中专 | 3人"));
        // This post belongs to shop 2, so its absence shows that the list is limited to the
        // owner's shop.
        assertFalse(AppHost.texts(root(posts)).contains("洗车美容工")); // shop 2's

        posts.findViewById(R.id.head_right_text_layout).performClick();
        Activity add = AppHost.next(posts);
        assertTrue(add instanceof ShopAddZpxxActivity);
        list.pause().stop();
        AppHost.type(add, R.id.name_text, "钣金喷漆师傅");
        AppHost.type(add, R.id.amount_text, "7000元/月");
        AppHost.type(add, R.id.work_address, "广州市天河区");
        // Every field on the add screen is filled, so the post is accepted and the screen
        // finishes.
        AppHost.type(add, R.id.etEdu, "不限");
        AppHost.type(add, R.id.etNum, "2");
        AppHost.type(add, R.id.etCompany, "车友汽修中心");
        add.findViewById(R.id.head_right_text_layout).performClick();
        assertTrue(AppHost.await(add::isFinishing));
        assertEquals("发布成功", AppHost.lastToast());

        list.restart().start().resume();
        assertTrue(AppHost.await(() -> AppHost.texts(root(posts)).contains("钣金喷漆师傅")));
        assertTrue(AppHost.texts(root(posts)).contains("7000元/月"));
    }

    /** A like in the list moves the count up, a second tap takes it back; the server keeps the count. */
    @Test
    public void likeTogglesTheCountBothWays() throws Exception {
        Activity manager = AppHost.shopManager(server, OWNER, "654321");
        RecyclerView rows = topicList(manager);
        // The seeded count is 2, and a like raises it to 3.
        assertEquals("2", likes(rows));
        AppHost.row(rows, TOPIC1).findViewById(R.id.applaud_layout).performClick();
        assertTrue(AppHost.await(() -> "点赞成功".equals(AppHost.lastToast())));
        assertEquals("3", likes(rows));

        // Reopening the list reloads it from the server, so a count of 3 here shows the like was
        // stored.
        RecyclerView again = topicList(manager);
        assertEquals("3", likes(again));
        // A second tap on the same topic takes the like back, returning the count to 2.
        AppHost.row(again, TOPIC1).findViewById(R.id.applaud_layout).performClick();
        assertTrue(AppHost.await(() -> "取消赞成功".equals(AppHost.lastToast())));
        assertEquals("2", likes(again));
        // A third opening of the list confirms that the server also kept the undone like.
        assertEquals("2", likes(topicList(manager)));
    }

    /** Only the shop's owner deletes its topics and recruitment posts. */
    @Test
    public void onlyTheShopOwnerDeletes() throws Exception {
        // another user, through the app's own clients
        AppHost.logIn(server, OTHER, "123456");
        // blockingFirst waits for the single response, so the refusal message can be read
        // synchronously.
        HttpResult<CommonBean> refused = RetrofitClient.getInstance().createApi().delZxun(BaseApp.getToken(), 1).blockingFirst();
        assertEquals("只能删除自己店铺的资讯", refused.message);
        // A successful delete would fail the test from inside the callback; a refusal is shown to
        // the user as a toast.
        ApiClient.getCouponApi().delShopRecruit(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()}, {"id", "1"}}),
                new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void data) {
                        throw new AssertionError("deleted another shop's post");
                    }
                });
        assertTrue(AppHost.await(() -> "只能删除本店的招聘信息".equals(AppHost.lastToast())));

        // the owner, by the rows' delete buttons
        Activity manager = AppHost.shopManager(server, OWNER, "654321");
        RecyclerView rows = topicList(manager);
        // Deleting by the row's button removes topic 1 from the three the owner sees.
        AppHost.row(rows, TOPIC1).findViewById(R.id.delete_button).performClick();
        // The adapter drops from 3 entries to 2, and reopening the list confirms that the server
        // holds 2 as well.
        assertTrue(AppHost.await(() -> topics(rows) == 2));
        assertEquals("删除成功", AppHost.lastToast());
        RecyclerView again = openTopics(manager);
        assertTrue(AppHost.await(() -> topics(again) == 2));

        AppHost.tapTile(manager, R.id.zpxx_layout);
        Activity posts = AppHost.next(manager);
        assertTrue(AppHost.await(() -> AppHost.texts(root(posts)).contains("前台接待")));
        ListView list = posts.findViewById(R.id.list_view);
        // Child 0 is the post that is awaited above, so deleting it must leave the other seeded
        // post in place.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        assertTrue(AppHost.await(() -> !AppHost.texts(root(posts)).contains("前台接待")));
        assertTrue(AppHost.texts(root(posts)).contains("汽车维修技师"));
    }

    /** Empty fields: a topic wants its text (the screen) and a category (the server); a reply and a post want theirs. */
    @Test
    public void emptyFieldsAreRefused() throws Exception {
        Activity manager = AppHost.shopManager(server, OWNER, "654321");
        RecyclerView rows = topicList(manager);
        Activity topics = (Activity) rows.getContext();

        topics.findViewById(R.id.head_right_text_layout).performClick();
        Activity create = AppHost.next(topics);
        assertTrue(AppHost.await(() -> AppHost.texts(root(create)).contains("养车知识")));
        AppHost.type(create, R.id.topic_title_et, "只有标题");
        // The screen refuses a missing body right away, so no await is needed.
        create.findViewById(R.id.head_right_text_layout).performClick();
        assertEquals("请输入正文", AppHost.lastToast());
        AppHost.type(create, R.id.topic_content_et, "正文，没选分类");
        create.findViewById(R.id.head_right_text_layout).performClick();
        // A missing category is refused only by the server, so this toast is awaited and the
        // screen stays open.
        assertTrue(AppHost.await(() -> "请选择分类".equals(AppHost.lastToast())));
        assertFalse(create.isFinishing());

        AppHost.row(rows, TOPIC1).findViewById(R.id.item_root_view).performClick();
        Activity detail = AppHost.next(topics);
        assertTrue(AppHost.await(() -> AppHost.texts(root(detail)).contains("2条评论")));
        detail.findViewById(R.id.eva_topic_layout).performClick();
        // Sending from the dialog without typing anything is refused before the reply reaches the
        // server.
        dialogView(detail).findViewById(R.id.send_msg).performClick();
        assertEquals("输入内容不能为空", AppHost.lastToast());

        AppHost.tapTile(manager, R.id.zpxx_layout);
        Activity posts = AppHost.next(manager);
        posts.findViewById(R.id.head_right_text_layout).performClick();
        Activity add = AppHost.next(posts);
        AppHost.type(add, R.id.name_text, "学徒");
        AppHost.type(add, R.id.amount_text, "3000元/月");
        AppHost.type(add, R.id.work_address, "广州市天河区");
        AppHost.type(add, R.id.etEdu, "不限");
        AppHost.type(add, R.id.etNum, "1");
        // Every field but the company name is filled, so the screen stops at that field.
        add.findViewById(R.id.head_right_text_layout).performClick();
        assertEquals("请输入公司名称", AppHost.lastToast());
        assertFalse(add.isFinishing());
    }

    // ---- helpers ----

    /** Opens the shop's topic list from the dashboard (its hdzx tile) and shows topic 1, the oldest of three. */
    private RecyclerView topicList(Activity manager) throws Exception {
        RecyclerView rows = openTopics(manager);
        // The owner sees 3 topics, and topic 1 is the last of them, so it is scrolled into view
        // before its text is read.
        assertTrue(AppHost.await(() -> topics(rows) == 3));
        rows.scrollToPosition(2);
        assertTrue(AppHost.await(() -> AppHost.texts(rows).contains(TOPIC1)));
        return rows;
    }

    /**
     * Unlike topicList, openTopics returns without waiting for any data, so callers await the
     * count themselves.
     */
    private RecyclerView openTopics(Activity manager) throws Exception {
        AppHost.tapTile(manager, R.id.hdzx_layout);
        return AppHost.next(manager).findViewById(R.id.recycler_view);
    }

    /** The rows of the list's adapter (its item count adds the header and the load-more footer). */
    private static int topics(RecyclerView rows) {
        // getData counts only the topics, while the adapter's item count also includes its header
        // and footer.
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
    }

    private static String likes(RecyclerView rows) {
        // Reads the like count shown in topic 1's row, which row finds by the topic's title.
        return AppHost.text(AppHost.row(rows, TOPIC1), R.id.applaud_num);
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, so a field declared in a
            // superclass is not found and the lookup fails as an AssertionError.
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View root(Activity activity) {
        // The decor view spans the whole window, including the head bar, so the texts gathered
        // from it cover every view on the screen.
        return activity.getWindow().getDecorView();
    }

    /** The view of the comment dialog (a DialogFragment) once it is shown. */
    private static View dialogView(Activity activity) {
        // An array holds the result because the lambda cannot assign a local variable.
        View[] found = new View[1];
        assertTrue(AppHost.await(() -> {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Only fragment views are searched, so the bottom bar's own reply field in the
                // activity does not match; if several fragments match, the last one wins.
                if (f.getView() != null && f.getView().findViewById(R.id.repply_et) != null) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }
}
