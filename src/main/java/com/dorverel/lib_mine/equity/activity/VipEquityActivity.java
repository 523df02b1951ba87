/*
 * Shows a single image describing the benefits of one level, chosen by the level code in the
 * starting intent. The close button finishes the activity.
 */
package com.dorverel.lib_mine.equity.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorverel.lib_mine.R;

public class VipEquityActivity extends Activity {

  /**
   * Intent extra key that callers use to pass the integer level code.
   */
  public static final String PARAM_LEVEL="param_level";
  ImageView ivImage;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vip_equity);

    ivImage = findViewById(R.id.iv_content);

    // Defaults to 0 when the extra is missing. Only 121, 124 and 125 set an image; any other code
    // leaves the image view as the layout defines it.
    int level=getIntent().getIntExtra(PARAM_LEVEL,0);
    if(level==121){
      ivImage.setImageResource(R.drawable.equity1);
    }else if(level==124){
      ivImage.setImageResource(R.drawable.equity2);
    }else if(level==125){
      ivImage.setImageResource(R.drawable.equity3);
    }

    findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

}
