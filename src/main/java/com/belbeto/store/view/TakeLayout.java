/*
 * A compound tile, inflated from item_take_layout into this ConstraintLayout, showing one image
 * slot with an optional coloured title, a delete button, an update label and a play button. The
 * constructor reads the title and image size from XML and wires the four click handlers. The
 * setters fill the slot from a remote relative path (optionally with a child id) or a local file
 * path, each falling back to an add placeholder on an empty value. Clicks go to whichever
 * listeners are set, with this layout's id; the positional listener also gets the index stored
 * with it.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.Nullable;

import com.belbeto.store.R;

import app.toast.ImageLoader;
import app.account.AppSession;

public class TakeLayout extends ConstraintLayout {
    private ImageView imageView;
    private TextView updateTextView;
    private ColorTextView titleView;
    private ImageView deleteButton;
    private ImageView playVideoButton;
    private String url;//isLocalImage为true时是本地文件路径，否则是远程相对路径
    private String childId;
    private int type;
    /**
     * Set by setImage (true) and setImageRemote (false); setImageUrl and setImageUrlWithId leave
     * it as it was.
     */
    private boolean isLocalImage;
    private Context context;
    /**
     * Index passed back to the positional listener; set together with that listener.
     */
    public int position;

    /**
     * Receives the clicked child view, this layout's id and a url that is empty for update and
     * delete clicks.
     */
    public interface OnTakeClickListener {
        void onTakeClick(View v, int id, String url);
    }
    public interface OnTakePositionClickListener {
        void onPositionClick(View v, int id, String url, int position);
    }

    public OnTakeClickListener clickListener;
    public OnTakePositionClickListener positionClickListener;

    public void setClickListener(OnTakeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPositionClickListener(OnTakePositionClickListener positionClickListener, int position) {
        this.positionClickListener = positionClickListener;
        this.position = position;
    }

    public TakeLayout(Context context) {
        this(context, null);
    }

    public TakeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_take_layout, this);
        playVideoButton = this.findViewById(R.id.take_play_video_btn);
        updateTextView = this.findViewById(R.id.take_update);
        titleView = this.findViewById(R.id.take_title);
        imageView = this.findViewById(R.id.take_img);
        deleteButton = this.findViewById(R.id.btn_img_delete);

        String title = null;
        String color_title = null;
        float width = 0;
        float height = 0;
        // obtainStyledAttributes accepts null attrs, so the one-argument constructor gets a null
        // title and zero sizes here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TakeLayout);
        title = typedArray.getString(R.styleable.TakeLayout_take_title);
        color_title = typedArray.getString(R.styleable.TakeLayout_take_colorTitle);
        width = typedArray.getDimension(R.styleable.TakeLayout_take_imgWidth, 0);
        height = typedArray.getDimension(R.styleable.TakeLayout_take_imgHeight, 0);
        typedArray.recycle();
        // A non-empty colour string routes the title through ColorTextView.applyColors; in either
        // case an empty title hides the view.
        if (!TextUtils.isEmpty(color_title)) {
            titleView.applyColors(title, color_title);
        } else {
            titleView.setText(title);
        }
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        // The image keeps its inflated size unless both dimensions are positive; the cast needs
        // its params to be the constraint layout's kind.
        if (height > 0 && width > 0) {
            ViewGroup.MarginLayoutParams lp = (LayoutParams) imageView.getLayoutParams();
            lp.height = (int) height;
            lp.width = (int) width;
            imageView.setLayoutParams(lp);
        }
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getId here is this layout's id, since the anonymous listener has none of its
                // own; both listeners fire when both are set.
                if (clickListener != null) {
                    clickListener.onTakeClick(v, getId(), getUrlOf(TakeLayout.this));
                }
                if (positionClickListener != null) {
                    positionClickListener.onPositionClick(v, getId(), getUrlOf(TakeLayout.this), position);
                }
            }
        });
        updateTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The update label reports an empty url and does not notify the positional
                    // listener.
                    clickListener.onTakeClick(v, getId(), "");
                }
            }
        });
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete hides the update label and reports an empty url, but does not itself
                // clear the stored url or the image.
                if (clickListener != null) {
                    getUpdateTextView(TakeLayout.this).setVisibility(GONE);
                    clickListener.onTakeClick(v, getId(), "");
                }
                if (positionClickListener != null) {
                    getUpdateTextView(TakeLayout.this).setVisibility(GONE);
                    positionClickListener.onPositionClick(v, getId(), "",position);
                }
            }
        });
        playVideoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onTakeClick(v, getId(), getUrlOf(TakeLayout.this));
                }
                if (positionClickListener != null) {
                    positionClickListener.onPositionClick(v, getId(), getUrlOf(TakeLayout.this), position);
                }
            }
        });
    }

    public static String getUrlOf(TakeLayout layout) {
        return layout.url;
    }

    public static TextView getUpdateTextView(TakeLayout layout) {
        return layout.updateTextView;
    }

    public void hideUpdateText() {
        updateTextView.setVisibility(View.GONE);
    }

    public boolean isLocalImage() {
        return isLocalImage;
    }

    /**
     * deleteImgVisible is a View visibility constant applied to the delete button; the image loads
     * from the session's OSS base plus the relative url.
     */
    public void setImageUrl(String url, int deleteImgVisible) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            ImageLoader.loadRoundedUrl(context,imageView,AppSession.getInstance().getAliOss() + url);
            deleteButton.setVisibility(deleteImgVisible);
            updateTextView.setVisibility(View.GONE);
        } else {
            this.url = "";
            ImageLoader.loadResourceImage(context,imageView,R.drawable.img_add_join);
            deleteButton.setVisibility(INVISIBLE);
            playVideoButton.setVisibility(View.GONE);
        }
    }

    /**
     * Same as setImageUrl but also records childId; on an empty url both fields become "", so
     * getChildId returns null only until this method is first called.
     */
    public void setImageUrlWithId(String childId, String url, int deleteImgVisible) {
        if (!TextUtils.isEmpty(url)) {
            this.childId = childId;
            this.url = url;
            ImageLoader.loadRoundedUrl(context,imageView,AppSession.getInstance().getAliOss() + url);
            deleteButton.setVisibility(deleteImgVisible);
            updateTextView.setVisibility(View.GONE);
        } else {
            this.childId = "";
            this.url = "";
            ImageLoader.loadResourceImage(context,imageView,R.drawable.img_add_join);
            deleteButton.setVisibility(INVISIBLE);
            playVideoButton.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title, String colorStr) {
        if (!TextUtils.isEmpty(colorStr)) {
            titleView.applyColors(title, colorStr);
        } else {
            titleView.setText(title);
        }
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows both controls whether or not an image is set; the image setters hide the update label
     * again once an image is loaded.
     */
    public void showUpdateAndDelete() {
        updateTextView.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
    }

    public void showPlayButton() {
        playVideoButton.setVisibility(View.VISIBLE);
    }

    public String getChildId() {
        return childId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Marks the slot local even for an empty path; a non-empty path goes to the loader as is,
     * without the OSS prefix, and makes delete VISIBLE.
     */
    public void setImage(String path) {
        this.isLocalImage = true;
        if (!TextUtils.isEmpty(path)) {
            this.url = path;
            ImageLoader.loadRoundedUrl(context,imageView,path);
            deleteButton.setVisibility(View.VISIBLE);
            updateTextView.setVisibility(View.GONE);
        } else {
            this.url = "";
            ImageLoader.loadResourceImage(context,imageView,R.drawable.img_add_join);
            deleteButton.setVisibility(INVISIBLE);
            playVideoButton.setVisibility(View.GONE);
        }
    }

    /**
     * Like setImageUrl except that a non-empty url makes delete VISIBLE and the slot is marked
     * remote.
     */
    public void setImageRemote(String url) {
        this.isLocalImage = false;
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            ImageLoader.loadRoundedUrl(context,imageView,AppSession.getInstance().getAliOss() + url);
            deleteButton.setVisibility(View.VISIBLE);
            updateTextView.setVisibility(View.GONE);
        } else {
            this.url = "";
            ImageLoader.loadResourceImage(context,imageView,R.drawable.img_add_join);
            deleteButton.setVisibility(INVISIBLE);
            playVideoButton.setVisibility(View.GONE);
        }
    }

    public void setImageType(int type) {
        this.type = type;
    }
}
