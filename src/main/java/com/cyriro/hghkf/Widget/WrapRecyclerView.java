package com.cyriro.hghkf.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyriro.hghkf.Adapter.AddTopAndBottomViewRecyclerAdapter;

import ekan.pro;

import unnamed.VMP_Protected;

public class WrapRecyclerView extends RecyclerView
{
    /**
     * The field is public, so other code can read or replace it without going through setAdapter.
     */
    public AddTopAndBottomViewRecyclerAdapter mWrapAdapter;

    /**
     * The three constructors follow the standard View signatures. The two-argument one is the one
     * used for XML inflation.
     */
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
        pro.VmVoid(2718, new Object[]{this, view});
    }

    @VMP_Protected
    public void addHeaderView(View view)
    {
        pro.VmVoid(2719, new Object[]{this, view});
    }

    @VMP_Protected
    public int getFooterCount()
    {
        return pro.VmInt(2720, new Object[]{this});
    }

    @VMP_Protected
    public int getHeaderCount()
    {
        return pro.VmInt(2721, new Object[]{this});
    }

    @VMP_Protected
    public boolean isBottomView(int position)
    {
        return pro.VmBoolean(2722, new Object[]{this, position});
    }

    @VMP_Protected
    public boolean isHeaderView(int position)
    {
        return pro.VmBoolean(2723, new Object[]{this, position});
    }

    /**
     * RecyclerView itself has no notifyDataSetChanged. This method is declared here, not
     * overridden.
     */
    @VMP_Protected
    public void notifyDataSetChanged()
    {
        pro.VmVoid(2724, new Object[]{this});
    }

    @VMP_Protected
    public void removeFooterView(View view)
    {
        pro.VmVoid(2725, new Object[]{this, view});
    }

    @VMP_Protected
    public void removeHeaderView(View view)
    {
        pro.VmVoid(2726, new Object[]{this, view});
    }

    @Override
    @VMP_Protected
    public void setAdapter(Adapter adapt)
    {
        pro.VmVoid(2727, new Object[]{this, adapt});
    }
}
