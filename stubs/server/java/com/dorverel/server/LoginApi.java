/*
 * Handles the login routes against the server's shared users map: sms_code stores a six-digit code
 * per mobile, and login and modify_password consume it through checkSmsCode, so each code works
 * once. SMS login registers an unknown mobile with number 10001 plus the current user count and an
 * invite code derived from that number in base 36, while password login needs an existing user. A
 * successful login stamps last_ip and last_time and opens the session through call.login, and
 * replies expose only PUBLIC_FIELDS. lastSmsCode reads the static instance, so the constructor
 * must have run first.
 */
package com.dorverel.server;

import com.dorverel.server.StubServer.ApiError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in's login endpoints: SMS codes it issues (its "SMS gateway" is the console
 * and {@link #lastSmsCode}), SMS and password login with sessions, phone check, login config,
 * agreements, invite codes, password change and the current user's info.
 */
public class LoginApi {
    private static final String[] PUBLIC_FIELDS = {"no", "avatar", "nickname", "mobile", "last_ip", "last_time",
            "wechat", "realname", "code", "is_skip", "user_level"};
    private static LoginApi instance;

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final JsonObject data = StubServer.read("login.json").getAsJsonObject();

    LoginApi(StubServer server) {
        this.server = server;
        instance = this;
        server.route("login/sms_code", this::smsCode);
        server.route("login/login", this::login);
        server.route("login/check_phone", call -> {
            findByMobile(call.param("mobile"));
            return new JsonObject();
        });
        server.route("login/config", call -> data.get("config"));
        server.route("login/agreement", call -> {
            JsonElement agreement = data.getAsJsonObject("agreements").get(call.param("agreement"));
            if (agreement == null) {
                throw new ApiError(404, "协议不存在", "CR100004");
            }
            return agreement;
        });
        server.route("login/invite_code_info", call -> {
            JsonObject inviter = findByCode(call.param("invite_code"));
            JsonObject info = new JsonObject();
            info.add("nickname", inviter.get("nickname"));
            info.add("avatar", inviter.get("avatar"));
            return info;
        });
        server.route("login/bind_invite_code", this::bindInviteCode);
        server.route("login/modify_password", this::modifyPassword);
        server.route("user/invite_code", call -> {
            JsonObject user = call.user();
            JsonObject invite = new JsonObject();
            invite.add("invite_code", user.get("code"));
            invite.addProperty("url", call.param("url") + "?invite_code=" + user.get("code").getAsString());
            return invite;
        });
        server.route("user/info", call -> userContent(call.user()));
    }

    /** the last code "sent" to this mobile, as the phone would show it */
    public static String lastSmsCode(String mobile) {
        synchronized (instance.server) {
            return instance.smsCodes.get(mobile);
        }
    }

    private JsonElement smsCode(StubServer.Call call) throws ApiError {
        String mobile = call.param("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(400, "手机号格式不正确", "CR100005");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[短信] " + mobile + " 验证码 " + code);
        return new JsonObject();
    }

    private JsonElement login(StubServer.Call call) throws ApiError {
        if (!call.param("platform").isEmpty()) {
            throw new ApiError(400, "暂不支持第三方登录", "CR100006");
        }
        String mobile = call.param("mobile");
        JsonObject user;
        if (!call.param("sms_code").isEmpty()) {
            checkSmsCode(mobile, call.param("sms_code"));
            user = server.users.values().stream()
                    .filter(u -> mobile.equals(u.get("mobile").getAsString())).findFirst()
                    .orElseGet(() -> register(mobile));
        } else if (!call.param("password").isEmpty()) {
            user = findByMobile(mobile);
            if (!call.param("password").equals(user.get("password").getAsString())) {
                throw new ApiError(400, "密码错误", "CR100002");
            }
        } else {
            throw new ApiError(400, "请输入验证码或密码", "CR100007");
        }
        user.addProperty("last_ip", call.remoteIp);
        user.addProperty("last_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        call.login(user);
        return userContent(user);
    }

    private JsonElement bindInviteCode(StubServer.Call call) throws ApiError {
        JsonObject user = call.user();
        if (user.has("parent")) {
            throw new ApiError(400, "已绑定邀请人", "CR100008");
        }
        JsonObject inviter = findByCode(call.param("invite_code"));
        if (inviter == user) {
            throw new ApiError(400, "不能绑定自己的邀请码", "CR100009");
        }
        user.add("parent", inviter.get("no"));
        return userContent(user);
    }

    private JsonElement modifyPassword(StubServer.Call call) throws ApiError {
        JsonObject user = findByMobile(call.param("mobile"));
        checkSmsCode(call.param("mobile"), call.param("smsCode"));
        if (call.param("password").length() < 6) {
            throw new ApiError(400, "密码至少6位", "CR100010");
        }
        user.addProperty("password", call.param("password"));
        return new JsonObject();
    }

    private void checkSmsCode(String mobile, String code) throws ApiError {
        if (!code.equals(smsCodes.get(mobile))) {
            throw new ApiError(400, "验证码错误", "CR100001");
        }
        smsCodes.remove(mobile);
    }

    private JsonObject findByMobile(String mobile) throws ApiError {
        for (JsonObject user : server.users.values()) {
            if (mobile.equals(user.get("mobile").getAsString())) {
                return user;
            }
        }
        throw new ApiError(404, "该手机号未注册", "CR100003");
    }

    private JsonObject findByCode(String code) throws ApiError {
        for (JsonObject user : server.users.values()) {
            if (code.equalsIgnoreCase(user.get("code").getAsString())) {
                return user;
            }
        }
        throw new ApiError(404, "邀请码不存在", "CR100011");
    }

    private JsonObject register(String mobile) {
        JsonObject user = data.getAsJsonObject("new_user").deepCopy();
        String no = String.valueOf(10001 + server.users.size());
        user.addProperty("no", no);
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", "用户" + mobile.substring(7));
        user.addProperty("code", Integer.toString(Integer.parseInt(no) * 7919, 36).toUpperCase());
        server.users.put(no, user);
        return user;
    }

    private JsonObject userContent(JsonObject user) {
        JsonObject userInfo = new JsonObject();
        for (String field : PUBLIC_FIELDS) {
            if (user.has(field)) {
                userInfo.add(field, user.get(field));
            }
        }
        JsonObject content = new JsonObject();
        content.add("userInfo", userInfo);
        return content;
    }
}
