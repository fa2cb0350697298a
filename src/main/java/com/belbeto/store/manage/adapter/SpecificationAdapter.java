/*
 * Binds each SpecificationItem into one row: its number, title and content as text, its two stored
 * drawable ids as images, and a third status image chosen by the row's adapter position rather
 * than by item data. Items are plain holders that are filled through the constructor and only read
 * through getters in convert.
 */
package com.belbeto.store.manage.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;

import androidx.annotation.NonNull;

/**
 * 规范adapter
 */
public class SpecificationAdapter  extends BaseQuickAdapter<SpecificationAdapter.SpecificationItem, BaseViewHolder> {
  /**
   * The layout must contain every view id that convert looks up, or getView fails at bind time.
   */
  public SpecificationAdapter( int layoutResId) {
    super(layoutResId);
  }

  @Override
  public void convert(@NonNull BaseViewHolder holder, SpecificationItem item) {
    // num is a String, so this uses the CharSequence overload and shows the text as is, rather
    // than looking it up as a string resource.
    holder.setText(R.id.num, item.getNum());
    holder.setText(R.id.title, item.getTitle());
    holder.setText(R.id.content, item.getContent());
    holder.setImageResource(R.id.img_01,item.getImg01Res());
    holder.setImageResource(R.id.img_02,item.getImg02Res());
    // The adapter position counts any header rows, so adding a header would move the success badge
    // to another item.
    ImageView img_02_error = holder.getView(R.id.img_02_error);
    // Only adapter position 4 gets the success badge. The else branch resets the error badge on
    // recycled views.
    if (holder.getAdapterPosition()==4){
      img_02_error.setImageResource(R.drawable.img_specification_succeed);
    }else {
      img_02_error.setImageResource(R.drawable.img_specification_error);
    }

  }
  /**
   * img01Res and img02Res are drawable resource ids passed straight to setImageResource.
   */
  public static class SpecificationItem{

    public String num;

    public String title;

    public String content;

    public int img01Res;
    public int img02Res;

    public SpecificationItem(String num, String title, String content, int img01, int img02) {
      this.num = num;
      this.title = title;
      this.content = content;
      this.img01Res = img01;
      this.img02Res = img02;
    }

    public String getContent() {
      return content;
    }

    public int getImg01Res() {
      return img01Res;
    }

    public int getImg02Res() {
      return img02Res;
    }

    public String getNum() {
      return num;
    }

    public String getTitle() {
      return title;
    }
  }
}
