/*
 * Stands in for the repair service's server: the state its calls build (users, sign-in codes and
 * sessions, stores, orders, uploaded files), kept in memory or in a state file.
 */
package com.pelmebex.repair.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the calls change. Records are plain public fields so the whole state is one JSON
 * document in the state file; uploaded files live in memory, or beside the state file in
 * "&lt;state file&gt;.files/".
 */
final class RepairState {

    public int nextUserId = 1;
    public int nextStoreId = 1;
    public int nextOrderId = 1;
    public int nextFileId = 1;
    public List<UserRec> users = new ArrayList<>();
    /** auth token to user id; every token handed out stays valid. */
    public Map<String, Integer> sessions = new HashMap<>();
    /** phone to the last SMS code sent to it. */
    public Map<String, String> codes = new HashMap<>();
    public List<StoreRec> stores = new ArrayList<>();
    public List<OrderRec> orders = new ArrayList<>();

    private transient File stateFile;
    private transient File filesDir;
    private transient String savedText;
    private final transient Map<String, byte[]> memoryFiles = new HashMap<>();

    /** A signed-in user. */
    public static class UserRec {
        public int id;
        public String phone;
        public String nick_name;
        public String face_img;
        public String contact_tel;
        /** qq / weixin / weibo for a social sign-in, null for a phone sign-in. */
        public String user_from;
        public String open_id;
        /** appid, baidu_id, channel_id, lng, lat of the last push registration. */
        public Map<String, String> push_channel;
    }

    /** A store of one user. */
    public static class StoreRec {
        public int id;
        public int user_id;
        public String name;
        public String head_img;
        public String address;
        public String contact_person;
        public String contact_phone;
        /** "1" for a cooperating (brand) store, else "0". */
        public String is_coop = "0";
        public int brand_id;
        public String brand_code;
        public int province_id;
        public int city_id;
        public boolean deleted;
        public String add_time;
    }

    /** A repair order and its history. */
    public static class OrderRec {
        public int id;
        public int user_id;
        public int store_id;
        /** 1 submitted, 2 quoted, 3 repairing, 4 finished, 5 closed (rated), 6 cancelled. */
        public int state;
        public List<ItemRec> items = new ArrayList<>();
        public String remark;
        public String add_time;
        public String worker_name;
        public String arrival_time;
        public List<MaterialRec> materials;
        public String labour_hour;
        public String pay_fee;
        public String paper;
        public String trade_no;
        public String pay_type;
        public Map<String, Object> comment;
        public List<StatusRec> history = new ArrayList<>();
    }

    /** One item of an order; look and finish are the worker's before and after photos. */
    public static class ItemRec {
        public String title;
        public int num;
        public String img;
        public List<String> look = new ArrayList<>();
        public List<String> finish = new ArrayList<>();
    }

    /** One line of the quote. */
    public static class MaterialRec {
        public String name;
        public int count;
        public String price;
    }

    /** One entry of an order's status history. */
    public static class StatusRec {
        public String add_time;
        public String status_text;
    }

    /**
     * A fresh state, or the one saved in stateFile when that exists; with a state file, every
     * change is saved back to it.
     */
    static RepairState open(File stateFile) {
        RepairState state = null;
        if (stateFile != null && stateFile.isFile()) {
            try {
                String text = new String(Files.readAllBytes(stateFile.toPath()), StandardCharsets.UTF_8);
                state = JSON.parseObject(text, RepairState.class);
                if (state != null) {
                    state.savedText = text;
                }
            } catch (IOException | RuntimeException e) {
                System.err.println("[repair-server] cannot read " + stateFile + ", starting fresh: " + e);
            }
        }
        if (state == null) {
            state = new RepairState();
        }
        if (stateFile != null) {
            state.stateFile = stateFile;
            state.filesDir = new File(stateFile.getAbsoluteFile().getParentFile(), stateFile.getName() + ".files");
        }
        return state;
    }

    /**
     * Writes the state file when the state differs from what it holds.
     */
    void save() {
        if (stateFile == null) {
            return;
        }
        String text = JSON.toJSONString(this, SerializerFeature.PrettyFormat,
                SerializerFeature.DisableCircularReferenceDetect);
        if (text.equals(savedText)) {
            return;
        }
        try {
            File parent = stateFile.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            File temp = new File(parent, stateFile.getName() + ".tmp");
            writeFully(temp, text.getBytes(StandardCharsets.UTF_8));
            if (!temp.renameTo(stateFile)) {
                writeFully(stateFile, text.getBytes(StandardCharsets.UTF_8));
                temp.delete();
            }
            savedText = text;
        } catch (IOException e) {
            System.err.println("[repair-server] cannot save " + stateFile + ": " + e);
        }
    }

    /**
     * Keeps an uploaded file under a new name made of the prefix and a number, e.g. "store-3.png".
     */
    String storeFile(String prefix, byte[] bytes) throws IOException {
        String name = prefix + "-" + (nextFileId++) + ".png";
        if (filesDir != null) {
            filesDir.mkdirs();
            writeFully(new File(filesDir, name), bytes);
        } else {
            memoryFiles.put(name, bytes);
        }
        return name;
    }

    /**
     * An uploaded file's bytes, or null; the name is a plain file name.
     */
    byte[] readFile(String name) throws IOException {
        if (filesDir != null) {
            File file = new File(filesDir, name);
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        return memoryFiles.get(name);
    }

    private static void writeFully(File file, byte[] bytes) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }
}
