package com.dranolix.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.bean.CommonBean;
import com.dranolix.bean.user.UserInfo;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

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

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        ShadowMediaMetadataRetriever.reset();
        server.stop();
    }

    /** Job 54: the owner's topic list, then a new topic with a category, a photo and a video. */
    @Test
    public void ownerPostsTopicWithPhotoAndVideo() throws Exception {
        Activity manager = dashboard();
        AppHost.tapTile(manager, R.id.hdzx_layout); // 活动专题
        ActivityController<TopicManagementActivity> list = opened(manager, TopicManagementActivity.class);
        Activity topics = list.get();
        // newest first: the owner also sees the rejected topic 3
        assertTrue(AppHost.await(() -> AppHost.texts(root(topics)).contains("新到一批进口刹车片")));
        assertTrue(AppHost.texts(root(topics)).contains("未通过"));

        topics.findViewById(R.id.head_right_text_layout).performClick();
        Activity create = AppHost.next(topics);
        assertTrue(create instanceof CreateTopicActivity);
        list.pause().stop();
        assertTrue(AppHost.await(() -> AppHost.texts(root(create)).contains("养车知识")));
        click(find(root(create), "新品上市"));

        // a photo from the gallery, uploaded at once
        GridView photos = create.findViewById(R.id.upload_photo_layout);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.await(() -> last(sheet, "拍照") != null));
        click(last(sheet, "选择图片")); // the sheet's title says the same
        answerPick(create, photo());
        Dialog uploading = ShadowDialog.getLatestDialog(); // "图片处理中"
        assertTrue(AppHost.await(() -> !uploading.isShowing()));

        // a video: uploaded through the Qiniu stand-in; a frame of it, saved to the SD card, is the thumbnail
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File video = file("clip.mp4", "video-bytes".getBytes());
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 500_000L, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        create.findViewById(R.id.add_video).performClick();
        answerPick(create, video);
        assertTrue(AppHost.await(() -> "上传成功".equals(AppHost.lastToast())));
        // the screen shows no sign when the thumbnail's own upload ends: wait for the URL it keeps
        assertTrue(AppHost.await(() -> field(create, "mVideoThumbUrl") != null));

        AppHost.type(create, R.id.topic_title_et, "冬季轮胎到店");
        AppHost.type(create, R.id.topic_content_et, "雪地胎现货，欢迎咨询。");
        create.findViewById(R.id.head_right_text_layout).performClick();
        assertTrue(AppHost.await(create::isFinishing));
        assertEquals("发布成功", AppHost.lastToast());

        list.restart().start().resume();
        assertTrue(AppHost.await(() -> AppHost.texts(root(topics)).contains("冬季轮胎到店")));
        RecyclerView rows = topics.findViewById(R.id.recycler_view);
        View first = rows.getChildAt(0);
        assertEquals("冬季轮胎到店", text(first, R.id.tv_title));
        assertEquals("新品上市", text(first, R.id.tv_type));
        assertEquals("已发布", text(first, R.id.tv_type_text));
        // the video's thumbnail, then the photo
        assertEquals(2, ((GridView) first.findViewById(R.id.my_gridView)).getAdapter().getCount());
    }

    /** Topic detail: a row opens it; reply, collect and like; the photos open in the image browser. */
    @Test
    public void topicDetailReplyCollectAndLike() throws Exception {
        RecyclerView rows = topicList(dashboard());
        Activity topics = (Activity) rows.getContext();
        View topic1 = row(rows, TOPIC1);

        GridView photos = topic1.findViewById(R.id.my_gridView);
        photos.getChildAt(1).findViewById(R.id.img).performClick();
        Activity browser = AppHost.next(topics);
        assertTrue(browser instanceof ImagePagerActivity);
        assertEquals(2, browser.getIntent().getStringArrayExtra(ImagePagerActivity.EXTRA_IMAGE_URLS).length);

        topic1.findViewById(R.id.item_root_view).performClick();
        Activity detail = AppHost.next(topics);
        assertTrue(detail instanceof TopicDetailActivity);
        View head = root(detail);
        assertTrue(AppHost.await(() -> AppHost.texts(head).contains("2条评论")));
        String shown = AppHost.texts(head);
        for (String s : new String[]{TOPIC1, "店铺活动", "张先生", "13900000001"}) {
            assertTrue(shown, shown.contains(s));
        }
        assertEquals("2", text(head, R.id.applaud_num));
        RecyclerView replies = detail.findViewById(R.id.listView);
        replies.scrollToPosition(2);
        assertTrue(AppHost.await(() -> AppHost.texts(replies).contains("周末也有活动吗？")));

        detail.findViewById(R.id.eva_topic_layout).performClick();
        View dialog = dialogView(detail);
        ((TextView) dialog.findViewById(R.id.repply_et)).setText("什么时候结束？");
        dialog.findViewById(R.id.send_msg).performClick();
        assertTrue(AppHost.await(() -> ((BaseQuickAdapter<?, ?>) replies.getAdapter()).getData().size() == 3));
        replies.scrollToPosition(3);
        assertTrue(AppHost.await(() -> AppHost.texts(replies).contains("什么时候结束？")));
        replies.scrollToPosition(0);
        assertTrue(AppHost.await(() -> AppHost.texts(replies).contains("3条评论")));

        detail.findViewById(R.id.collection_topic_layout).performClick();
        assertTrue(AppHost.await(() -> icon(detail, R.id.collection_topic_img) == R.drawable.ico_shoucang_hl));
        detail.findViewById(R.id.collection_topic_layout).performClick();
        assertTrue(AppHost.await(() -> icon(detail, R.id.collection_topic_img) == R.drawable.ico_shoucang));

        root(detail).findViewById(R.id.applaud_layout).performClick();
        assertTrue(AppHost.await(() -> "点赞成功".equals(AppHost.lastToast())));
        assertEquals("3", text(root(detail), R.id.applaud_num));
    }

    /** Job 55: the shop's recruitment posts, then a new one. */
    @Test
    public void ownerPostsRecruitment() throws Exception {
        Activity manager = dashboard();
        AppHost.tapTile(manager, R.id.zpxx_layout); // 招聘信息
        ActivityController<ShopZpxxActivity> list = opened(manager, ShopZpxxActivity.class);
        Activity posts = list.get();
        assertTrue(AppHost.await(() -> AppHost.texts(root(posts)).contains("汽车维修技师")));
        assertTrue(AppHost.texts(root(posts)).contains("广州市天河区 | 中专 | 3人"));
        assertFalse(AppHost.texts(root(posts)).contains("洗车美容工")); // shop 2's

        posts.findViewById(R.id.head_right_text_layout).performClick();
        Activity add = AppHost.next(posts);
        assertTrue(add instanceof ShopAddZpxxActivity);
        list.pause().stop();
        AppHost.type(add, R.id.name_text, "钣金喷漆师傅");
        AppHost.type(add, R.id.amount_text, "7000元/月");
        AppHost.type(add, R.id.work_address, "广州市天河区");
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
        Activity manager = dashboard();
        RecyclerView rows = topicList(manager);
        assertEquals("2", likes(rows));
        row(rows, TOPIC1).findViewById(R.id.applaud_layout).performClick();
        assertTrue(AppHost.await(() -> "点赞成功".equals(AppHost.lastToast())));
        assertEquals("3", likes(rows));

        RecyclerView again = topicList(manager);
        assertEquals("3", likes(again));
        row(again, TOPIC1).findViewById(R.id.applaud_layout).performClick();
        assertTrue(AppHost.await(() -> "取消赞成功".equals(AppHost.lastToast())));
        assertEquals("2", likes(again));
        assertEquals("2", likes(topicList(manager)));
    }

    /** Only the shop's owner deletes its topics and recruitment posts. */
    @Test
    public void onlyTheShopOwnerDeletes() throws Exception {
        // another user, through the app's own clients
        logIn(OTHER);
        HttpResult<CommonBean> refused = RetrofitClient.getInstance().createApi().delZxun(BaseApp.getToken(), 1).blockingFirst();
        assertEquals("只能删除自己店铺的资讯", refused.message);
        ApiClient.getCouponApi().delShopRecruit(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()}, {"id", "1"}}),
                new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void data) {
                        throw new AssertionError("deleted another shop's post");
                    }
                });
        assertTrue(AppHost.await(() -> "只能删除本店的招聘信息".equals(AppHost.lastToast())));

        // the owner, by the rows' delete buttons
        Activity manager = dashboard();
        RecyclerView rows = topicList(manager);
        row(rows, TOPIC1).findViewById(R.id.delete_button).performClick();
        assertTrue(AppHost.await(() -> topics(rows) == 2));
        assertEquals("删除成功", AppHost.lastToast());
        RecyclerView again = openTopics(manager);
        assertTrue(AppHost.await(() -> topics(again) == 2));

        AppHost.tapTile(manager, R.id.zpxx_layout);
        Activity posts = AppHost.next(manager);
        assertTrue(AppHost.await(() -> AppHost.texts(root(posts)).contains("前台接待")));
        ListView list = posts.findViewById(R.id.list_view);
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        assertTrue(AppHost.await(() -> !AppHost.texts(root(posts)).contains("前台接待")));
        assertTrue(AppHost.texts(root(posts)).contains("汽车维修技师"));
    }

    /** Empty fields: a topic wants its text (the screen) and a category (the server); a reply and a post want theirs. */
    @Test
    public void emptyFieldsAreRefused() throws Exception {
        Activity manager = dashboard();
        RecyclerView rows = topicList(manager);
        Activity topics = (Activity) rows.getContext();

        topics.findViewById(R.id.head_right_text_layout).performClick();
        Activity create = AppHost.next(topics);
        assertTrue(AppHost.await(() -> AppHost.texts(root(create)).contains("养车知识")));
        AppHost.type(create, R.id.topic_title_et, "只有标题");
        create.findViewById(R.id.head_right_text_layout).performClick();
        assertEquals("请输入正文", AppHost.lastToast());
        AppHost.type(create, R.id.topic_content_et, "正文，没选分类");
        create.findViewById(R.id.head_right_text_layout).performClick();
        assertTrue(AppHost.await(() -> "请选择分类".equals(AppHost.lastToast())));
        assertFalse(create.isFinishing());

        row(rows, TOPIC1).findViewById(R.id.item_root_view).performClick();
        Activity detail = AppHost.next(topics);
        assertTrue(AppHost.await(() -> AppHost.texts(root(detail)).contains("2条评论")));
        detail.findViewById(R.id.eva_topic_layout).performClick();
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
        add.findViewById(R.id.head_right_text_layout).performClick();
        assertEquals("请输入公司名称", AppHost.lastToast());
        assertFalse(add.isFinishing());
    }

    // ---- helpers ----

    /** Opens the shop's topic list from the dashboard (its hdzx tile) and shows topic 1, the oldest of three. */
    private RecyclerView topicList(Activity manager) throws Exception {
        RecyclerView rows = openTopics(manager);
        assertTrue(AppHost.await(() -> topics(rows) == 3));
        rows.scrollToPosition(2);
        assertTrue(AppHost.await(() -> AppHost.texts(rows).contains(TOPIC1)));
        return rows;
    }

    private RecyclerView openTopics(Activity manager) throws Exception {
        AppHost.tapTile(manager, R.id.hdzx_layout);
        return AppHost.next(manager).findViewById(R.id.recycler_view);
    }

    /** The rows of the list's adapter (its item count adds the header and the load-more footer). */
    private static int topics(RecyclerView rows) {
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
    }

    private static String likes(RecyclerView rows) {
        return text(row(rows, TOPIC1), R.id.applaud_num);
    }

    /**
     * Logs the owner in and opens the dashboard as Mine's ll_store_manager does (shop_id and
     * balance extras).
     */
    private Activity dashboard() {
        logIn(OWNER);
        UserInfo me = AppHost.userOf(BaseApp.getToken());
        return Robolectric.buildActivity(ShopManagerActivity.class, new Intent()
                .putExtra("shop_id", me.getShop_id()).putExtra("balance", me.getBalance())).setup().get();
    }

    /** Like AppHost.next, keeping the controller to leave the screen and come back to it. */
    private static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private void logIn(String phone) {
        BaseApp.saveUserInfo(phone, "", server.loginToken(phone));
    }

    /** Answers the system picker that the activity started last with this file. */
    private static void answerPick(Activity activity, File file) {
        ShadowActivity.IntentForResult pick;
        do {
            pick = shadowOf(activity).getNextStartedActivityForResult();
        } while (pick != null && !Intent.ACTION_GET_CONTENT.equals(pick.intent.getAction()));
        assertNotNull("no picker", pick);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private File file(String name, byte[] bytes) throws Exception {
        File f = folder.newFile(name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    private File photo() throws Exception {
        File f = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static View row(RecyclerView rows, String title) {
        for (int k = 0; k < rows.getChildCount(); k++) {
            if (title.equals(text(rows.getChildAt(k), R.id.tv_title))) {
                return rows.getChildAt(k);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The view of the comment dialog (a DialogFragment) once it is shown. */
    private static View dialogView(Activity activity) {
        View[] found = new View[1];
        assertTrue(AppHost.await(() -> {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && f.getView().findViewById(R.id.repply_et) != null) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    /** The last TextView with exactly this text under the view. */
    private static TextView last(View view, String text) {
        TextView found = null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found = (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                TextView t = last(((ViewGroup) view).getChildAt(k), text);
                if (t != null) {
                    found = t;
                }
            }
        }
        return found;
    }

    private static TextView find(View view, String text) {
        TextView found = last(view, text);
        assertNotNull("no " + text, found);
        return found;
    }

    /** Taps the view, or its nearest clickable parent. */
    private static void click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }
}
