// Stand-in for the zxing scanner library (com.yzq.zxinglibrary): no camera here, so the code is typed in. The
// screen takes its options from the "zxingConfig" extra and returns the code in the "codedContent" extra.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yzq.zxinglibrary.bean.ZxingConfig;

public class CaptureActivity extends Activity {
    public static final String CODED_CONTENT = "codedContent";

    private EditText codeInput;
    private TextView hintView;
    private ZxingConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config == null) {
            config = new ZxingConfig();
        }
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("扫一扫");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        codeInput = new EditText(this);
        codeInput.setHint("输入条码内容");
        codeInput.setSingleLine();
        root.addView(codeInput);
        hintView = new TextView(this);
        root.addView(hintView);
        Button confirm = new Button(this);
        confirm.setText("确定");
        // Here the scan line colour only tints the text of the confirm button, while the library's
        // scanner uses it for the moving scan line in its viewfinder.
        if (config.getScanLineColor() != 0) {
            confirm.setTextColor(ContextCompat.getColor(this, config.getScanLineColor()));
        }
        confirm.setOnClickListener(v -> onCodeScanned(codeInput.getText().toString().trim()));
        root.addView(confirm);
        setContentView(root);
    }

    private void onCodeScanned(String content) {
        if (TextUtils.isEmpty(content)) {
            hintView.setText(TextUtils.isEmpty(config.getErrorHint()) ? "未识别到内容" : config.getErrorHint());
            return;
        }
        Intent data = new Intent();
        data.putExtra(CODED_CONTENT, content);
        setResult(RESULT_OK, data);
        finish();
    }
}
