package com.dorverel.server;

import com.dorverel.server.StubServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

/**
 * The backend stand-in's balance endpoints: the user's account (balance credit2, commission and its
 * valid part), its records by month and kind with paging, a record's detail, the withdraw/recharge
 * switches, commission to balance, and balance transfers to another user. Accounts are keyed by
 * the user no of users.json (balance.json); a user without one starts at zero. A refill creates an
 * unpaid order and answers the WeChat or Alipay parameters for it.
 */
public class BalanceApi {
    private static final int PAGE_SIZE = 10;
    private static BalanceApi instance;

    private final StubServer server;
    private final JsonObject data = StubServer.read("balance.json").getAsJsonObject();
    private int lastId;

    BalanceApi(StubServer server) {
        this.server = server;
        instance = this;
        for (String no : data.getAsJsonObject("accounts").keySet()) {
            for (JsonElement record : account(no).getAsJsonArray("records")) {
                lastId = Math.max(lastId, record.getAsJsonObject().get("id").getAsInt());
            }
        }
        server.route("balance/config", call -> {
            call.user();
            JsonObject config = new JsonObject();
            config.add("balance_withdrawal_set", switches().get("balance_withdrawal_set"));
            config.add("recharge_set", switches().get("recharge_set"));
            return config;
        });
        server.route("balance/info", call -> {
            JsonObject info = account(no(call)).deepCopy();
            info.remove("records");
            return info;
        });
        server.route("balance/records", this::records);
        server.route("balance/record_detail", this::recordDetail);
        server.route("balance/commission_to_balance", this::commissionToBalance);
        server.route("balance/transfer_user", call -> {
            call.user();
            JsonObject found = findUser(call.param("keyword"));
            JsonObject user = new JsonObject();
            for (String field : new String[]{"no", "nickname", "avatar"}) {
                user.add(field, found.get(field));
            }
            return user;
        });
        server.route("balance/transfer", this::transfer);
        server.route("balance/refill", this::refill);
    }

    /** the stand-in's admin console: turns a switch of balance.json on ("1") or off */
    public static void setSwitch(String name, String value) {
        synchronized (instance.server) {
            instance.switches().addProperty(name, value);
        }
    }

    private JsonObject switches() {
        return data.getAsJsonObject("switches");
    }

    private static String no(StubServer.Call call) throws ApiError {
        return call.user().get("no").getAsString();
    }

    private JsonObject account(String no) {
        JsonObject accounts = data.getAsJsonObject("accounts");
        if (!accounts.has(no)) {
            JsonObject account = new JsonObject();
            account.addProperty("credit2", "0.00");
            account.addProperty("commission", "0.00");
            account.addProperty("commission_valid_amount", "0.00");
            account.add("records", new JsonArray());
            accounts.add(no, account);
        }
        return accounts.getAsJsonObject(no);
    }

