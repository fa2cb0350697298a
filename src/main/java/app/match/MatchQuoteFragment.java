/*
 * Lists the quotes of one anchor, whose id is passed in through newInstance. initViews reads the
 * id, sets up a RecyclerView with a MatchQuoteAdapter and an empty-state view, and asks the
 * presenter for the anchor's list. The list arrives in onRemoteDataCallBack and is handed to the
 * adapter. Tapping a row opens MatchCreateOrderPayActivity with that quote.
 */
package app.match;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbeto.store.R;
import com.belbeto.store.match.MatchCreateOrderPayActivity;
import com.belbeto.store.match.adapter.MatchQuoteAdapter;
import com.belbeto.store.match.entity.MatchQuoteBean;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.base.fragment.BaseFragment;

import java.util.List;

public class MatchQuoteFragment extends BaseFragment implements IPresenterListener {
    private RecyclerView recyclerView;
    private MatchQuoteAdapter quoteAdapter;
    private String anchorId;
    private MatchPresenter presenter;

    /**
     * Stores the anchor id under "anchorId", the key that initViews reads back.
     */
    public static MatchQuoteFragment newInstance(String anchorId) {
        MatchQuoteFragment fragment = new MatchQuoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", anchorId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View parent) {
        super.initViews(parent);
        // Read without a null check, so the fragment must be created through newInstance for its
        // arguments to exist.
        anchorId = getArguments().getString("anchorId");
        presenter = new MatchPresenter(getContext(), getLifecycle(), this);
        // The RecyclerView id comes from the base library's resources, so the layout must contain
        // a view with that id.
        recyclerView = parent.findViewById(com.vallevan.baselib.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        quoteAdapter = new MatchQuoteAdapter();
        quoteAdapter.setEmptyContent(R.layout.empty_search_anchor2, R.drawable.img_empty_match, "暂无报价");
        recyclerView.setAdapter(quoteAdapter);
        presenter.loadAnchorMealList(anchorId, this);
        quoteAdapter.setOnItemClickListener((adapter, view, position) -> {
            onQuoteItemClick(adapter, view, position);
        });
    }

    private void onQuoteItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every item given to the adapter is a MatchQuoteBean, which ties this to
        // the list delivered in onRemoteDataCallBack.
        MatchQuoteBean item = (MatchQuoteBean) adapter.getItem(position);
        MatchCreateOrderPayActivity.startWithQuote(getContext(), item);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_quote_match;
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object event) {
        // Only request code 7 is handled. A null payload is ignored, and otherwise the raw list
        // replaces the adapter's data using the adapter's own page size.
        if (requestCode == 7) {
            if (event == null)
                return;
            List list = (List) event;
            quoteAdapter.setPageData(list, false, quoteAdapter.getPageSize());
        }
    }
}
