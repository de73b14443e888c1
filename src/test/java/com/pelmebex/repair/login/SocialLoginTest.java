/*
 * Checks social sign-in on the login screen by recording the auth_data form field of each request
 * the app's HTTP client sends. recordAuthData reaches the OkHttpClient behind ServiceLocator's
 * Retrofit by reflection and swaps its interceptor list for a single recorder, and stopRecording
 * puts the saved list back, so the two run as a pair around each test. profile asks UMSocialHelper
 * for the same platform profile the login buttons get, and the tests compare the recorded JSON and
 * the stored User with it. One test follows a QQ login through the loading dialog to the home
 * screen; the other checks which profile keys each platform sends.
 */
package com.pelmebex.repair.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.R;
import com.pelmebex.repair.RepairTestCase;
import com.pelmebex.repair.activity.LoginActivity;
import com.pelmebex.repair.activity.MainActivity;
import com.pelmebex.repair.app.ServiceLocator;
import com.pelmebex.repair.model.User;
import com.pelmebex.repair.util.CityStorage;
import com.umeng.sharesdk.UMSocialHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SocialLoginTest extends RepairTestCase {

    /** The auth_data form fields the app sent, in order. */
    private final List<String> sentAuthData = new ArrayList<>();
    /**
     * Reflective handle on OkHttpClient's private interceptors field, set in recordAuthData and
     * reused by stopRecording.
     */
    private Field interceptors;
    /**
     * The client's own interceptor list, kept so stopRecording can restore it after each test.
     */
    private Object savedInterceptors;

    /** Records the auth_data field of each request the app's client sends. */
    @Before
    public void recordAuthData() throws Exception {
        interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        savedInterceptors = interceptors.get(client());
        // Only form bodies are read; other bodies pass through unrecorded, and every auth_data
        // field of a form is appended in send order.
        Interceptor recorder = chain -> {
            if (chain.request().body() instanceof FormBody) {
                FormBody form = (FormBody) chain.request().body();
                for (int i = 0; i < form.size(); i++) {
                    if (form.name(i).equals("auth_data")) {
                        sentAuthData.add(form.value(i));
                    }
                }
            }
            // The request is forwarded unchanged, so recording does not alter what the server
            // receives.
            return chain.proceed(chain.request());
        };
        // The list holds only the recorder, so the client's own interceptors are out of the chain
        // until stopRecording restores them.
        interceptors.set(client(), Collections.singletonList(recorder));
    }

    @After
    public void stopRecording() throws Exception {
        interceptors.set(client(), savedInterceptors);
    }

    /**
     * Follows ServiceLocator's private retrofit field to its call factory and casts it to
     * OkHttpClient; this is the client whose interceptors the test swaps.
     */
    private static OkHttpClient client() throws Exception {
        Field field = ServiceLocator.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        return (OkHttpClient) ((Retrofit) field.get(ServiceLocator.getInstance())).callFactory();
    }

    /** The open id and profile the sign-in stand-in gives for the platform. */
    private static Map<String, Object> profile(Activity activity, SHARE_MEDIA platform) {
        Map<String, Object> profile = new HashMap<>();
        // The listener copies the platform info into the map and adds the open id under "openId",
        // the key the tests read back.
        UMSocialHelper.getInstance().login(activity, platform, new UMSocialHelper.AuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA media, String openId, Map<String, Object> info) {
                profile.putAll(info);
                profile.put("openId", openId);
            }
        });
        // Idling the main looper lets a callback posted there run before the map is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return profile;
    }

    /** Job 4: QQ in the login screen signs in with the loading dialog shown, keeps the user, opens home. */
    @Test
    public void qqLoginKeepsUserAndOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        Map<String, Object> qq = profile(login, SHARE_MEDIA.QQ);
        login.findViewById(R.id.tv_login_social_qq).performClick();
        // The dialog is taken right after the click and before settle, when it must already be
        // showing; after settle it must be gone.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        settle();

        assertFalse(loading.isShowing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        User user = CityStorage.getUser(app);
        assertEquals(app.getCurrentUser().getAuth(), user.getAuth());
        // The saved nick name and face image must come from the QQ profile's screen_name and
        // profile_image_url.
        assertEquals(qq.get("screen_name"), user.getNick_name());
        assertEquals(qq.get("profile_image_url"), user.getFace_img());
        assertTrue(call(api().getStoreList(Collections.singletonMap("auth", user.getAuth()))).isOk());
    }

    /** QQ and WeChat send open_id, nickname and avatar from their own keys; Sina its uid, app key and token. */
    @Test
    public void eachPlatformSendsItsAuthData() {
        int[] buttons = {R.id.tv_login_social_qq, R.id.tv_login_social_wechat, R.id.tv_login_social_sina};
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA};
        List<Map<String, Object>> profiles = new ArrayList<>();
        // Each platform gets a fresh login screen and one click, so recorded entries line up by
        // index with profiles: 0 QQ, 1 WeChat, 2 Sina.
        for (int i = 0; i < 3; i++) {
            LoginActivity login = start(LoginActivity.class);
            profiles.add(profile(login, platforms[i]));
            login.findViewById(buttons[i]).performClick();
            settle();
        }
        Map<String, Object> qq = profiles.get(0);
        Map<String, Object> wechat = profiles.get(1);
        Map<String, Object> sina = profiles.get(2);
        // JSON.parseObject gives a fastjson JSONObject, which is a Map, so assertEquals compares
        // it entry by entry with the HashMap from map.
        assertEquals(map("user_from", "qq", "open_id", qq.get("openId"), "nick_name", qq.get("screen_name"),
                "user_face", qq.get("profile_image_url")), JSON.parseObject(sentAuthData.get(0)));
        assertEquals(map("user_from", "weixin", "open_id", wechat.get("openId"), "nick_name", wechat.get("nickname"),
                "user_face", wechat.get("headimgurl")), JSON.parseObject(sentAuthData.get(1)));
        // Sina sends its open id as user_id, access_token as token and the fixed source value
        // given here, instead of a nickname and avatar.
        assertEquals(map("user_from", "weibo", "user_id", sina.get("openId"), "source", "YOUR_SINA_APP_KEY",
                "token", sina.get("access_token")), JSON.parseObject(sentAuthData.get(2)));
        // The count catches any further request carrying auth_data, which the index checks above
        // would not notice.
        assertEquals(3, sentAuthData.size());
    }

    /**
     * Builds a map from alternating keys and values; keys must be strings and the count even,
     * since an odd count makes keysAndValues[i + 1] run past the end. For example map("a", 1, "b",
     * 2) gives {a=1, b=2}.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
