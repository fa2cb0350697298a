package com.belbeto.store.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A data-binding layout inflated through DataBindingUtil reaches its BindingImpl through the
 * mapper, with every view of the layout in its field.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingMapperTest {

    @Test
    public void billDetailBindsThroughMapper() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        ActBillDetailBinding binding = ActBillDetailBinding.inflate(inflater);

        assertTrue(binding instanceof ActBillDetailBindingImpl);
        assertTrue(binding.getRoot() instanceof ConstraintLayout);
        assertTrue(binding.clPro instanceof ConstraintLayout);
        assertTrue(binding.ivBillStatus instanceof ImageView);
        assertTrue(binding.llPayWay instanceof LinearLayout);
        assertTrue(binding.tvPayWay instanceof TextView);
        assertTrue(binding.recyclerView instanceof RecyclerView);
        assertTrue(binding.viewLine != null);

        // A plain inflated view is recognised by its root tag alone.
        View plain = inflater.inflate(R.layout.act_bill_detail, null);
        assertTrue(DataBindingUtil.bind(plain) instanceof ActBillDetailBindingImpl);
    }
}
