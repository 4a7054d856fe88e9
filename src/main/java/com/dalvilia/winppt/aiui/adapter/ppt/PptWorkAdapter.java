/*
 * Binds each "my works" PPT item into a row with title, time, a rounded cover image, a state icon
 * and a "more" button. The convert step picks one of two paths. When the remark stage is "0", the
 * cover and icons follow the item's numeric status. Otherwise they follow the source flag.
 * External items get fixed stage images, and other items get their own cover link plus a stage
 * icon. Taps on the more button reach the adapter's child-click listener because its view id is
 * registered in both constructors.
 */
package com.dalvilia.winppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.winppt.R;
import com.dalvilia.winppt.network.bean.ppt.PPTWorkItemBean;

import java.util.Objects;

/**
 * ppt我的作品
 */
public class PptWorkAdapter extends BaseQuickAdapter<PPTWorkItemBean, PptWorkAdapter.PptWorkHolder> {

    /**
     * Uses the item_ppt_work layout and registers m_more_iv for child clicks, so only the more
     * button reports taps separately from the whole row.
     */
    public PptWorkAdapter() {
        super(R.layout.item_ppt_work);
        addChildClickViewIds(R.id.m_more_iv);
    }

    /**
     * Same registration, but with a caller-chosen layout; the holder's fields still look up the
     * m_cover_iv, m_state_iv, m_title_tv, m_time_tv and m_more_iv ids in it.
     */
    public PptWorkAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.m_more_iv);
    }

    @Override
    protected void convert(@androidx.annotation.NonNull PptWorkHolder holder, PPTWorkItemBean item) {
        holder.titleText.setText(item.getPptName());
        holder.timeText.setText(item.getTime());

        // Only a remark stage of exactly "0" takes the status path; for example "2", null or "abc"
        // all go to bindBySource.
        if (isRemarkStageZero(item)) {
            bindByStatus(holder, item);
        } else {
            bindBySource(holder, item);
        }
    }

    /**
     * Objects.equals returns false for a null remark stage instead of throwing.
     */
    private boolean isRemarkStageZero(PPTWorkItemBean item) {
        return Objects.equals(item.getRemarkStage(), "0");
    }

    private void bindBySource(PptWorkHolder holder, PPTWorkItemBean item) {
        if (isExternalSource(item)) {
            bindExternalStatus(holder, item);
        } else {
            bindLocalItem(holder, item);
        }
    }

    /**
     * Only the exact string "1" marks an item as external; any other value binds it as a local
     * item.
     */
    private boolean isExternalSource(PPTWorkItemBean item) {
        return item.getPptSrc().equals("1");
    }

    /**
     * The cover always comes from the item's own link. Stage 3 shows the fail icon, 1 the running
     * icon and 2 the success icon, and only stage 2 shows the more button. Any other stage,
     * including 0 from an unparsable value, changes only the cover.
     */
    private void bindLocalItem(PptWorkHolder holder, PPTWorkItemBean item) {

        loadImageWithFallback(holder, item.getCoverLinkAll(), false);

        switch (parseRemarkStage(item)) {
            case 3:
                holder.moreButton.setVisibility(View.GONE);
                holder.stateIcon.setVisibility(View.VISIBLE);
                setStateIcon(holder, R.mipmap.img_ppt_speech_state_fail);
                break;
            case 1:
                holder.moreButton.setVisibility(View.GONE);
                holder.stateIcon.setVisibility(View.VISIBLE);
                setStateIcon(holder, R.mipmap.img_ppt_state_speech_run);
                break;
            case 2:
                holder.moreButton.setVisibility(View.VISIBLE);
                holder.stateIcon.setVisibility(View.VISIBLE);
                setStateIcon(holder, R.mipmap.img_ppt_state_speech_success);
                break;
            default:
                break;
        }
    }

    /**
     * External items never show their own cover; each stage loads a fixed image. Stage 1 hides
     * both the state icon and the more button, and stages outside 1–3 leave the cover and icons
     * unchanged.
     */
    private void bindExternalStatus(PptWorkHolder holder, PPTWorkItemBean item) {
        switch (parseRemarkStage(item)) {
            case 3:
                holder.moreButton.setVisibility(View.GONE);
                holder.stateIcon.setVisibility(View.VISIBLE);
                setStateIcon(holder, R.mipmap.img_ppt_speech_state_fail);
                loadImageWithFallback(holder, R.mipmap.img_speech_ppt_fail, true);
                break;
            case 1:
                holder.moreButton.setVisibility(View.GONE);
                holder.stateIcon.setVisibility(View.GONE);
                loadImageWithFallback(holder, R.mipmap.img_external_speech_ppt_run, true);
                break;
            case 2:
                holder.stateIcon.setVisibility(View.VISIBLE);
                holder.moreButton.setVisibility(View.VISIBLE);
                setStateIcon(holder, R.mipmap.img_external_ppt_speech_state_success);
                loadImageWithFallback(holder, R.mipmap.img_external_ppt_success, true);
                break;
            default:
                break;
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null or non-numeric text, so both map to
     * 0. For example, "x1" gives 0, which falls into the default case of both switches.
     */
    private int parseRemarkStage(PPTWorkItemBean item) {
        try {
            return Integer.parseInt(item.getRemarkStage());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void bindByStatus(PptWorkHolder holder, PPTWorkItemBean item) {
        // The icon is hidden first so any status other than 0, 1 or 2 still clears an icon left by
        // a recycled row.
        holder.stateIcon.setVisibility(View.GONE);

        switch (item.getStatus()) {
            // Status 2 shows the fail icon and fail cover; 0 is running with no icon or more
            // button; 1 shows the item's new cover link and the more button.
            case 2:
                holder.moreButton.setVisibility(View.GONE);
                holder.stateIcon.setVisibility(View.VISIBLE);
                setStateIcon(holder, R.mipmap.img_ppt_state_fail);
                loadCover(holder, R.mipmap.img_ppt_fail);
                break;

            case 0:
                holder.stateIcon.setVisibility(View.GONE);
                holder.moreButton.setVisibility(View.GONE);
                loadCover(holder, R.mipmap.img_ppt_run);
                break;

            case 1:
                holder.stateIcon.setVisibility(View.GONE);
                holder.moreButton.setVisibility(View.VISIBLE);
                loadCover(holder, item.getNewCoverLink());
                break;
        }
    }

    private void setStateIcon(PptWorkHolder holder, int stateDrawableRes) {
        holder.stateIcon.setImageResource(stateDrawableRes);
    }

    /**
     * The model is an Object so it can be a URL string or a drawable resource id. The image loads
     * with rounded corners of radius 10, img_ppt_default as the placeholder and
     * img_speech_ppt_fail on error.
     */
    private void loadImageWithFallback(PptWorkHolder holder, Object coverUrl, boolean isExternal) {
        int imgId = R.mipmap.img_speech_ppt_fail;
        ImageLoader.from(getContext())
                .loadRounded(R.mipmap.img_ppt_default,imgId,"round",10)
                .setModel(coverUrl)
                .into(holder.coverImage);
    }

    /**
     * Same rounded load as loadImageWithFallback, but with img_ppt_fail shown on error.
     */
    private void loadCover(PptWorkHolder holder, Object coverUrl) {
        ImageLoader.from(getContext())
                .loadRounded(R.mipmap.img_ppt_default,R.mipmap.img_ppt_fail,"round",10)
                .setModel(coverUrl)
                .into(holder.coverImage);


    }

    /**
     * Views are resolved once by the field initializers when the holder is built, and the adapter
     * reads the fields directly on each bind.
     */
    static class PptWorkHolder extends BaseViewHolder {

        private final ImageView coverImage = findView(R.id.m_cover_iv);
        private final ImageView stateIcon = findView(R.id.m_state_iv);
        private final TextView titleText = findView(R.id.m_title_tv);
        private final TextView timeText = findView(R.id.m_time_tv);
        private final ImageView moreButton = findView(R.id.m_more_iv);

        public PptWorkHolder(@androidx.annotation.NonNull View view) {
            super(view);
        }
    }
}
