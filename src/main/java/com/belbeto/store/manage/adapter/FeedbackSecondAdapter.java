/*
 * Shows a numbered list of SolusionBean answers as an accordion in which only the row at
 * expandedPosition shows its HTML detail. Each row also has solved and unsolved buttons styled
 * from the item's local solve status. Taps on those buttons and on view_mask go to the child-click
 * listener. The host changes expandedPosition and then refreshes rows, and the adapter reads the
 * value only while binding.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.SolusionBean;
import com.vallevan.baselib.tools.DrawableTextView;

import app.util.GlideImageGetter;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class FeedbackSecondAdapter extends BaseQuickAdapter<SolusionBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row starts expanded; a value that matches no row, such as -1,
     * collapses every row.
     */
    private int expandedPosition = 0;

    public FeedbackSecondAdapter() {
        super(R.layout.item_help_second);
        addChildClickViewIds(R.id.tv_solved, R.id.tv_unsolved, R.id.view_mask);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SolusionBean item) {
        // The number comes from the layout position, so the third row reads "3、" followed by its
        // title.
        helper.setText(R.id.tv_title_name, helper.getLayoutPosition() + 1 + "、" + item.getTitle());
        // The image getter supplies drawables for img tags in the HTML; no tag handler is passed.
        helper.setText(R.id.tv_detail, Html.fromHtml(item.getSolutionContent(), new GlideImageGetter(helper.getView(R.id.tv_detail), getContext()), null));

        ConstraintLayout rl_details_info = helper.getView(R.id.rl_details_info);
        // Both branches set the visibility, the label and the arrow, so a recycled row never keeps
        // the other state.
        if (expandedPosition == helper.getLayoutPosition()) {
            rl_details_info.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_expand, "收起");
            helper.setBackgroundResource(R.id.iv_arrow, R.drawable.img_up);
        } else {
            rl_details_info.setVisibility(View.GONE);
            helper.setText(R.id.tv_expand, "");
            helper.setBackgroundResource(R.id.iv_arrow, R.drawable.img_down);
        }

        DrawableTextView tv_solved = helper.getView(R.id.tv_solved);
        DrawableTextView tv_unsolved = helper.getView(R.id.tv_unsolved);
        // 0 leaves both buttons grey, 1 highlights solved and 2 highlights unsolved; any other
        // value restyles neither button.
        switch (item.getLocalSolveStatus()) {
            case 0:
                setSolvedStyle(tv_solved, false);
                setUnsolvedStyle(tv_unsolved, false);
                break;
            case 1:
                setSolvedStyle(tv_solved, true);
                setUnsolvedStyle(tv_unsolved, false);
                break;
            case 2:
                setSolvedStyle(tv_solved, false);
                setUnsolvedStyle(tv_unsolved, true);
                break;
        }
    }

    @SuppressLint("NewApi")
    private void setSolvedStyle(DrawableTextView dtvSolved, boolean isCheck) {
        if (isCheck) {
            dtvSolved.setBackgroundResource(R.drawable.shape_transparent_stroke_ff3f30_4dp);
            dtvSolved.setTextColor(getContext().getResources().getColor(R.color.vff3f30));
            Drawable leftDrawable = ContextCompat.getDrawable(getContext(), R.drawable.img_help_solved_red);
            dtvSolved.setDrawableLeft(Objects.requireNonNull(leftDrawable));
        } else {
            dtvSolved.setBackgroundResource(R.drawable.shape_transparent_stroke_d8d8d8_4dp);
            dtvSolved.setTextColor(getContext().getResources().getColor(R.color.gray3));
            Drawable leftDrawable = ContextCompat.getDrawable(getContext(), R.drawable.img_help_solved_gray);
            dtvSolved.setDrawableLeft(Objects.requireNonNull(leftDrawable));
        }
    }

    @SuppressLint("NewApi")
    private void setUnsolvedStyle(DrawableTextView dtvSolved, boolean isCheck) {
        if (isCheck) {
            dtvSolved.setBackgroundResource(R.drawable.shape_transparent_stroke_ff3f30_4dp);
            dtvSolved.setTextColor(getContext().getResources().getColor(R.color.vff3f30));
            Drawable leftDrawable = ContextCompat.getDrawable(getContext(), R.drawable.img_help_unsolved_red);
            dtvSolved.setDrawableLeft(Objects.requireNonNull(leftDrawable));
        } else {
            dtvSolved.setBackgroundResource(R.drawable.shape_transparent_stroke_d8d8d8_4dp);
            dtvSolved.setTextColor(getContext().getResources().getColor(R.color.gray3));
            Drawable leftDrawable = ContextCompat.getDrawable(getContext(), R.drawable.img_help_unsolved_gray);
            dtvSolved.setDrawableLeft(Objects.requireNonNull(leftDrawable));
        }
    }

    public int getExpandedPosition() {
        return expandedPosition;
    }

    /**
     * Does not refresh any rows; callers must notify both the old and the new position for the
     * change to show.
     */
    public void setExpandedPosition(int currExpand) {
        this.expandedPosition = currExpand;
    }

}
