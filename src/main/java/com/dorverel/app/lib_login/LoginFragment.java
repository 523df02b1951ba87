/*
 * SMS-code login screen. The get-code button asks LoginService to send a code to the trimmed phone
 * number with scene "login". The login button sends the phone and the trimmed code, passes
 * user.getData() to UserManager.setUser and finishes the host activity. A failure of either
 * request shows the server message as a toast.
 */
package com.dorverel.app.lib_login;

import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorverel.app.lib_base.ft_login.model.user.User;
import com.dorverel.app.lib_common_ui.base.fragment.NewBaseFragment;
import com.dorverel.app.lib_login.manager.UserManager;
import com.dorverel.app.lib_login.model.LoginService;
import com.dorverel.app.lib_network.OkHttpException;
import com.dorverel.app.lib_network.OnLoadListener;

//短信验证码登录
@Route(path = "/login/index_fragment")
public class LoginFragment extends NewBaseFragment {

    /**
     * Set in initView, so getPhone and both click handlers assume initView has already run.
     */
    private EditText loginPhone;
    private EditText loginCode;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initView(View view) {
        // barTitle and mContext come from NewBaseFragment.
        barTitle.setTitleName("登录");
        loginPhone = view.findViewById(R.id.login_phone);
        loginCode = view.findViewById(R.id.login_code);
        view.findViewById(R.id.login_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginService.getInstance(mContext).obtainSmsCode("login", getPhone(), new OnLoadListener() {
                    @Override
                    public void success(Object bean) {
                        toastMsg("验证码已发送");
                    }

                    @Override
                    public void fail(Object error) {
                        // The cast relies on fail receiving an OkHttpException, as OnLoadListener
                        // documents.
                        toastMsg(((OkHttpException) error).getEmsg());
                    }
                });
            }
        });
        view.findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No format check happens here: whatever was typed is sent after trimming, even an
                // empty string.
                LoginService.getInstance(mContext).login("1", getPhone(), loginCode.getText().toString().trim(), null, null, new OnLoadListener<User>() {
                    @Override
                    public void success(User user) {
                        // Only getData() is stored, not the whole response, before the screen
                        // closes.
                        UserManager.getInstance().setUser(user.getData());
                        getActivity().finish();
                    }

                    @Override
                    public void fail(Object error) {
                        toastMsg(((OkHttpException) error).getEmsg());
                    }
                });
            }
        });
    }

    private String getPhone() {
        return loginPhone.getText().toString().trim();
    }

    /**
     * Nothing to load or refresh; all the work is driven by the two click handlers.
     */
    @Override
    public void initData() {

    }

    @Override
    public void reFresh() {

    }
}