    private String kindName(int kind) {
        for (JsonElement k : data.getAsJsonArray("kinds")) {
            if (k.getAsJsonObject().get("id").getAsInt() == kind) {
                return k.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** the records of one month (newest month by default) and kind (0 = all), newest first, one page */
    private JsonElement records(StubServer.Call call) throws ApiError {
        JsonArray all = account(no(call)).getAsJsonArray("records");
        TreeSet<String> months = new TreeSet<>();
        for (JsonElement r : all) {
            months.add(r.getAsJsonObject().get("time").getAsString().substring(0, 7));
        }
        if (months.isEmpty()) {
            months.add(new SimpleDateFormat("yyyy-MM").format(new Date()));
        }
        String month = call.param("month").isEmpty() ? months.last() : call.param("month");
        int kind = call.param("classify").isEmpty() ? 0 : Integer.parseInt(call.param("classify"));
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        List<JsonObject> chosen = new ArrayList<>();
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal expend = BigDecimal.ZERO;
        for (JsonElement e : all) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("time").getAsString().startsWith(month) && (kind == 0 || r.get("kind").getAsInt() == kind)) {
                chosen.add(0, r);
                BigDecimal amount = new BigDecimal(r.get("amount").getAsString());
                if (amount.signum() < 0) {
                    expend = expend.subtract(amount);
                } else {
                    income = income.add(amount);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, chosen.size()); i++) {
            JsonObject r = chosen.get(i);
            JsonObject row = new JsonObject();
            row.add("id", r.get("id"));
            row.addProperty("title", kindName(r.get("kind").getAsInt()));
            row.add("remark", r.get("remark"));
            row.add("amount", r.get("amount"));
            row.add("time", r.get("time"));
            list.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("month", month);
        JsonArray monthList = new JsonArray();
        for (String m : months.descendingSet()) {
            monthList.add(m);
        }
        result.add("months", monthList);
        result.add("classify", data.get("kinds"));
        result.addProperty("income", income.setScale(2).toPlainString());
        result.addProperty("expend", expend.setScale(2).toPlainString());
        result.add("list", list);
        result.addProperty("has_more", page * PAGE_SIZE < chosen.size());
        return result;
    }

    private JsonElement recordDetail(StubServer.Call call) throws ApiError {
        for (JsonElement e : account(no(call)).getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("id").getAsString().equals(call.param("id"))) {
                JsonObject detail = new JsonObject();
                detail.add("amount", r.get("amount"));
                detail.addProperty("recharge_name", kindName(r.get("kind").getAsInt()));
                JsonArray list = new JsonArray();
                list.add(row("金额", "¥" + r.get("amount").getAsString().replace("-", ""), 0));
                list.add(row("时间", r.get("time").getAsString(), 0));
                list.add(row("单号", "YE" + String.format("%08d", r.get("id").getAsInt()), 0));
                int status = r.get("status").getAsInt();
                list.add(row("状态", data.getAsJsonObject("status").get(String.valueOf(status)).getAsString(), status));
                list.add(row("备注", r.get("remark").getAsString(), 0));
                detail.add("list", list);
                return detail;
            }
        }
        throw new ApiError(404, "记录不存在", "CR300001");
    }

    private static JsonObject row(String key, String value, int withdrawType) {
        JsonObject row = new JsonObject();
        row.addProperty("key", key);
        row.addProperty("value", value);
        row.addProperty("withdraw_type", withdrawType);
        return row;
    }

    private JsonElement commissionToBalance(StubServer.Call call) throws ApiError {
        JsonObject account = account(no(call));
        BigDecimal amount = amount(call);
        BigDecimal valid = new BigDecimal(account.get("commission_valid_amount").getAsString());
        if (amount.compareTo(valid) > 0) {
            throw new ApiError(400, "可转换佣金不足", "CR300003");
        }
        add(account, "commission_valid_amount", amount.negate());
        add(account, "commission", amount.negate());
        add(account, "credit2", amount);
        addRecord(account, 4, amount, "佣金转入余额");
        call.msg = "转换成功";
        return new JsonObject();
    }

    private JsonElement transfer(StubServer.Call call) throws ApiError {
        JsonObject sender = call.user();
        if (!"1".equals(MainApi.defaultConfig.get("balance_exchange").getAsString())) {
            throw new ApiError(400, "余额转赠未开启", "CR300004");
        }
        JsonObject receiver = server.users.get(call.param("no"));
        if (receiver == null) {
            throw new ApiError(404, "用户不存在", "CR300002");
        }
        BigDecimal amount = amount(call);
        JsonObject from = account(sender.get("no").getAsString());
        if (amount.compareTo(new BigDecimal(from.get("credit2").getAsString())) > 0) {
            throw new ApiError(400, "余额不足", "CR300005");
        }
        JsonObject to = account(receiver.get("no").getAsString());
        add(from, "credit2", amount.negate());
        add(to, "credit2", amount);
        addRecord(from, 3, amount.negate(), "转赠给 " + receiver.get("nickname").getAsString());
        addRecord(to, 3, amount, "收到 " + sender.get("nickname").getAsString() + " 的转赠");
        call.msg = "转赠成功";
        return new JsonObject();
    }

    /**
     * creates an unpaid refill order and answers what the pay SDK takes: for "2" the WeChat pay
     * parameters as JSON text, for "3" the Alipay order string. Nothing here marks an order paid.
     */
    private JsonElement refill(StubServer.Call call) throws ApiError {
        JsonObject account = account(no(call));
        BigDecimal amount = amount(call);
        String payType = call.param("pay_type");
        if (!"2".equals(payType) && !"3".equals(payType)) {
            throw new ApiError(400, "不支持的支付方式", "CR300007");
        }
        String orderNo = "RC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++lastId);
        JsonObject order = new JsonObject();
        order.addProperty("order_no", orderNo);
        order.addProperty("amount", amount.toPlainString());
        order.addProperty("pay_type", payType);
        order.addProperty("status", "unpaid");
        if (!account.has("orders")) {
            account.add("orders", new JsonArray());
        }
        account.getAsJsonArray("orders").add(order);
        return payParams(data.getAsJsonObject("pay"), payType, orderNo, amount.toPlainString(), "余额充值");
    }

    /**
     * What the provider gets for an unpaid order: for "2" the WeChat pay parameters as JSON text, else the
     * Alipay order string, both signed with the stand-in's keys from the "pay" settings.
     */
    static JsonElement payParams(JsonObject pay, String payType, String orderNo, String amount, String subject) {
        if ("2".equals(payType)) {
            JsonObject wechat = pay.getAsJsonObject("wechat");
            TreeMap<String, String> params = new TreeMap<>();
            params.put("appid", wechat.get("appid").getAsString());
            params.put("partnerid", wechat.get("partnerid").getAsString());
            params.put("prepayid", "wx" + orderNo);
            params.put("package", "Sign=WXPay");
            params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            JsonObject answer = new JsonObject();
            for (Map.Entry<String, String> param : params.entrySet()) {
                answer.addProperty(param.getKey(), param.getValue());
            }
            answer.addProperty("sign", digest("MD5", join(params) + "&key=" + wechat.get("key").getAsString()).toUpperCase());
            return new JsonPrimitive(answer.toString());
        }
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", orderNo);
        biz.addProperty("total_amount", amount);
        biz.addProperty("subject", subject);
        TreeMap<String, String> params = new TreeMap<>();
        params.put("app_id", pay.getAsJsonObject("alipay").get("app_id").getAsString());
        params.put("method", "alipay.trade.app.pay");
        params.put("charset", "utf-8");
        params.put("sign_type", "RSA2");
        params.put("version", "1.0");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("biz_content", biz.toString());
        // The sign here is an unkeyed SHA-256 hex digest of the joined text, and the values are
        // not URL-encoded. A real Alipay order string carries an RSA2 signature in Base64 with
        // URL-encoded values.
        return new JsonPrimitive(join(params) + "&sign=" + digest("SHA-256", join(params)));
    }

    private static String join(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
        }
        return text.toString();
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject findUser(String keyword) throws ApiError {
        for (JsonObject user : server.users.values()) {
            if (keyword.equals(user.get("mobile").getAsString()) || keyword.equalsIgnoreCase(user.get("code").getAsString())) {
                return user;
            }
        }
        throw new ApiError(404, "用户不存在", "CR300002");
    }

    /** the "amount" parameter: a positive number with at most two decimals */
    private static BigDecimal amount(StubServer.Call call) throws ApiError {
        try {
            BigDecimal amount = new BigDecimal(call.param("amount"));
            if (amount.signum() > 0 && amount.scale() <= 2) {
                return amount.setScale(2);
            }
        } catch (NumberFormatException e) {
            // falls through to the error answer
        }
        throw new ApiError(400, "请输入正确的金额", "CR300006");
    }

    private static void add(JsonObject account, String field, BigDecimal amount) {
        account.addProperty(field, new BigDecimal(account.get(field).getAsString()).add(amount).setScale(2).toPlainString());
    }

    private void addRecord(JsonObject account, int kind, BigDecimal amount, String remark) {
        JsonObject record = new JsonObject();
        record.addProperty("id", ++lastId);
        record.addProperty("kind", kind);
        record.addProperty("amount", amount.toPlainString());
        record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.addProperty("status", 2);
        record.addProperty("remark", remark);
        account.getAsJsonArray("records").add(record);
    }
}
