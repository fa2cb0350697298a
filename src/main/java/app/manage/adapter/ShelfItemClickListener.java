/*
 * Click listener for one shelf row. It holds the adapter, the row's list item, the row layout, the
 * holder and three text views, and on a click forwards all of them plus the clicked view to the
 * static PutShelvesAdapter.onOpenClick.
 */
package app.manage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.manage.adapter.PutShelvesAdapter;
import com.belbeto.store.manage.entity.PutShelvesSearchBean;

public final class ShelfItemClickListener implements View.OnClickListener {
   public final PutShelvesAdapter adapter;

   public final PutShelvesSearchBean.ListBean item;

   public final LinearLayout layout;

   public final BaseViewHolder holder;

   public final TextView firstTextView;

   public final TextView secondTextView;

   public final TextView thirdTextView;

   /**
    * Captures everything at creation, so an instance is tied to the row and item it was built for;
    * a rebound row needs a new instance.
    */
   public ShelfItemClickListener(PutShelvesAdapter putShelvesAdapter, PutShelvesSearchBean.ListBean listBean, LinearLayout linearLayout, BaseViewHolder baseViewHolder, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
      this.adapter = putShelvesAdapter;
      this.item = listBean;
      this.layout = linearLayout;
      this.holder = baseViewHolder;
      this.firstTextView = firstTextView;
      this.secondTextView = secondTextView;
      this.thirdTextView = thirdTextView;
   }

   @Override
   public final void onClick(View view) {
      PutShelvesAdapter.onOpenClick(this.adapter, this.item, this.layout, this.holder, this.firstTextView, this.secondTextView, this.thirdTextView,view);
   }
}
