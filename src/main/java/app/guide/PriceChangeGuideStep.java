/*
 * Guide step whose content is inflated from the item_guide_price_change layout. A tap anywhere on
 * the inflated root is forwarded to the ClickListener when one is set. Both offsets are zero.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;

import com.belbeto.store.R;

import com.binioter.guideview.Component;

public class PriceChangeGuideStep implements Component {
    private ClickListener listener;

    public ClickListener getListener() {
        return listener;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public PriceChangeGuideStep() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // turned into layout params.
        View v = inflater.inflate(R.layout.item_guide_price_change, null);
        v.setOnClickListener(view -> onItemClick(view));
        return v;
    }

    private void onItemClick(View v) {
        if (listener != null) listener.onClick();
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    public interface ClickListener {
        void onClick();
    }
}
