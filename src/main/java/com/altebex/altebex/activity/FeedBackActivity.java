/*
 * Collects free-text feedback and posts it to the server, closing the page on success. The submit
 * button reads the text as typed and refuses empty input with a toast; otherwise it sends the text
 * with the token header. The loading indicator shown before the request is dismissed in both the
 * success and the error callbacks.
 */
package com.altebex.altebex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.altebex.altebex.R;
import com.altebex.altebex.http.ApiConfigs;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;

/**
 * 意见反馈页面
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.view_bar_line)
    View viewBarLine;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.tv_submit_feedback)
    TextView tvSubmitFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        tvTitleBarContent.setText("意见反馈");
    }

    @OnClick({R.id.iv_title_bar_left, R.id.tv_submit_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_left:
                this.finish();
                break;
            case R.id.tv_submit_feedback:
                // The text is not trimmed, unlike on the edit screen, so input made only of
                // whitespace passes the empty check and is sent.
                String content = etFeedbackContent.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    submitFeedback(content);
                } else {
                    Toast.makeText(this, "请输入您宝贵的意见!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void submitFeedback(String content) {
        showLoading(this);
        // The request is tagged with this activity and sends the text as the content parameter.
        OkGo.<String>post(ApiConfigs.ADD_ADVICE)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("content", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dissLoading();
                        // A 200 status shows a toast and closes the page. Any other status keeps
                        // the page open and shows the response's message text.
                        if (response.code() == 200) {
                            Toast.makeText(FeedBackActivity.this, "提交成功!", Toast.LENGTH_SHORT).show();
                            FeedBackActivity.this.finish();
                        } else {
                            Toast.makeText(FeedBackActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // On error the loading indicator is hidden and the typed text stays in the
                    // field, so the user can press submit again.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dissLoading();
                    }
                });
    }
}
