/*
 * Stands in for the repair service's server: repair orders (filing, lists, detail, status history,
 * the audit / confirm / finish / cancel / comment state machine) and paying for them.
 */
package com.pelmebex.repair.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmebex.repair.server.RepairServer.ApiError;
import com.pelmebex.repair.server.RepairServer.Reply;
import com.pelmebex.repair.server.RepairServer.Route;
import com.pelmebex.repair.server.RepairState.ItemRec;
import com.pelmebex.repair.server.RepairState.MaterialRec;
import com.pelmebex.repair.server.RepairState.OrderRec;
import com.pelmebex.repair.server.RepairState.StatusRec;
import com.pelmebex.repair.server.RepairState.StoreRec;
import com.pelmebex.repair.server.RepairState.UserRec;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Orders move 1 submitted → (audit) 2 quoted → (confirm) 3 repairing → (finish) 4 finished →
 * (comment) 5 closed; cancel moves 1 or 2 to 6 cancelled. Each change appends a status entry.
 */
final class OrderApi {

    static final int SUBMITTED = 1;
    static final int QUOTED = 2;
    static final int REPAIRING = 3;
    static final int FINISHED = 4;
    static final int CLOSED = 5;
    static final int CANCELLED = 6;

    private static final String[] STATUS_NAMES = {"", "待审核", "待确认", "维修中", "已完工", "已评价", "已取消"};

    private static final SecureRandom RANDOM = new SecureRandom();

    void register(Map<String, Route> routes) {
        routes.put("order/add", this::addOrder);
        routes.put("order/list", this::listOrders);
        routes.put("order/detail", this::detail);
        routes.put("order/status", this::status);
        routes.put("order/audit", this::audit);
        routes.put("order/confirm", this::confirm);
        routes.put("order/finish", this::finish);
        routes.put("order/cancel", this::cancel);
        routes.put("order/comment", this::comment);
        routes.put("order/pay", this::pay);
        routes.put("order/pay_check", this::payCheck);
    }

    /**
     * store_id in the query, and the form field data = {"data":[{"title","num","img"}...],
     * "remark"}; the reply's data is {"order_id": "&lt;id&gt;"}.
     */
    private Reply addOrder(Request request) throws ApiError {
        UserRec user = RepairApi.user(request);
        StoreRec store = RepairApi.store(request, user);
        JSONObject body = JSON.parseObject(request.param("data"));
        JSONArray items = body.getJSONArray("data");
        OrderRec order = new OrderRec();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            ItemRec rec = new ItemRec();
            rec.title = item.getString("title").trim();
            rec.num = item.getIntValue("num");
            rec.img = RepairApi.isBlank(item.getString("img")) ? null : item.getString("img");
            order.items.add(rec);
        }
        RepairState state = RepairServer.state();
        order.id = state.nextOrderId++;
        order.user_id = user.id;
        order.store_id = store.id;
        order.remark = body.getString("remark");
        order.add_time = RepairApi.now();
        order.state = SUBMITTED;
        state.orders.add(order);
        addStatus(order, "报修已提交，等待审核");

