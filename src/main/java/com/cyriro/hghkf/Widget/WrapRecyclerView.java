/*
 * Adds header and footer views around another adapter by wrapping it in
 * AddTopAndBottomViewRecyclerAdapter, which is given the same two list objects. The add and remove
 * methods change those lists in place and then ask the wrapper to refresh. Headers and footers
 * show only after setAdapter, and views added earlier stay in the lists until then.
 */
package com.cyriro.hghkf.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.hghkf.Adapter.AddTopAndBottomViewRecyclerAdapter;

import java.util.ArrayList;

import ekan.pro;

import unnamed.VMP_Protected;

public class WrapRecyclerView extends RecyclerView
{
    public AddTopAndBottomViewRecyclerAdapter mWrapAdapter;
    private final ArrayList<View> mHeaderViews = new ArrayList<>();
    private final ArrayList<View> mFooterViews = new ArrayList<>();

    public WrapRecyclerView(Context context)
    {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context ,attrs, defStyle);
    }

    @VMP_Protected
    public void addFooterView(View view)
    {
        // Adding a view already in the list does nothing, so each view appears at most once.
        if (!mFooterViews.contains(view))
        {
            mFooterViews.add(view);
            notifyDataSetChanged();
        }
    }

    @VMP_Protected
    public void addHeaderView(View view)
    {
        if (!mHeaderViews.contains(view))
        {
            mHeaderViews.add(view);
            notifyDataSetChanged();
        }
    }

    @VMP_Protected
    public int getFooterCount()
    {
        return mFooterViews.size();
    }

    @VMP_Protected
    public int getHeaderCount()
    {
        return mHeaderViews.size();
    }

    @VMP_Protected
    public boolean isBottomView(int position)
    {
        // Footer detection is left to the wrapper, because footer positions depend on the wrapped
        // adapter's item count. Without an adapter this returns false.
        return mWrapAdapter != null && mWrapAdapter.isFooter(position);
    }

    @VMP_Protected
    public boolean isHeaderView(int position)
    {
        // Headers take positions 0 to headerCount-1, so with 2 headers, positions 0 and 1 are
        // headers and 2 is not.
        return position >= 0 && position < mHeaderViews.size();
    }

    @VMP_Protected
    public void notifyDataSetChanged()
    {
        // Before setAdapter there is no wrapper, so changes to the lists wait until one is set.
        if (mWrapAdapter != null)
        {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    @VMP_Protected
    public void removeFooterView(View view)
    {
        if (mFooterViews.remove(view))
        {
            notifyDataSetChanged();
        }
    }

    @VMP_Protected
    public void removeHeaderView(View view)
    {
        if (mHeaderViews.remove(view))
        {
            notifyDataSetChanged();
        }
    }

    @Override
    @VMP_Protected
    public void setAdapter(Adapter adapt)
    {
        if (mWrapAdapter != null)
        {
            // The previous wrapper is released before a new one replaces it.
            mWrapAdapter.release();
        }
        mWrapAdapter = new AddTopAndBottomViewRecyclerAdapter(mHeaderViews, mFooterViews, adapt);
        super.setAdapter(mWrapAdapter);
    }
}
