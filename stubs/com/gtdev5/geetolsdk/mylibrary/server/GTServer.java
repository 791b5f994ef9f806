// Stand-in for the maker's server behind its SDK (com.gtdev5.geetolsdk), in process: it starts from the
// data file gtserver.json and keeps everything else in memory. Billing is a stand-in too: an order stays
// unpaid unless a test calls setAnswerPaid(true). Sign-in by SMS code logs the code instead of sending it.
package com.gtdev5.geetolsdk.mylibrary.server;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class GTServer {
    private static GTServer instance;

    private final JsonObject data;
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private boolean answerPaid = false;

    private GTServer() {
        data = JsonParser.parseReader(new InputStreamReader(
                GTServer.class.getResourceAsStream("/gtserver.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static synchronized GTServer getInstance() {
        if (instance == null) {
            instance = new GTServer();
        }
        return instance;
    }

    /** A new server with the data file's state; for tests. */
    public static synchronized void reset() {
        instance = null;
    }

    public UpdateBean getUpdate() {
        return new Gson().fromJson(data.get("update"), UpdateBean.class);
    }

    /** The OCR key pair of the given type, {ak, sk}, or null when there is none. */
    public String[] getBaiduKey(int type) {
        JsonElement key = data.getAsJsonObject("baidu_keys").get(String.valueOf(type));
        if (key == null) {
            return null;
        }
        return new String[]{key.getAsJsonObject().get("ak").getAsString(), key.getAsJsonObject().get("sk").getAsString()};
    }

    /** Registers a device once; a later call answers the same record. */
    public synchronized String bindDevice(String deviceId) {
        if (!devices.containsKey(deviceId)) {
            devices.put(deviceId, "U" + (devices.size() + 1));
        }
        return devices.get(deviceId);
    }

    public synchronized boolean isBound(String deviceId) {
        return devices.containsKey(deviceId);
    }

    public synchronized Vip getVip(String deviceId) {
        Vip vip = new Vip();
        vip.setCount(counts.getOrDefault(deviceId, data.get("vip_count").getAsInt()));
        return vip;
    }

    /** Billing stand-in: only a test may make orders come back paid. */
    public void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** Orders a good; a paid order adds its characters to the device's count. Answers whether it was paid. */
    public synchronized boolean order(int gid, String deviceId) {
        for (JsonElement good : data.getAsJsonObject("update").getAsJsonArray("gds")) {
            JsonObject g = good.getAsJsonObject();
            if (g.get("gid").getAsInt() == gid) {
                if (answerPaid) {
                    counts.put(deviceId, getVip(deviceId).getCount() + g.get("chars").getAsInt());
                }
                return answerPaid;
            }
        }
        return false;
    }

    /** Makes a 4 to 6 digit code for the number and writes it to the log in place of an SMS. */
    public synchronized void sendCode(String phone) {
        int digits = 4 + random.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        codes.put(phone, code.toString());
        Log.i("GTServer", "验证码 " + phone + ": " + code);
    }

    /** Checks the code sent to the number; answers {userId, userName, userKey}, or null when it is wrong. */
    public synchronized String[] login(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return null;
        }
        codes.remove(phone);
        return new String[]{"P" + phone, phone, Integer.toHexString((phone + code).hashCode())};
    }
}
