package app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.TimeUtils;
import com.melrovo.peace.R;
import com.melrovo.peace.model.PrivacyPolicyRes;
import com.melrovo.peace.model.notify.AgreementPolicyStatusChange;
import com.melrovo.peace.view.web.WebContainerActivity;
import com.melrovo.peace.widget.AutoLinkTextView;
import com.dalvatra.lib.log.ILogger;

import app.base.ui.BaseDialogFragment;
import app.feature.PrivacyPolicyManager;
import app.feature.SdkInitializer;
import app.privacy.text.PrivacyPolicyFormatter;
import com.google.gson.Gson;

/**
 * 功能： 用户协议-隐私政策
 */
public class PrivacyPolicyDialog extends BaseDialogFragment implements AutoLinkTextView.LinkClickListener {

    private TextView titleView;
    private TextView updateTimeView;
    private AutoLinkTextView summaryView;
    private AutoLinkTextView detailView;

    private NestedScrollView contentScroll;
    private Button disagreeButton;
    private Button agreeButton;

    private Context context;

    private boolean hasContentAndTitle;//是否需要显示”隐私政策标题“和详细内容

    private PrivacyPolicyRes policyRes = null;
    private int policyType;//0：隐私设置弹框，1：隐私更新弹框

    public PrivacyPolicyDialog(Context context, boolean hasContentAndTitle, int policyType) {
        this.context = context;
        this.hasContentAndTitle = hasContentAndTitle;
        this.policyType = policyType;
    }

    @Override
    protected int getThemeRes() {
        return R.style.agreementPolicyDialogStyle;
    }
    @Override
    public void dismissDialog() {
        super.dismissDialog();
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        setCancelable(false);

        summaryView = contentView.findViewById(R.id.tv_content_summary);
        detailView = contentView.findViewById(R.id.tv_content_detail);
        titleView = contentView.findViewById(R.id.tv_title);
        updateTimeView = contentView.findViewById(R.id.policy_update_time);
        contentScroll = contentView.findViewById(R.id.nsv_content);

        disagreeButton = contentView.findViewById(R.id.btn_disagree);
        agreeButton = contentView.findViewById(R.id.btn_agree);

        disagreeButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

        //筛选数据
        if (policyType == 0) {//0：隐私设置弹框，1：隐私更新弹框
            policyRes = PrivacyPolicyManager.INSTANCE.getSummaryRes();
        } else if (policyType == 1){
            policyRes = PrivacyPolicyManager.INSTANCE.getUpdateRes();
        }

        boolean isNotEmptyPrivacyPolicyRes = false;
        if(policyRes != null && !TextUtils.isEmpty(policyRes.getTitleContent())){
            isNotEmptyPrivacyPolicyRes = true;
        }
        ILogger.getLogger("READ").debug("privacyPolicyRes is " + new Gson().toJson(policyRes));

        //隐私声明正文
        String summary = hasContentAndTitle ? context.getString(R.string.user_agreement_policy_summary) : context.getString(R.string.user_agreement_policy_summary2);
        Spanned contentSummary;

        if(isNotEmptyPrivacyPolicyRes) { //是否有正常返回内容
            String temp = hasContentAndTitle? policyRes.getFixedContent() : policyRes.getDialogContent(); //各自读取后台给的内容
            if(temp != null){
                contentSummary = PrivacyPolicyFormatter.formatContent(policyRes, temp);
            } else {
                contentSummary = Html.fromHtml(summary);
            }
        } else {
            contentSummary = Html.fromHtml(summary);
        }
        summaryView.setText(contentSummary);
        summaryView.linkify(this);
        summaryView.setHighlightColor(Color.TRANSPARENT);//去除点击蓝色

        // 根据是否显示标题，设置弹框内容和Ui
        contentScroll.setVisibility(hasContentAndTitle ? View.VISIBLE : View.GONE);
        titleView.setVisibility(hasContentAndTitle ? View.VISIBLE : View.GONE);

        //隐私声明正文--详细内容
        if (hasContentAndTitle) {
            String pageContent = context.getString(R.string.agree_policy_detail);

            Spanned content;
            if(isNotEmptyPrivacyPolicyRes) {
                String temp = policyRes.getPolicyContent();
                if(temp != null){
                    content = PrivacyPolicyFormatter.formatContent(policyRes, temp);
                } else {
                    content = Html.fromHtml(pageContent);
                }
                titleView.setText(policyRes.getTitleContent());
            } else {
                content = Html.fromHtml(pageContent);
                titleView.setText(getString(R.string.privacy_policy_detail_title));
            }
            detailView.setText(content);
            detailView.linkify(this);
            detailView.setHighlightColor(Color.TRANSPARENT);
        }

        if(hasContentAndTitle && isNotEmptyPrivacyPolicyRes && policyRes.getModifiedOn() != null && policyType == 1) {
            updateTimeView.setVisibility(View.VISIBLE);
            updateTimeView.setText(TimeUtils.millis2String(policyRes.getModifiedOn(),"更新时间：yyyy年MM月dd日"));
        } else {
            updateTimeView.setVisibility(View.GONE);
        }
    }


    @Override
    public void attachWindow(Window window) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.agreement_policy_dialog;
    }

    @Override
    public String getPageName() {
        return getString(R.string.agreement_policy_view);
    }

    @Override
    public void saveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceState(Bundle outState) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_disagree:
                AgreementPolicyStatusChange.Companion.notifyChange(false);
                SdkInitializer.INSTANCE.setAgreePrivacy(false);
                PrivacyPolicyManager.INSTANCE.refreshAgreement();
                dismissDialog();
                break;
            case R.id.btn_agree:
                AgreementPolicyStatusChange.Companion.notifyChange(true);
                SdkInitializer.INSTANCE.setAgreePrivacy(true);
                PrivacyPolicyManager.INSTANCE.saveLatestAgreeVersion();//保存本地配置
                dismissDialog();
                break;
        }
    }

    @Override
    public void onLinkClick(@NonNull String linkText, @NonNull View view) {
        context.startActivity(WebContainerActivity.createIntent(context, linkText));
    }
}
