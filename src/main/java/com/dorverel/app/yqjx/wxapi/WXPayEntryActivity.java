/*
 * Receives the WeChat SDK's callbacks and turns a payment result into a toast, a route or an
 * event, then closes itself. The SDK object is built in onCreate, and handleIntent passes each
 * launching intent to onReq or onResp. onResp reads the static fields of PayUtils (IS_O2O_PAY,
 * O2O_PAY_ORDER_NO, TYPE), which other code sets before a payment starts. It clears them after
 * every pay response, so each payment must set them again.
 */
package com.dorverel.app.yqjx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.dorverel.app.lib_base.arouter.RouterManger;
import com.dorverel.app.lib_base.eventbus.EventBusUtils;
import com.dorverel.app.lib_base.eventbus.EventCode;
import com.dorverel.app.lib_base.eventbus.EventMessage;
import com.dorverel.app.lib_base.pay.PayUtils;
import com.dorverel.app.lib_base.util.LogUtils;
import com.dorverel.app.yqjx.AppApplication;
import com.dorverel.app.yqjx.R;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_entry);
		
    	// The API object is built with the app id held in AppApplication.wxAppId, and handleIntent
    	// reads the launching intent and calls back onReq or onResp on this activity.
    	api = WXAPIFactory.createWXAPI(this, AppApplication.wxAppId);
        api.handleIntent(getIntent(), this);
	}

	/**
	 * When the activity is reused, setIntent keeps getIntent() current, and the new intent is
	 * passed to the same handler as in onCreate.
	 */
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// The raw result code is stored in a shared static field before any branching, so it
			// holds the code of every pay response, success or not.
			PayUtils.ERR_CODE = resp.errCode;
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				Toast toast = Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// O2O payments go to the result page with a JSON of status, order number and type;
				// any other successful payment only posts a balance refill event.
				if (PayUtils.IS_O2O_PAY) {
					Map<String,String> map = new HashMap<>();
					map.put("status", "success");
					map.put("order_no", PayUtils.O2O_PAY_ORDER_NO);
					map.put("type", PayUtils.TYPE);
					RouterManger.startActivity(this, "/store/o2opayresult", true, new Gson().toJson(map), "支付订单");
				}else{
					EventBusUtils.post(new EventMessage<Integer>(EventCode.EVENT_BALANCE_REFILL));
				}
			} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
				Toast toast = Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				if (PayUtils.IS_O2O_PAY) {
					Map<String,String> map = new HashMap<>();
					map.put("status", "fail");
					map.put("order_no", PayUtils.O2O_PAY_ORDER_NO);
					map.put("type", PayUtils.TYPE);
					RouterManger.startActivity(this, "/store/o2opayresult", true, new Gson().toJson(map), "支付订单");
				}
			} else {
				Toast toast = Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				if (PayUtils.IS_O2O_PAY) {
					Map<String,String> map = new HashMap<>();
					map.put("status", "fail");
					map.put("order_no", PayUtils.O2O_PAY_ORDER_NO);
					map.put("type", PayUtils.TYPE);
					RouterManger.startActivity(this, "/store/o2opayresult", true, new Gson().toJson(map), "支付订单");
				}
			}
			// The O2O fields are reset after every pay response, whatever its code, so a later
			// payment that isn't O2O is not routed to the O2O result page.
			PayUtils.IS_O2O_PAY = false;
			PayUtils.O2O_PAY_ORDER_NO = "";
			PayUtils.TYPE = "";
			// EVENT_H5_WX_PAY is posted for all pay outcomes, and the activity then finishes.
			EventBusUtils.post(new EventMessage<Integer>(EventCode.EVENT_H5_WX_PAY));
			finish();
		} else {
			// Responses that are not payments are only logged, and the activity stays open.
			LogUtils.d(TAG+" ; "+ "type:"+resp.getType() +" : "+resp.errStr);
		}
	}
}