        JSONObject data = new JSONObject(true);
        data.put("order_id", String.valueOf(order.id));
        return Reply.of(data).msg("报修已提交");
    }

    /**
     * type ongoing (states 1-4) or finished (5-6); store_id 0 for all the user's stores; paged.
     */
    private Reply listOrders(Request request) throws ApiError {
        UserRec user = RepairApi.user(request);
        boolean ongoing = "ongoing".equals(request.param("type"));
        int storeId = request.intParam("store_id");
        if (storeId != 0) {
            RepairApi.store(request, user);
        }
        List<OrderRec> orders = new ArrayList<>();
        for (OrderRec each : RepairServer.state().orders) {
            if (each.user_id == user.id && (storeId == 0 || each.store_id == storeId)
                    && (ongoing ? each.state <= FINISHED : each.state >= CLOSED)) {
                orders.add(each);
            }
        }
        orders.sort((a, b) -> b.id - a.id);
        Reply reply = Reply.of(null);
        reply.data = RepairApi.page(orders, request, reply, o -> o.id, o -> listItem(o, request));
        return reply;
    }

    private Reply detail(Request request) throws ApiError {
        OrderRec order = order(request);
        StoreRec store = RepairApi.storeById(order.store_id);
        JSONObject json = new JSONObject(true);
        json.put("order_id", order.id);
        json.put("status_name", STATUS_NAMES[order.state]);
        JSONObject storeInfo = new JSONObject(true);
        storeInfo.put("name", store.name);
        storeInfo.put("address", store.address);
        storeInfo.put("contact_person", store.contact_person);
        storeInfo.put("contact_phone", store.contact_phone);
        storeInfo.put("remark", order.remark);
        json.put("store_info", storeInfo);
        json.put("project_data", items(order, request));
        if (order.worker_name != null) {
            JSONObject worker = new JSONObject(true);
            worker.put("arrival_time", order.arrival_time);
            JSONArray list = new JSONArray();
            JSONObject row = new JSONObject(true);
            row.put("name", order.worker_name);
            list.add(row);
            worker.put("list", list);
            json.put("worker", worker);
        }
        if (order.pay_fee != null) {
            JSONObject pay = new JSONObject(true);
            JSONArray detail = new JSONArray();
            for (MaterialRec material : order.materials) {
                JSONObject row = new JSONObject(true);
                row.put("name", material.name);
                row.put("count", material.count);
                row.put("price", material.price);
                detail.add(row);
            }
            pay.put("detail", detail);
            pay.put("labour_hour", order.labour_hour);
            pay.put("pay_fee", order.pay_fee);
            json.put("pay_info", pay);
        }
        json.put("paper", request.url(order.paper));
        json.put("button", detailButtons(order));
        return Reply.of(json);
    }

    private Reply status(Request request) throws ApiError {
        OrderRec order = order(request);
        JSONArray list = new JSONArray();
        for (StatusRec status : order.history) {
            JSONObject row = new JSONObject(true);
            row.put("add_time", status.add_time);
            row.put("status_text", status.status_text);
            list.add(row);
        }
        return Reply.of(list);
    }

    /**
     * A worker from the data file takes the order (by turns), surveys it and quotes it: one
     * material line per item from the data file's prices, plus the labour.
     */
    private Reply audit(Request request) throws ApiError {
        OrderRec order = order(request);
        requireState(order, "审核", SUBMITTED);
        JSONObject data = RepairServer.data().json;
        JSONArray workers = data.getJSONArray("workers");
        JSONObject worker = workers.getJSONObject((order.id - 1) % workers.size());
        order.worker_name = worker.getString("name");
        long arrival = System.currentTimeMillis() + data.getLongValue("arrival_hours") * 3600000L;
        order.arrival_time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(arrival));

        JSONObject prices = data.getJSONObject("prices");
        JSONArray materials = prices.getJSONArray("materials");
        BigDecimal total = BigDecimal.ZERO;
        order.materials = new ArrayList<>();
        for (ItemRec item : order.items) {
            JSONObject material = prices.getJSONObject("default_material");
            for (int i = 0; i < materials.size(); i++) {
                if (item.title.contains(materials.getJSONObject(i).getString("keyword"))) {
                    material = materials.getJSONObject(i);
                    break;
                }
            }
            BigDecimal line = new BigDecimal(material.getString("price")).multiply(BigDecimal.valueOf(item.num));
            MaterialRec rec = new MaterialRec();
            rec.name = item.title + " - " + material.getString("name");
            rec.count = item.num;
            rec.price = RepairApi.money(line);
            order.materials.add(rec);
            total = total.add(line);
            item.look.add("/files/" + data.getJSONObject("worker_photos").getString("look"));
        }
        BigDecimal hours = new BigDecimal(prices.getString("labour_hours_per_item"))
                .multiply(BigDecimal.valueOf(order.items.size()));
        BigDecimal labour = hours.multiply(new BigDecimal(prices.getString("labour_price")));
        MaterialRec rec = new MaterialRec();
        rec.name = "人工费（" + hours.stripTrailingZeros().toPlainString() + "小时）";
        rec.count = 1;
        rec.price = RepairApi.money(labour);
        order.materials.add(rec);
        order.labour_hour = hours.stripTrailingZeros().toPlainString();
        order.pay_fee = RepairApi.money(total.add(labour));

        order.state = QUOTED;
        addStatus(order, "审核通过，维修员" + order.worker_name + "已报价 ￥" + order.pay_fee + "，请确认维修方案");
        return Reply.of(null).msg("审核通过");
    }

    private Reply confirm(Request request) throws ApiError {
        OrderRec order = order(request);
        requireState(order, "确认方案", QUOTED);
        order.state = REPAIRING;
        addStatus(order, "已确认维修方案，维修员" + order.worker_name + "开始维修");
        return Reply.of(null).msg("已确认维修方案");
    }

    /**
     * The worker's after photos and the signed work order come with the finish.
     */
    private Reply finish(Request request) throws ApiError {
        OrderRec order = order(request);
        requireState(order, "确认完工", REPAIRING);
        JSONObject photos = RepairServer.data().json.getJSONObject("worker_photos");
        for (ItemRec item : order.items) {
            item.finish.add("/files/" + photos.getString("finish"));
        }
        order.paper = "/files/" + photos.getString("paper");
        order.state = FINISHED;
        addStatus(order, "维修已完工，待支付 ￥" + order.pay_fee);
        return Reply.of(null).msg("已确认完工");
    }

    private Reply cancel(Request request) throws ApiError {
        OrderRec order = order(request);
        requireState(order, "取消", SUBMITTED, QUOTED);
        order.state = CANCELLED;
        addStatus(order, "报修已取消");
        return Reply.of(null).msg("报修已取消");
    }

    /**
     * Form field data = {"text":[3 strings],"speed","service","total","brief"}; closes the order.
     */
    private Reply comment(Request request) throws ApiError {
        OrderRec order = order(request);
        requireState(order, "评价", FINISHED);
        JSONObject data;
        try {
            data = JSON.parseObject(request.required("data", "请填写评价"));
        } catch (RuntimeException e) {
            throw new ApiError("评价内容格式错误");
        }
        if (data == null) {
            throw new ApiError("请填写评价");
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        JSONArray texts = data.getJSONArray("text");
        List<String> text = new ArrayList<>();
        for (int i = 0; texts != null && i < texts.size(); i++) {
            text.add(texts.getString(i));
        }
        comment.put("text", text);
        for (String rating : new String[] {"speed", "service", "total"}) {
            comment.put(rating, data.getFloatValue(rating));
        }
        comment.put("brief", data.getString("brief"));
        comment.put("add_time", RepairApi.now());
        order.comment = comment;
        order.state = CLOSED;
        addStatus(order, "已评价，报修完成");
        return Reply.of(null).msg("评价完成");
    }

    /**
     * The fee, the pay info rows (key / value) and the data file's pay types.
     */
    private Reply pay(Request request) throws ApiError {
        OrderRec order = payable(request);
        StoreRec store = RepairApi.storeById(order.store_id);
        JSONObject json = new JSONObject(true);
        json.put("pay_fee", order.pay_fee);
        JSONArray content = new JSONArray();
        content.add(row("订单编号", tradeNo(order)));
        content.add(row("维修门店", store.name));
        content.add(row("维修项目", titles(order)));
        content.add(row("维修员", order.worker_name));
        content.add(row("应付金额", "￥" + order.pay_fee));
        json.put("content", content);
        JSONArray types = new JSONArray();
        for (Object each : RepairServer.data().json.getJSONArray("pay_types")) {
            JSONObject type = (JSONObject) each;
            JSONObject item = new JSONObject(true);
            item.put("name", type.getString("name"));
            item.put("action", type.getString("action"));
            types.add(item);
        }
        json.put("pay_type", types);
        return Reply.of(json);
    }

    /**
     * The parameters the chosen pay SDK needs for this order; the merchant ids are the data file's
     * placeholders, the trade number is the order's.
     */
    private Reply payCheck(Request request) throws ApiError {
        OrderRec order = payable(request);
        String type = request.required("pay_type", "请选择支付方式");
        JSONObject data = RepairServer.data().json;
        StoreRec store = RepairApi.storeById(order.store_id);
        JSONObject json = new JSONObject(true);
        if ("alipay".equals(type)) {
            JSONObject alipay = data.getJSONObject("alipay");
            json.put("partner", alipay.getString("partner"));
            json.put("seller_id", alipay.getString("seller_id"));
            json.put("out_trade_no", tradeNo(order));
            json.put("notify_url", request.url(alipay.getString("notify_url")));
            json.put("total_fee", order.pay_fee);
            json.put("it_b_pay", alipay.getString("it_b_pay"));
            json.put("product_name", "门店报修 - " + store.name);
            json.put("product_desc", titles(order));
        } else if ("wxpay".equals(type)) {
            JSONObject wxpay = data.getJSONObject("wxpay");
            Map<String, String> params = new TreeMap<>();
            params.put("appid", wxpay.getString("appid"));
            params.put("partnerid", wxpay.getString("partnerid"));
            // WeChat Pay normally issues the prepayid from its unified-order call, but this stub
            // builds one locally from the current time and the trade number without contacting
            // WeChat. The sign below still follows WeChat's scheme: the parameters are sorted by
            // key, "key=" is appended, and the result is an upper-case MD5.
            params.put("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + tradeNo(order));
            params.put("package", wxpay.getString("package"));
            params.put("noncestr", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
            text.append("key=").append(wxpay.getString("key"));
            json.putAll(params);
            json.put("sign", md5(text.toString()));
        } else {
            throw new ApiError("不支持的支付方式");
        }
        order.trade_no = tradeNo(order);
        order.pay_type = type;
        return Reply.of(json);
    }

    // ---- helpers ----

    /**
     * The signed-in user's order that order_id names.
     */
    private static OrderRec order(Request request) throws ApiError {
        UserRec user = RepairApi.user(request);
        int id = request.intParam("order_id");
        for (OrderRec each : RepairServer.state().orders) {
            if (each.id == id && each.user_id == user.id) {
                return each;
            }
        }
        throw new ApiError("订单不存在");
    }

    private static OrderRec payable(Request request) throws ApiError {
        OrderRec order = order(request);
        requireState(order, "支付", FINISHED);
        return order;
    }

    private static void requireState(OrderRec order, String action, int... allowed) throws ApiError {
        for (int state : allowed) {
            if (order.state == state) {
                return;
            }
        }
        throw new ApiError("订单" + STATUS_NAMES[order.state] + "，不能" + action);
    }

    private static void addStatus(OrderRec order, String text) {
        StatusRec status = new StatusRec();
        status.add_time = RepairApi.now();
        status.status_text = text;
        order.history.add(status);
    }

    /**
     * One row of the order lists (the app's OrderModel), with the row button the running tab acts
     * on. is_show is 1 when the row has a fee or a button, since the row shows its button only
     * then.
     */
    private static JSONObject listItem(OrderRec order, Request request) {
        StoreRec store = RepairApi.storeById(order.store_id);
        JSONObject json = new JSONObject(true);
        json.put("order_id", order.id);
        json.put("store_name", store.name);
        json.put("store_address", store.address);
        json.put("store_head_img", request.url(store.head_img));
        json.put("is_coop", Integer.valueOf(store.is_coop));
        json.put("text", STATUS_NAMES[order.state] + " · " + titles(order));
        json.put("project_data", items(order, request));
        JSONObject button = rowButton(order);
        if (button != null) {
            json.put("button", button);
        }
        boolean show = order.pay_fee != null || button != null;
        json.put("is_show", show ? 1 : 0);
        if (show) {
            json.put("word", "费用");
            json.put("number", order.pay_fee != null ? order.pay_fee : "待报价");
        }
        json.put("price", order.pay_fee);
        json.put("arrival_time", order.arrival_time);
        json.put("check", order.worker_name != null ? "1" : "0");
        return json;
    }

    private static JSONArray items(OrderRec order, Request request) {
        JSONArray items = new JSONArray();
        for (ItemRec item : order.items) {
            JSONObject json = new JSONObject(true);
            json.put("title", item.title);
            json.put("num", item.num);
            json.put("imgurl", request.url(item.img));
            json.put("look", urls(item.look, request));
            json.put("finish", urls(item.finish, request));
            items.add(json);
        }
        return items;
    }

    private static List<String> urls(List<String> paths, Request request) {
        List<String> urls = new ArrayList<>();
        for (String path : paths) {
            urls.add(request.url(path));
        }
        return urls;
    }

    private static JSONObject rowButton(OrderRec order) {
        switch (order.state) {
            case SUBMITTED:
                return button("审核", "white_green", "audited");
            case REPAIRING:
                return button("确认完工", "white_red", "finish");
            case FINISHED:
                return button("评价", "white_green", "comment");
            default:
                return null;
        }
    }

    private static JSONArray detailButtons(OrderRec order) {
        JSONArray buttons = new JSONArray();
        switch (order.state) {
            case SUBMITTED:
                buttons.add(button("审核通过", "green", "audited"));
                buttons.add(button("取消报修", "gray", "cancel"));
                break;
            case QUOTED:
                buttons.add(button("确认方案", "green", "confirm"));
                buttons.add(button("取消报修", "gray", "cancel"));
                break;
            case REPAIRING:
                buttons.add(button("确认完工", "green", "finish_customer"));
                break;
            case FINISHED:
                buttons.add(button("去支付", "red", "pay"));
                buttons.add(button("评价", "blue", "comment"));
                break;
            default:
                break;
        }
        return buttons;
    }

    private static JSONObject button(String text, String style, String action) {
        JSONObject json = new JSONObject(true);
        json.put("text", text);
        json.put("style", style);
        json.put("action", action);
        return json;
    }

    private static JSONObject row(String key, String value) {
        JSONObject json = new JSONObject(true);
        json.put("key", key);
        json.put("value", value);
        return json;
    }

    private static String titles(OrderRec order) {
        StringBuilder text = new StringBuilder();
        for (ItemRec item : order.items) {
            if (text.length() > 0) {
                text.append("、");
            }
            text.append(item.title).append(" x").append(item.num);
        }
        return text.toString();
    }

    /**
     * The order's trade number, e.g. order 12 gives "RP00000012".
     */
    private static String tradeNo(OrderRec order) {
        return String.format("RP%08d", order.id);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
