/*
 * Lets the user edit one profile text field, chosen by the integer type extra, and saves it on the
 * server. onCreate picks the title and the server field name from type and shows the current
 * content. The confirm text in the title bar then calls submit with the trimmed input. On an HTTP
 * 200 response the new value is also written into the in-memory user bean held on APP, and for the
 * nickname into shared preferences as well. The screen then closes.
 */
package com.altebex.altebex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.altebex.altebex.APP;
import com.altebex.altebex.R;
import com.altebex.altebex.http.ApiConfigs;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;
import com.slh.library.utils.SharedUtils;
import com.slh.library.utils.ToastUtil;

public class EditActivity extends BaseActivity {
    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;
    @BindView(R.id.view_bar_line)
    View viewBarLine;
    @BindView(R.id.et_edit_content)
    EditText etEditContent;


    private int type;
    /**
     * The current value shown for editing. It is null when the caller passes no content extra.
     */
    private String content;
    private String fieldName;
    private String fieldValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);

        // A missing type defaults to 0. Like 2, it takes the else branch and edits singular.
        type = getIntent().getIntExtra("type", 0);
        content = getIntent().getStringExtra("content");

        if (type == 1) {
            tvTitleBarContent.setText("姓名编辑");
            // fieldName is both the server field name and the value submit() checks to choose
            // which cached field to update.
            fieldName = "nickName";
        } else {
            tvTitleBarContent.setText("签名编辑");
            fieldName = "singular";
        }

        tvTitleBarRight.setText("确定");

        etEditContent.setText(content);

        // Only type 2 with empty or null content gets this hint; the nickname screen never sets
        // one here.
        if (TextUtils.isEmpty(content) && type == 2) {
            etEditContent.setHint("请输入签名");
        }
    }

    @OnClick({R.id.iv_title_bar_left, R.id.tv_title_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_left:
                finish();
                break;
            case R.id.tv_title_bar_right:
                // The input is trimmed, so text made only of spaces counts as empty and is refused
                // with a toast instead of being sent.
                fieldValue = etEditContent.getText().toString().trim();

                if (!TextUtils.isEmpty(fieldValue)) {
                    submit(fieldName, fieldValue);
                } else {
                    ToastUtil.showToast("编辑内容不能为空！");
                }
                break;
            default:
                break;
        }
    }

    private void submit(final String fieldName, final String fieldValue) {
        showLoading(mContext);
        // The request sends the keys filedName and filedValue as written. The callback compares
        // the captured fieldName parameter, not the activity field.
        OkGo.<String>post(ApiConfigs.EDITUSERINFO)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .params("filedName", fieldName)
                .params("filedValue", fieldValue)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dissLoading();
                        // Only HTTP 200 updates the cached user data. Any fieldName other than
                        // nickName goes to setSingular, and only the nickname is also stored via
                        // SharedUtils.
                        if (response.code() == 200) {
                            ToastUtil.showToast("编辑成功!");
                            if (fieldName.equals("nickName")) {
                                APP.userBean.getData().getUserInfo().setNickName(fieldValue);
                                SharedUtils.put("nickName", fieldValue);
                            } else {
                                APP.userBean.getData().getUserInfo().setSingular(fieldValue);
                            }
                        }
                        // Runs for every onSuccess status, so the screen closes even when the
                        // cached data was not updated.
                        finish();
                    }

                    // A failed request keeps the screen open with the text, for another try.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dissLoading();
                        ToastUtil.showToast("编辑失败!");
                    }
                });
    }
}
