/*
 * A TabLayout that builds its tabs from a title list through TabLayoutMediator and restyles them
 * on selection. bindViewPager stores the titles and attaches the mediator, which calls
 * onConfigureTab for each page to inflate a custom tab and set its title. updateTabTitles later
 * rewrites the counts in the two titles it recognises by prefix.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;

import java.util.List;

public class JoinManTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Read by onConfigureTab, so it must be set before the mediator attaches.
     */
    public List<String> titles;
    private final int normalColor;
    private final int selectedColor;
    private Context context;

    /**
     * Colors are resolved once here, and the listener keeps tab styles in step with selection.
     */
    public JoinManTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addOnTabSelectedListener(this);
        normalColor = ContextCompat.getColor(context, R.color.color_666666);
        selectedColor = ContextCompat.getColor(context, R.color.color_333333);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // The flag means unselected, so this passes true and onTabSelected passes false.
        setTabSelectedStyle(tab.getCustomView(), true);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setTabSelectedStyle(tab.getCustomView(), false);
    }

    private String toStr(int num) {
        return String.valueOf(num);
    }

    public void updateTabTitles(int applyCount, int selectedCount, int trainNum) {

        int size = getTabCount();
        for (int i = 0; i < size; i++) {
            // Depends on every tab having a custom view with a title, as onConfigureTab provides.
            TextView textView = getTabAt(i).getCustomView().findViewById(R.id.title);
            // Matching by prefix keeps working after an update, since the new text keeps the
            // prefix. Example: applyCount 5 gives 报名人员(5), and selectedCount 3 with trainNum 10
            // gives 入选人员(3/10).
            if (textView.getText().toString().startsWith("报名人员")) {
                textView.setText(String.format("报名人员(%s)", toStr(applyCount)));
            } else if (textView.getText().toString().startsWith("入选人员")) {
                textView.setText(String.format("入选人员(%s/%s)", toStr(selectedCount), toStr(trainNum)));
            }
        }

    }

    private void setTabSelectedStyle(View view, boolean unSelected) {
        TextView textView = view.findViewById(R.id.title);
        if (unSelected) {
            textView.setTextColor(normalColor);
            textView.setBackgroundResource(R.drawable.shape_solid_f4f5fb_c6);
        } else {
            textView.setBackgroundResource(R.drawable.shape_white_stroke_e4e4e4);
            textView.setTextColor(selectedColor);
        }
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Inflated without a parent; the tab attaches it through setCustomView.
        View tabView = LayoutInflater.from(context).inflate(R.layout.item_joinman_tab, null);
        TextView textView = tabView.findViewById(R.id.title);
        textView.setText(titles.get(position));
        tab.setCustomView(tabView);
    }

    public void setTitleAt(int index, String title) {
        // Out-of-range indexes are ignored. Only the list changes here; a tab's shown text is set
        // in onConfigureTab.
        if (index >= 0 && index < titles.size()) {
            titles.set(index, title);
        }
    }

    /**
     * 绑定ViewPager2
     */
    public void bindViewPager(ViewPager2 viewPager, List<String> titles) {
        this.titles = titles;
        // titles is assigned first because attach configures the tabs right away.
        new TabLayoutMediator(this, viewPager, this).attach();
    }
}
