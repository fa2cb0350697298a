/*
 * Bottom sheet that lists the printer brands passed to newInstance and reports the brand of the
 * tapped row to a listener. onCreate reads the list back from the arguments and initViews hands it
 * to the adapter, so the list must be in place before the views are built. Cancel or any row tap
 * dismisses the sheet.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.PrinterBrandAdapter;
import com.belbeto.store.manage.entity.PrinterBrandBean;

import app.toast.BaseDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrinterBrandDialog extends BaseDialog implements View.OnClickListener, OnItemClickListener {
    private PrinterBrandAdapter brandAdapter;
    private ArrayList<PrinterBrandBean> datas;
    private PrinterBrandListener printerBrandListener;

    public interface PrinterBrandListener {
        void onBrandSelected(String brand);
    }

    /**
     * The list is cast to Serializable for the Bundle, so a List implementation that is not
     * Serializable fails here with a ClassCastException.
     */
    public static PrinterBrandDialog newInstance(List<PrinterBrandBean> list) {
        PrinterBrandDialog printerBrandDialog = new PrinterBrandDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) list);
        printerBrandDialog.setArguments(bundle);
        return printerBrandDialog;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_brand_printer;
    }

    @Override
    public void initViews(View view) {
        TextView title = view.findViewById(R.id.title);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // This dialog is the row click listener, so taps arrive in onItemClick.
        this.brandAdapter = new PrinterBrandAdapter(R.layout.item_printer_brand);
        this.brandAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(this.brandAdapter);
        this.brandAdapter.setList(this.datas);
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public int getWindowWidth() {
        // With the height and gravity below, this gives a full-width sheet at the bottom.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Replaces any previously set listener; with none set, row taps still dismiss the sheet.
     */
    public void addOnListener(PrinterBrandListener printerBrandListener) {
        this.printerBrandListener = printerBrandListener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restores the list stored by newInstance; the cast means the caller must have passed an
        // ArrayList.
        this.datas = (ArrayList) getArguments().getSerializable("list");
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // The brand is read from the adapter's current data at the tapped position; the sheet
        // closes whether or not a listener is set.
        if (this.printerBrandListener != null) {
            this.printerBrandListener.onBrandSelected(((PrinterBrandBean) baseQuickAdapter.getData().get(position)).getBrand());
        }
        dismiss();
    }
}
