/*
 * Shows one text field for editing a single value, set up from the caller's extras, with a "确定"
 * action in the title bar. A tap on it returns the trimmed text with result code 100, or refuses
 * empty input with a toast.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnonix.love.R;

/**
 * 单项文字输入: shows the extras "title", "hint" and "content"; "确定" returns result code 100 with
 * the text under "result". Back returns nothing.
 */
public class ActivityEditInput extends BaseActivity {

    /**
     * A custom result code rather than RESULT_OK, so callers must compare against 100 when they
     * read "result".
     */
    public static final int RESULT_INPUT = 100;

    private EditText etInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_input);
        Intent intent = getIntent();
        // A missing "title" extra passes null to initTitleBar.
        initTitleBar(intent.getStringExtra("title"));
        etInput = findViewById(R.id.et_input);
        etInput.setHint(intent.getStringExtra("hint"));
        String content = intent.getStringExtra("content");
        // Prefilled text puts the cursor at its end: content "abc" gives selection 3.
        if (!TextUtils.isEmpty(content)) {
            etInput.setText(content);
            etInput.setSelection(content.length());
        }
        // The right-hand title-bar item is hidden by default in the layout and shown only here.
        findViewById(R.id.rl_right_text).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_right)).setText("确定");
        findViewById(R.id.rl_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etInput.getText().toString().trim();
                // Input of only spaces trims to "" and is refused like empty input.
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Back finishes without this call, so the caller gets RESULT_CANCELED and no data.
                setResult(RESULT_INPUT, new Intent().putExtra("result", text));
                finish();
            }
        });
    }
}
