/*
 * Shows a live room's recordings as a list in a dialog at the bottom of the screen. Tapping a row
 * passes that recording to the ShareListener and then closes the dialog. The constructor builds
 * the list view in code, and show(boolean) sets the window's look before showing it.
 */
package app.main.core.live.beautifultime.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.live.dradato.adapter.PlaybackAdapter;
import com.belbeto.store.live.dradato.bean.LiveRecorded;

import java.util.List;

/** The list of a live room's recordings; picking one hands it to the listener and closes the list. */
public class ShareDialog extends Dialog {

    private final PlaybackAdapter adapter = new PlaybackAdapter();

    public ShareDialog(Context context, List<LiveRecorded> recordedList, ShareListener listener) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setBackgroundColor(Color.parseColor("#E61A1F26"));
        adapter.setList(recordedList);
        // The recording is read from the adapter's data at the clicked position, and the listener
        // runs before the dialog closes.
        adapter.setOnItemClickListener((a, view, position) -> {
            listener.onRecordedSelected(adapter.getData().get(position));
            dismiss();
        });
        recyclerView.setAdapter(adapter);
        // The platform requires requestWindowFeature to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(recyclerView);
    }

    /** Shows the list at the bottom of the screen; cancelable lets a tap outside close it. */
    public void show(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        Window window = getWindow();
        // The transparent background removes the dialog's default frame. Full width and bottom
        // gravity stretch the list along the bottom edge of the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    public interface ShareListener {
        void onRecordedSelected(LiveRecorded liveRecorded);
    }
}
