/*
 * Dialog that shows one of two notices chosen by noticeType. A value of 1 gives the speech-rules
 * notice, and any other value gives a violation warning. Callers set noticeType and violationCount
 * before the first show, because onCreate reads them once to pick the icon and the text. The
 * confirm area opens customer service only when noticeType is 2. The close icon only dismisses.
 */
package com.dalvilia.winppt.aiui.dialog.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.dalvilia.winppt.R;
import com.dalvilia.winppt.manager.mine.GrayControlManager;
import com.dalvilia.winppt.utils.Utils;

public class NoticeDialog extends Dialog {
    TextView tipText;
    TextView sureText;
    ImageView noticeIcon;
    LinearLayout sureLayout;
    ImageView closeButton;
    ImageView speakIcon;

    Context context;
    int noticeType; // 1 发言须知 2 违规提示
    int violationCount; // 违规数量

    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Only type 2 goes to customer service. Other values just dismiss, even though onCreate
     * renders them as warnings.
     */
    private void onSureClick(View v) {
        if (noticeType == 2)
            Utils.goService(0, context);
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    private void onCloseClick(View v) {
        dismiss();
        GravityEngineAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Must be called before the dialog is first shown; onCreate runs only once, so a later change
     * leaves the displayed content as it was.
     */
    public void setNoticeType(int type) {
        this.noticeType = type;
    }

    /**
     * Compared against the ban threshold in onCreate, so it too must be set before the first show.
     */
    public void setViolationCount(int count) {
        this.violationCount = count;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);

        closeButton = findViewById(R.id.m_close_iv);
        speakIcon = findViewById(R.id.m_speak_iv);
        noticeIcon = findViewById(R.id.m_notice_iv);
        tipText = findViewById(R.id.m_tip_tv);
        sureText = findViewById(R.id.m_sure_tv);
        sureLayout = findViewById(R.id.m_sure_ll);

        // Type 1 hides the speaker icon; every other value, including 0 when no type was set,
        // takes the warning branch.
        if (noticeType == 1) {
            speakIcon.setVisibility(View.GONE);
            noticeIcon.setImageResource(R.mipmap.icon_notice);
            tipText.setText("本平台始终拥护中国共产党的领导，坚持一个中国原则，" +
                    "坚决抵制任何反动言论，立志建设一个美好的网络环境，" +
                    "您如果在使用中出现不合规发言，平台将在提醒后采取强制封号措施，" +
                    "为了您能正常使用本平台对话，请您在使用中理智文明发言。");
            sureText.setText("");
        } else {
            speakIcon.setVisibility(View.VISIBLE);
            noticeIcon.setImageResource(R.mipmap.icon_speak_tip);
            // Below the threshold the text quotes the threshold number. At or above it, for
            // example with a count of 3 and a threshold of 3, the user is told to contact customer
            // service to be unbanned.
            if (violationCount < GrayControlManager.getInstance().getBanNum()) {
                tipText.setText("您的账号存在违规，请注意违规" + GrayControlManager.getInstance().getBanNum() + "");
            } else {
                tipText.setText("您的账号存在违规，请联系客服解封");
            }
            sureText.setText("");
        }
        sureLayout.setOnClickListener(view -> onSureClick(view));
        closeButton.setOnClickListener(view -> onCloseClick(view));
    }
}
