/*
 * Drop-down popup listing three fixed period units (day, month and year) as ExpiryDate rows in a
 * list. Tapping a row passes its spec key and id to the listener and closes the popup. Tapping the
 * root view also closes it. show toggles between opening with a slide animation and closing.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.ExpiryDateAdapter;
import com.belbeto.store.manage.entity.ExpiryDate;

import app.toast.DensityUtils;

public class ExpiryDatePopup extends PopupWindow implements OnItemClickListener {
    private final int popupHeight;
    private Context context;
    private RecyclerView recyclerView;
    private ExpiryDateAdapter adapter;
    private ExpiryDateListener listener;
    private String unitId;

    /**
     * Fields are stored before initView, which reads popupHeight and, through initRecycler,
     * unitId.
     */
    public ExpiryDatePopup(Context context, int popupHeight, String unitId, ExpiryDateListener listener) {
        this.context = context;
        this.popupHeight = popupHeight;
        this.unitId = unitId;
        this.listener = listener;
        initView();
    }

    public View rootView;

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.date_popup_layout, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(popupHeight);
        initRecycler();
        setContentView(rootView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initRecycler() {
        recyclerView = rootView.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives unitId at creation; the rows themselves are fixed below.
        adapter = new ExpiryDateAdapter(unitId);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Rows are added in this order, so positions 0, 1 and 2 are day, month and year.
        adapter.addData(new ExpiryDate("1", "天"));
        adapter.addData(new ExpiryDate("2", "月"));
        adapter.addData(new ExpiryDate("3", "年"));
    }

    /**
     * Opens below the anchor and slides recyclerView in, or closes the popup when it is already
     * showing.
     */
    public void show(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor);
            DialogSlideAnim.animateSlide(true, rootView, recyclerView, null, DensityUtils.dp2px(context, 138.0F));
        } else {
            dismiss();
        }
    }

    /**
     * The listener is called without a null check, so a non-null one must be passed to the
     * constructor.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ExpiryDate item = this.adapter.getItem(position);
        listener.onExpirySelected(item.getSpecKey(), item.getId());
        dismiss();
    }

    public interface ExpiryDateListener {
        void onExpirySelected(String specKey, String specId);
    }
}
