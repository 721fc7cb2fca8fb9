package com.cyriro.hghkf.Widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import ekan.pro;

import unnamed.VMP_Protected;

public class AntiTheftDialog
{

    /**
     * These mirror the AlertDialog button ids so callers can pass them to getButton and setButton
     * without importing AlertDialog.
     */
    public final static int BUTTON_POSITIVE = AlertDialog.BUTTON_POSITIVE; // -1

    public final static int BUTTON_NEGATIVE = AlertDialog.BUTTON_NEGATIVE; // -2

    public final static int BUTTON_NEUTRAL = AlertDialog.BUTTON_NEUTRAL; // -3

    /**
     * The wrapped platform dialog. The constructor is private, so instances come only from inside
     * this class, such as Builder.create.
     */
    private final AlertDialog alertDialog;

    private AntiTheftDialog(AlertDialog alertDialog)
    {
        this.alertDialog = alertDialog;
    }

    /**
     * Each method hands its receiver and arguments to pro in parameter order, with a fixed id per
     * method. Keep the array order matched to the signature.
     */
    @VMP_Protected
    public void show()
    {
        pro.VmVoid(2327, new Object[]{this});
    }

    @VMP_Protected
    public void cancel()
    {
        pro.VmVoid(2317, new Object[]{this});
    }

    @VMP_Protected
    public void dismiss()
    {
        pro.VmVoid(2318, new Object[]{this});
    }

    /**
     * The result is cast to Button, so the value returned for whichButton must be a Button or
     * null.
     */
    @VMP_Protected
    public Button getButton(int whichButton)
    {
        return (Button) pro.VmObject(2319, new Object[]{this, whichButton});
    }

    @VMP_Protected
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener)
    {
        pro.VmVoid(2320, new Object[]{this, whichButton, text, listener});
    }

    @VMP_Protected
    public void setCancelable(boolean cancelable)
    {
        pro.VmVoid(2321, new Object[]{this, cancelable});
    }

    @VMP_Protected
    public void setCanceledOnTouchOutside(boolean cancel)
    {
        pro.VmVoid(2322, new Object[]{this, cancel});
    }

    @VMP_Protected
    public void setMessage(CharSequence message)
    {
        pro.VmVoid(2323, new Object[]{this, message});
    }

    @VMP_Protected
    public void setOnCancelListener(DialogInterface.OnCancelListener listener)
    {
        pro.VmVoid(2324, new Object[]{this, listener});
    }

    @VMP_Protected
    public void setTitle(CharSequence title)
    {
        pro.VmVoid(2325, new Object[]{this, title});
    }

    @VMP_Protected
    public void setView(View view)
    {
        pro.VmVoid(2326, new Object[]{this, view});
    }

    /**
     * Unlike AlertDialog.Builder, these setters return void, so calls cannot be chained.
     */
    public static class Builder
    {

        private final AlertDialog.Builder builder;

        public Builder(Context context)
        {
            // The platform builder is created up front, so every setter works on the one instance
            // tied to this context.
            builder = new AlertDialog.Builder(context);
        }

        @VMP_Protected
        public AntiTheftDialog create()
        {
            return (AntiTheftDialog) pro.VmObject(1964, new Object[]{this});
        }

        @VMP_Protected
        public void setItems(CharSequence[] items, DialogInterface.OnClickListener listener)
        {
            pro.VmVoid(1965, new Object[]{this, items, listener});
        }

        @VMP_Protected
        public void setMessage(CharSequence message)
        {
            pro.VmVoid(1966, new Object[]{this, message});
        }

        @VMP_Protected
        public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener)
        {
            pro.VmVoid(1967, new Object[]{this, text, listener});
        }

        @VMP_Protected
        public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener)
        {
            pro.VmVoid(1968, new Object[]{this, text, listener});
        }

        @VMP_Protected
        public void setTitle(CharSequence title)
        {
            pro.VmVoid(1969, new Object[]{this, title});
        }

        @VMP_Protected
        public void setView(View view)
        {
            pro.VmVoid(1970, new Object[]{this, view});
        }
    }
}
