package com.pelmebex.repair.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.request.target.ViewTarget;
import com.pelmebex.repair.R;
import com.pelmebex.repair.activity.MainActivity;
import com.pelmebex.repair.activity.RepairDetailActivity;
import com.pelmebex.repair.activity.SettingActivity;
import com.pelmebex.repair.activity.UserDetailActivity;
import com.pelmebex.repair.app.FlickrGlideModule;
import com.pelmebex.repair.util.NumberUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

public class HomeServicesTest extends HomeCase {

    @Test
    public void userMenuShowsTheUserAndSettingsShowsTheVersionAndClearsTheCache() throws Exception {
        signIn("13900001234");
        MainActivity home = start(MainActivity.class);
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.id_toolbar);
        View userView = toolbar.getMenu().findItem(R.id.id_action_user).getActionView();
        assertEquals("用户1234", text(userView, R.id.id_user_name));
        assertNotNull(userView.findViewById(R.id.id_user_avatar).getTag(R.id.image_tag));
        tap(userView);
        Intent detail = nextStarted();
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        UserDetailActivity detailScreen = launch(UserDetailActivity.class, detail).get();
        assertEquals("用户1234", text(detailScreen, R.id.tv_user_sign));
        assertNotNull(detailScreen.findViewById(R.id.iv_user_avatar).getTag(R.id.image_tag));

        assertTrue(shadowOf(home).clickMenuItem(R.id.id_action_setting));
        SettingActivity settings = launch(SettingActivity.class, nextStarted()).get();
        assertEquals("当前版本：1.0", text(settings, R.id.id_item_version));
        File cached = new File(NumberUtils.getCacheDirectory(app), "photos/a.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[] {1});
        tap(settings.findViewById(R.id.id_item_clear));
        await(() -> "缓存已清除".equals(toast()));
        assertEquals("缓存已清除", toast());
        assertFalse(cached.getParentFile().exists());
    }

    @Test
    public void homeRegistersThePushChannelAndANotificationOpensItsOrder() throws Exception {
        File state = keepServerState();
        signIn("13900000008");
        ActivityController<MainActivity> home = launch(MainActivity.class, new Intent(app, MainActivity.class));
        JSONObject saved = JSON.parseObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8));
        JSONObject signedIn = saved.getJSONArray("users").getJSONObject(0);
        assertEquals("13900000008", signedIn.getString("phone"));
        JSONObject channel = signedIn.getJSONObject("push_channel");
        assertNotNull(channel);
        assertFalse(channel.getString("channel_id").isEmpty());
        assertFalse(channel.getString("baidu_id").isEmpty());

        PushManager.sendNotificationClick(app, "报修进度", "维修员已报价", "{\"order_id\":7}");
        settle();
        Intent open = nextStarted();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        home.newIntent(open);
        Intent order = nextStarted();
        assertEquals(RepairDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(7, order.getIntExtra("orderId", 0));
    }

    @Test
    public void glideAppliesTheAppModule() throws Exception {
        ImageView view = new ImageView(app);
        Glide.with(app).load(app.getString(R.string.api_base_url) + "files/banner-1.png").into(view);
        assertNotNull(view.getTag(R.id.image_tag));
        assertNull(view.getTag());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(diskCacheChosen() instanceof ExternalCacheDiskCacheFactory);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertTrue(diskCacheChosen() instanceof InternalCacheDiskCacheFactory);
    }

    /** The disk cache the module picks now; ViewTarget's tag id is let go first, as the module sets it again. */
    private Object diskCacheChosen() throws ReflectiveOperationException {
        staticField(ViewTarget.class, "tagId").set(null, null);
        staticField(ViewTarget.class, "isTagUsedAtLeastOnce").set(null, false);
        GlideBuilder builder = new GlideBuilder(app);
        new FlickrGlideModule().applyOptions(app, builder);
        assertEquals(R.id.image_tag, staticField(ViewTarget.class, "tagId").get(null));
        Field factory = GlideBuilder.class.getDeclaredField("diskCacheFactory");
        factory.setAccessible(true);
        return factory.get(builder);
    }

    private static Field staticField(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
