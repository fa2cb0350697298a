/*
 * Shows a title in the toolbar and HTML text rendered into a TextView. start packs both into the
 * intent as the title and content extras, and initViews reads them back.
 */
package com.belbeto.store.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;

/** Shows an agreement or an introduction that the server hands over as HTML text, under its title. */
public class ProtocolBaseActivity extends StatusBarAct {

    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, ProtocolBaseActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_protocol_base;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle(getIntent().getStringExtra("title"));
        String content = getIntent().getStringExtra("content");
        TextView contentText = findViewById(R.id.tv_content);
        // Missing content shows as empty text. Otherwise the HTML is converted to styled text, so
        // tags appear as formatting rather than as raw markup.
        contentText.setText(content == null ? "" : Html.fromHtml(content));
    }
}
