/*
 * Stands in for the repair service's server: sign-in, push registration, stores, the home index,
 * config, brands and image uploads.
 */
package com.pelmebex.repair.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmebex.repair.server.RepairServer.ApiError;
import com.pelmebex.repair.server.RepairServer.Reply;
import com.pelmebex.repair.server.RepairServer.Route;
import com.pelmebex.repair.server.RepairState.OrderRec;
import com.pelmebex.repair.server.RepairState.StoreRec;
import com.pelmebex.repair.server.RepairState.UserRec;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

/**
 * The calls that are not about orders, and the helpers both call groups share (the signed-in
 * user, a user's store, a store's JSON with its counts, paging, money and time).
 */
final class RepairApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    void register(Map<String, Route> routes) {
        routes.put("user/phone_code", this::phoneCode);
        routes.put("user/phone_login", this::phoneLogin);
        routes.put("user/social_login", this::socialLogin);
        routes.put("user/push_channel", this::pushChannel);
        routes.put("store/add", this::addStore);
        routes.put("store/add_business", this::addBusinessStore);
        routes.put("store/edit", this::editStore);
        routes.put("store/contact", this::storeContact);
        routes.put("store/delete", this::deleteStore);
        routes.put("store/detail", this::storeDetail);
        routes.put("store/list", this::storeList);
        routes.put("index", this::index);
        routes.put("config", this::config);
        routes.put("brand/list", this::brandList);
        routes.put("upload/image", this::uploadImage);
    }

    // ---- sign-in ----

    /**
     * Makes a 6-digit code for the phone and "sends" it: the SMS gateway stand-in prints it.
     */
    private Reply phoneCode(Request request) throws ApiError {
        String phone = checkPhone(request.required("phone", "请输入手机号"));
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        RepairServer.state().codes.put(phone, code);
        System.out.println("[sms] " + phone + " " + code);
        return Reply.of(null).msg("验证码已发送");
    }

    /**
     * Only the code last sent to the phone signs in; the same phone is always the same user.
     */
    private Reply phoneLogin(Request request) throws ApiError {
        String phone = checkPhone(request.required("phone", "请输入手机号"));
        String verify = request.required("verify", "请输入验证码");
        if (!verify.equals(RepairServer.state().codes.get(phone))) {
            throw new ApiError("验证码错误");
        }
        UserRec user = null;
        for (UserRec each : RepairServer.state().users) {
            if (each.user_from == null && phone.equals(each.phone)) {
                user = each;
            }
        }
        if (user == null) {
            user = newUser();
            user.phone = phone;
            user.contact_tel = phone;
            user.nick_name = "用户" + tail(phone);
            user.face_img = "";
        }
        return Reply.of(signIn(user, request)).msg("登录成功");
    }

    /**
     * auth_data names the platform (user_from qq / weixin / weibo) and the identity on it (open_id,
     * or user_id for weibo); the same identity is always the same user.
     */
    private Reply socialLogin(Request request) throws ApiError {
        JSONObject auth = JSON.parseObject(request.param("auth_data"));
        String from = auth.getString("user_from");
        String platform = "qq".equals(from) ? "QQ用户" : "weixin".equals(from) ? "微信用户" : "微博用户";
        String openId = auth.getString("open_id");
        if (isBlank(openId)) {
            openId = auth.getString("user_id");
        }
        UserRec user = null;
        for (UserRec each : RepairServer.state().users) {
            if (from.equals(each.user_from) && openId.equals(each.open_id)) {
                user = each;
            }
        }
        if (user == null) {
            user = newUser();
            user.user_from = from;
            user.open_id = openId;
            user.nick_name = platform + tail(openId);
            user.face_img = "";
        }
        if (!isBlank(auth.getString("nick_name"))) {
            user.nick_name = auth.getString("nick_name");
        }
        if (!isBlank(auth.getString("user_face"))) {
            user.face_img = auth.getString("user_face");
        }
        return Reply.of(signIn(user, request)).msg("登录成功");
    }

    private Reply pushChannel(Request request) throws ApiError {
        UserRec user = user(request);
        Map<String, String> channel = new HashMap<>();
        for (String key : new String[] {"appid", "baidu_id", "channel_id", "lng", "lat"}) {
            channel.put(key, request.param(key));
        }
        user.push_channel = channel;
        return Reply.of(null).msg("推送通道已登记");
    }

    private static UserRec newUser() {
        RepairState state = RepairServer.state();
        UserRec user = new UserRec();
        user.id = state.nextUserId++;
        state.users.add(user);
        return user;
    }

    /**
     * The user as the app's User model, with a fresh auth.
     */
    private static JSONObject signIn(UserRec user, Request request) {
        String auth = UUID.randomUUID().toString().replace("-", "");
        RepairServer.state().sessions.put(auth, user.id);
        JSONObject json = new JSONObject(true);
        json.put("nick_name", user.nick_name);
        json.put("face_img", request.url(user.face_img));
        json.put("phone", user.phone);
        json.put("contact_tel", user.contact_tel);
        json.put("auth", auth);
        return json;
    }

    private static String checkPhone(String phone) throws ApiError {
        if (!phone.matches("[0-9+\\-() ]{5,20}")) {
            throw new ApiError("手机号格式不正确");
        }
        return phone;
    }

    // ---- stores ----

    private Reply addStore(Request request) throws ApiError {
        UserRec user = user(request);
        StoreRec store = new StoreRec();
        store.user_id = user.id;
        fillStore(store, request);
        store.is_coop = "0";
        return Reply.of(storeJson(addStore(store), request, false)).msg("门店已添加");
    }

    /**
     * A cooperating store of a brand: named after the brand and the store code, placed in the city
     * of the user's most recent store (or the data file's default city).
     */
    private Reply addBusinessStore(Request request) throws ApiError {
        UserRec user = user(request);
        JSONObject brand = RepairServer.data().brand(request.intParam("brand_id"));
        String code = request.param("brand_code");
        StoreRec latest = null;
        for (StoreRec each : RepairServer.state().stores) {
            if (each.user_id == user.id && !each.deleted && (latest == null || each.id > latest.id)) {
                latest = each;
            }
        }
        StoreRec store = new StoreRec();
        store.user_id = user.id;
        store.is_coop = "1";
        store.brand_id = brand.getIntValue("id");
        store.brand_code = code;
        store.name = brand.getString("brand_name") + "（" + code + "）";
        store.head_img = brand.getString("logo") == null ? "" : "/files/" + brand.getString("logo");
        if (latest != null) {
            store.province_id = latest.province_id;
            store.city_id = latest.city_id;
        } else {
            JSONObject city = RepairServer.data().city(RepairServer.data().json.getIntValue("default_city"));
            store.city_id = city.getIntValue("id");
            store.province_id = city.getIntValue("province_id");
        }
        store.address = provinceName(store.province_id) + " " + cityName(store.city_id) + " "
                + store.name;
        store.contact_person = trim(request.param("contact_person"));
        store.contact_phone = trim(request.param("contact_phone"));
        return Reply.of(storeJson(addStore(store), request, false)).msg("合作门店已添加");
    }

    /**
     * A full edit, position included.
     */
    private Reply editStore(Request request) throws ApiError {
        StoreRec store = store(request, user(request));
        fillStore(store, request);
        return Reply.of(storeJson(store, request, false)).msg("门店已修改");
    }

    private Reply storeContact(Request request) throws ApiError {
        StoreRec store = store(request, user(request));
        String person = request.required("contact_person", "请输入联系人");
        String phone = checkPhone(request.required("contact_phone", "请输入联系电话"));
        store.contact_person = person;
        store.contact_phone = phone;
        return Reply.of(storeJson(store, request, false)).msg("联系人已修改");
    }

    /**
     * The store leaves the lists; its orders keep their store.
     */
    private Reply deleteStore(Request request) throws ApiError {
        StoreRec store = store(request, user(request));
        store.deleted = true;
        return Reply.of(null).msg("门店已删除");
    }

    private Reply storeDetail(Request request) throws ApiError {
        return Reply.of(storeJson(store(request, user(request)), request, false));
    }

    private Reply storeList(Request request) throws ApiError {
        Reply reply = Reply.of(null);
        reply.data = page(storesIn(user(request), request), request, reply,
                s -> s.id, s -> storeJson(s, request, false));
        return reply;
    }

    private static void fillStore(StoreRec store, Request request) throws ApiError {
        int provinceId = request.intParam("province");
        int cityId = request.intParam("city");
        JSONObject city = RepairServer.data().city(cityId);
        if (city == null || city.getIntValue("province_id") != provinceId) {
            throw new ApiError("请选择门店位置");
        }
        store.name = request.param("name");
        store.province_id = provinceId;
        store.city_id = cityId;
        store.address = request.param("address");
        store.head_img = request.param("head_img");
        store.contact_person = request.param("contact_person");
        store.contact_phone = request.param("contact_phone");
    }

    private static StoreRec addStore(StoreRec store) {
        RepairState state = RepairServer.state();
        store.id = state.nextStoreId++;
        store.add_time = now();
        state.stores.add(store);
        return store;
    }

    /**
     * The user's stores in the request's city and province (0 or none: any), newest first.
     */
    private static List<StoreRec> storesIn(UserRec user, Request request) {
        int cityId = request.intParam("city");
        int provinceId = request.intParam("province");
        List<StoreRec> stores = new ArrayList<>();
        for (StoreRec each : RepairServer.state().stores) {
            if (each.user_id == user.id && !each.deleted
                    && (cityId == 0 || each.city_id == cityId)
                    && (provinceId == 0 || each.province_id == provinceId)) {
                stores.add(each);
            }
        }
        stores.sort((a, b) -> b.id - a.id);
        return stores;
    }

    // ---- home, config, brands, uploads ----

    /**
     * The home page: the user's stores in the city (paged), with the data file's banners, notice
     * and service phone.
     */
    private Reply index(Request request) throws ApiError {
        UserRec user = user(request);
        JSONObject data = RepairServer.data().json;
        Reply reply = Reply.of(null);
        JSONObject index = new JSONObject(true);
        JSONArray banners = new JSONArray();
        for (Object each : data.getJSONArray("banners")) {
            JSONObject banner = (JSONObject) each;
            JSONObject item = new JSONObject(true);
            item.put("img", request.url("/files/" + banner.getString("img")));
            item.put("jump", banner.getJSONObject("jump"));
            banners.add(item);
        }
        index.put("banner", banners);
        index.put("list", page(storesIn(user, request), request, reply,
                s -> s.id, s -> storeJson(s, request, true)));
        index.put("notice", data.getJSONObject("notice"));
        index.put("service_telphone", data.getString("service_telphone"));
        reply.data = index;
        return reply;
    }

    private Reply config(Request request) throws ApiError {
        user(request);
        JSONObject data = RepairServer.data().json;
        JSONObject config = new JSONObject(true);
        config.put("interval", data.getLongValue("refresh_interval"));
        config.put("order_type", data.getJSONArray("order_types"));
        return Reply.of(config);
    }

    private Reply brandList(Request request) throws ApiError {
        user(request);
        JSONArray brands = new JSONArray();
        for (Object each : RepairServer.data().json.getJSONArray("brands")) {
            JSONObject brand = (JSONObject) each;
            JSONObject item = new JSONObject(true);
            item.put("id", brand.getIntValue("id"));
            item.put("brand_name", brand.getString("brand_name"));
            brands.add(item);
        }
        return Reply.of(brands);
    }

    /**
     * Keeps the part named "file" and answers with the URL this server serves it under.
     */
    private Reply uploadImage(Request request) throws ApiError {
        if (request.file == null || request.file.length == 0) {
            throw new ApiError("没有收到图片");
        }
        String name;
        try {
            name = RepairServer.state().storeFile(request.param("type"), request.file);
        } catch (IOException e) {
            throw new ApiError("图片保存失败");
        }
        Reply reply = Reply.of(null).msg("上传成功");
        reply.imageUrl = request.base + "/files/" + name;
        reply.data = reply.imageUrl;
        return reply;
    }

    // ---- shared helpers ----

    /**
     * The signed-in user the request's auth names; "请先登录" when it names none.
     */
    static UserRec user(Request request) throws ApiError {
        String auth = request.param("auth");
        Integer id = auth == null ? null : RepairServer.state().sessions.get(auth);
        if (id != null) {
            for (UserRec each : RepairServer.state().users) {
                if (each.id == id) {
                    return each;
                }
            }
        }
        throw new ApiError("请先登录");
    }

    /**
     * The user's (not deleted) store that store_id names.
     */
    static StoreRec store(Request request, UserRec user) throws ApiError {
        StoreRec store = storeById(request.intParam("store_id"));
        if (store == null || store.deleted || store.user_id != user.id) {
            throw new ApiError("门店不存在");
        }
        return store;
    }

    static StoreRec storeById(int id) {
        for (StoreRec each : RepairServer.state().stores) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }

    /**
     * A store as the app's StoreModel (is_coop "0"/"1") or IndexModel (is_coop 0/1), with the
     * counts of its orders: finish_count closed, ing_count ongoing, money_sum the fees of finished
     * orders not yet paid.
     */
    static JSONObject storeJson(StoreRec store, Request request, boolean indexModel) {
        int finished = 0;
        int ongoing = 0;
        BigDecimal owed = BigDecimal.ZERO;
        for (OrderRec order : RepairServer.state().orders) {
            if (order.store_id != store.id) {
                continue;
            }
            if (order.state == OrderApi.CLOSED) {
                finished++;
            } else if (order.state >= OrderApi.SUBMITTED && order.state <= OrderApi.FINISHED) {
                ongoing++;
            }
            if (order.state == OrderApi.FINISHED && order.pay_fee != null) {
                owed = owed.add(new BigDecimal(order.pay_fee));
            }
        }
        JSONObject json = new JSONObject(true);
        json.put("id", store.id);
        json.put("name", store.name);
        json.put("head_img", request.url(store.head_img));
        json.put("address", store.address);
        json.put("contact_person", store.contact_person);
        json.put("contact_person_tel", store.contact_phone);
        json.put("finish_count", String.valueOf(finished));
        json.put("ing_count", String.valueOf(ongoing));
        json.put("money_sum", money(owed));
        json.put("is_coop", indexModel ? (Object) Integer.valueOf(store.is_coop) : store.is_coop);
        json.put("city", cityJson(store.city_id));
        json.put("province", provinceJson(store.province_id));
        return json;
    }

    /**
     * The app's City: id, name, province_id, province (the province's name).
     */
    static JSONObject cityJson(int cityId) {
        JSONObject city = RepairServer.data().city(cityId);
        if (city == null) {
            return null;
        }
        JSONObject json = new JSONObject(true);
        json.put("id", city.getIntValue("id"));
        json.put("name", city.getString("name"));
        json.put("province_id", city.getIntValue("province_id"));
        json.put("province", provinceName(city.getIntValue("province_id")));
        return json;
    }

    /**
     * The app's Position: id, name.
     */
    static JSONObject provinceJson(int provinceId) {
        JSONObject province = RepairServer.data().province(provinceId);
        if (province == null) {
            return null;
        }
        JSONObject json = new JSONObject(true);
        json.put("id", province.getIntValue("id"));
        json.put("name", province.getString("name"));
        return json;
    }

    private static String provinceName(int id) {
        JSONObject province = RepairServer.data().province(id);
        return province == null ? "" : province.getString("name");
    }

    private static String cityName(int id) {
        JSONObject city = RepairServer.data().city(id);
        return city == null ? "" : city.getString("name");
    }

    /**
     * One page of items (already newest first): min_id 0 asks for the first page, any other value
     * for the items below it. The reply's min_id is the last item's id while more remain, else 0.
     */
    static <T> JSONArray page(List<T> items, Request request, Reply reply,
                              Function<T, Integer> id, Function<T, Object> json) {
        int minId = request.intParam("min_id");
        int size = Math.max(1, RepairServer.data().pageSize());
        JSONArray page = new JSONArray();
        int remaining = 0;
        T last = null;
        for (T item : items) {
            if (minId > 0 && id.apply(item) >= minId) {
                continue;
            }
            if (page.size() < size) {
                page.add(json.apply(item));
                last = item;
            } else {
                remaining++;
            }
        }
        reply.minId = remaining > 0 ? id.apply(last) : 0;
        return page;
    }

    /**
     * Money as the app shows it: two decimals, e.g. "180.00".
     */
    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }

    private static String tail(String text) {
        return text.length() <= 4 ? text : text.substring(text.length() - 4);
    }
}
