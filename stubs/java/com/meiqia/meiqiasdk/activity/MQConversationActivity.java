package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Meiqia chat SDK's conversation screen (the SDK can't be had): no chat, it
 * shows the client info it received, one "key: value" line each.
 */
public class MQConversationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView clientInfoText = new TextView(this);
        StringBuilder text = new StringBuilder("在线客服\n");
        Map<String, String> clientInfo = (Map<String, String>) getIntent().getSerializableExtra(MQIntentBuilder.CLIENT_INFO);
        if (clientInfo != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(clientInfo).entrySet()) {
                text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
            }
        }
        clientInfoText.setText(text);
        setContentView(clientInfoText);
    }
}
