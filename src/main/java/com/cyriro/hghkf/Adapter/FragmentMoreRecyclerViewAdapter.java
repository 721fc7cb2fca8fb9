package com.cyriro.hghkf.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.hghkf.R;
import com.cyriro.hghkf.Widget.ImageLoad.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import ekan.pro;

import java.util.List;

import unnamed.VMP_Protected;

/**
 * recycleView 适配器
 */
public class FragmentMoreRecyclerViewAdapter extends RecyclerView.Adapter {

    private List<String> videoName;
    private List<String> videoInfo;
    private List<String> videoYear;
    private List<String> videoHref;
    private List<String> videoPicture;

    private String type;

    private ImageLoader imageLoader;

    /**
     * This is created during field initialization, before the constructor calls setData, so the
     * adapter's lists are still unset at this point. The listener's constructor only stores the
     * adapter.
     */
    private final View.OnClickListener onClickListener = new FragmentMoreClickListener(this);
    private final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        @VMP_Protected
        @Override
        public boolean onLongClick(View v) {
            return pro.VmBoolean(3745, new Object[]{this, v});
        }
    };

    /**
     * This is the static form, which takes the adapter explicitly. handleItemClick itself is
     * private.
     */
    @VMP_Protected
    public static void lambdaHandleItemClick(FragmentMoreRecyclerViewAdapter fragmentMoreRecyclerViewAdapter, View v) {
        pro.VmVoid(3547, new Object[]{fragmentMoreRecyclerViewAdapter, v});
    }

    /**
     * Accessor for the videoName list of the given adapter.
     */
    @VMP_Protected
    static List videoNameOf(FragmentMoreRecyclerViewAdapter adapter) {
        return (List) pro.VmObject(3548, new Object[]{adapter});
    }

    @VMP_Protected
    private void handleItemClick(View v) {
        pro.VmVoid(3549, new Object[]{this, v});
    }

    @Override
    @VMP_Protected
    public int getItemCount() {
        return pro.VmInt(3550, new Object[]{this});
    }

    @Override
    @VMP_Protected
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        pro.VmVoid(3551, new Object[]{this, holder, Integer.valueOf(position)});
    }

    /**
     * This is an overload, not an override. With the raw Adapter type, RecyclerView calls only the
     * RecyclerView.ViewHolder version, so this one runs only when called directly.
     */
    @VMP_Protected
    public void onBindViewHolder(ViewHolder holder, int position) {
        pro.VmVoid(3552, new Object[]{this, holder, Integer.valueOf(position)});
    }

    @Override
    @VMP_Protected
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) pro.VmObject(3553, new Object[]{this, parent, Integer.valueOf(viewType)});
    }

    /**
     * RecyclerView never calls this; it calls only onCreateViewHolder above.
     */
    @VMP_Protected
    public ViewHolder onCreateViewHolder_2(ViewGroup parent, int viewType) {
        return (ViewHolder) pro.VmObject(3554, new Object[]{this, parent, Integer.valueOf(viewType)});
    }

    /**
     * Being an inner class, each holder keeps a reference to this adapter. findViewById returns
     * null for any id missing from the inflated layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameView;
        public TextView infoView;
        public View view;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            imageView = itemView.findViewById(R.id.video_card_src);
            nameView = itemView.findViewById(R.id.video_card_name);
            infoView = itemView.findViewById(R.id.video_card_info);
        }
    }

    public FragmentMoreRecyclerViewAdapter(Context context, List<String> videoName, List<String> videoInfo, List<String> videoYear, List<String> videoHref, List<String> videoPicture) {
        // setData runs before imageLoader is assigned, so nothing it touches may rely on the image
        // loader.
        setData(videoName, videoInfo, videoYear, videoHref, videoPicture);
        ImageLoaderConfiguration configuration = ImageLoaderUtil.initImageLoader(context);
        // ImageLoader is a process-wide singleton. Calling init on an already initialized instance
        // keeps the first configuration, so the first adapter created decides it.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(configuration);
    }

    @VMP_Protected
    public void setData(List<String> videoName, List<String> videoInfo, List<String> videoYear, List<String> videoHref, List<String> videoPicture) {
        pro.VmVoid(3555, new Object[]{this, videoName, videoInfo, videoYear, videoHref, videoPicture});
    }

    @VMP_Protected
    public void setType(String type) {
        pro.VmVoid(3556, new Object[]{this, type});
    }
}
