/*
 * Collects a title, name, email and content for one solicitation and hands them to
 * SolicitationPresenter.submitOpinion. onCreate inflates the layout and runs initViews to wire the
 * top bar, then initData reads the solicitationId extra and builds the handler. submitSuggestion
 * depends on all of this, and it runs only from the submit button after setup. Validation stops at
 * the first field that fails, shows a toast, and sends no request.
 */
package com.eldero.android.product.components.interaction.suggestion.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.platform.BaseActivity;
import com.eldero.android.platform.util.ClickUtils;
import com.eldero.android.product.components.interaction.suggestion.solicitation.SolicitationPresenter;
import com.eldero.lxzw.jmportal.activity.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提交意见界面
 */
@SuppressLint("HandlerLeak")
public class SuggestionCommitActivity extends BaseActivity implements View.OnClickListener {

    private EditText titleEdit;
    private EditText nameEdit;
    private EditText emailEdit;
    private EditText contentEdit;
    private Button backButton;
    public Button settingButton;
    private Button submitButton;
    private TextView titleView;

    /**
     * Id of the solicitation being answered, read from the "solicitationId" extra; it is null when
     * the extra is absent and is passed to the presenter unchanged.
     */
    private String solicitationId;
    private Handler handler;
    private SolicitationPresenter model;

    protected void initViews(){
        backButton = (Button) findViewById(R.id.top_back_btn);
        settingButton = (Button) findViewById(R.id.top_setting_btn);
        submitButton = (Button) findViewById(R.id.top_submit_btn);
        titleView = (TextView) findViewById(R.id.top_title_txt);
        titleEdit = (EditText) findViewById(R.id.commit_title);
        nameEdit = (EditText) findViewById(R.id.commit_name);
        emailEdit = (EditText) findViewById(R.id.commit_email);
        contentEdit = (EditText) findViewById(R.id.commit_content);
        backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
        // The shared top bar is adapted here: the setting button is hidden and the submit button
        // is made visible.
        settingButton.setVisibility(View.GONE);
        titleView.setText("提交意见");
        submitButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    protected void initData(){
        solicitationId = getIntent().getStringExtra("solicitationId");
        handler = new SuggestionCommitHandler(this);
    }

    private void submitSuggestion(){
        // A new presenter is built on every tap and bound to the handler from initData, so
        // initData must have run first.
        model = new SolicitationPresenter(this, handler);
        String title = String.valueOf(titleEdit.getText());
        String name = String.valueOf(nameEdit.getText());
        String email = String.valueOf(emailEdit.getText());
        String content = String.valueOf(contentEdit.getText());
        // Checks run in the order title, email, email format, name, content. TextUtils.isEmpty
        // only catches zero-length text, so a field holding only spaces counts as filled.
        if(TextUtils.isEmpty(title)){
            Toast.makeText(SuggestionCommitActivity.this,"请输入标题",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(email)){
            Toast.makeText(SuggestionCommitActivity.this,"请输入邮箱",Toast.LENGTH_SHORT).show();
        }else if(!isValidEmail(email)){
            Toast.makeText(SuggestionCommitActivity.this,"邮箱格式不正确",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(name)){
            Toast.makeText(SuggestionCommitActivity.this,"请输入姓名",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(content)){
            Toast.makeText(SuggestionCommitActivity.this,"请输入内容",Toast.LENGTH_SHORT).show();
        }else{
            model.submitOpinion(solicitationId,title,name,email,content);
        }
    }

    public boolean isValidEmail(String email) {
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    @Override
    public void onClick(View v) {
        // Back hides the soft keyboard and finishes, animating only the screen that leaves.
        if (v.getId() == R.id.top_back_btn) {
            new ClickUtils().hideKeyboard(SuggestionCommitActivity.this);
            finish();
            overridePendingTransition(0, R.anim.activity_out);
        } else if (v.getId() == R.id.top_submit_btn) {
            submitSuggestion();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggestion_commit);
        initViews();
        initData();

    }
}
