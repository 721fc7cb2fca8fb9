/*
 * Wraps an androidx AlertDialog so callers configure and show dialogs through this class rather
 * than the AppCompat type. The nested Builder stores title, message, items, buttons and view on an
 * AlertDialog.Builder, and its create() builds the dialog and wraps it. The constructor is
 * private, so Builder.create() is the only way to get an instance. Each instance method forwards
 * one call to the wrapped dialog, so its behaviour and button identifiers are those of
 * AlertDialog.
 */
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
     * The three constants copy AlertDialog's button identifiers so callers can pass them to
     * getButton and setButton without importing AlertDialog.
     */
    public final static int BUTTON_POSITIVE = AlertDialog.BUTTON_POSITIVE; // -1

    public final static int BUTTON_NEGATIVE = AlertDialog.BUTTON_NEGATIVE; // -2

    public final static int BUTTON_NEUTRAL = AlertDialog.BUTTON_NEUTRAL; // -3

    /**
     * Set once in the constructor, and every method of this class acts on this one dialog.
     */
    private final AlertDialog alertDialog;

    private AntiTheftDialog(AlertDialog alertDialog)
    {
        this.alertDialog = alertDialog;
    }

    @VMP_Protected
    public void show()
    {
        alertDialog.show();
    }

    @VMP_Protected
    public void cancel()
    {
        alertDialog.cancel();
    }

    @VMP_Protected
    public void dismiss()
    {
        alertDialog.dismiss();
    }

    @VMP_Protected
    public Button getButton(int whichButton)
    {
        // Returns whatever AlertDialog.getButton gives, which is null when no button with that
        // identifier exists on the dialog.
        return alertDialog.getButton(whichButton);
    }

    @VMP_Protected
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener)
    {
        // Adds or replaces a button after create(), and whichButton should be one of the three
        // constants above.
        alertDialog.setButton(whichButton, text, listener);
    }

    @VMP_Protected
    public void setCancelable(boolean cancelable)
    {
        alertDialog.setCancelable(cancelable);
    }

    @VMP_Protected
    public void setCanceledOnTouchOutside(boolean cancel)
    {
        alertDialog.setCanceledOnTouchOutside(cancel);
    }

    @VMP_Protected
    public void setMessage(CharSequence message)
    {
        alertDialog.setMessage(message);
    }

    @VMP_Protected
    public void setOnCancelListener(DialogInterface.OnCancelListener listener)
    {
        alertDialog.setOnCancelListener(listener);
    }

    @VMP_Protected
    public void setTitle(CharSequence title)
    {
        alertDialog.setTitle(title);
    }

    @VMP_Protected
    public void setView(View view)
    {
        alertDialog.setView(view);
    }

    public static class Builder
    {

        /**
         * Holds all settings until create(). Each setter writes into it and returns nothing, so
         * calls cannot be chained as they can on AlertDialog.Builder.
         */
        private final AlertDialog.Builder builder;

        public Builder(Context context)
        {
            builder = new AlertDialog.Builder(context);
        }

        @VMP_Protected
        public AntiTheftDialog create()
        {
            // Each call builds a new AlertDialog from the builder's current settings, so setters
            // called later affect only dialogs created afterwards.
            return new AntiTheftDialog(builder.create());
        }

        @VMP_Protected
        public void setItems(CharSequence[] items, DialogInterface.OnClickListener listener)
        {
            builder.setItems(items, listener);
        }

        @VMP_Protected
        public void setMessage(CharSequence message)
        {
            builder.setMessage(message);
        }

        @VMP_Protected
        public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener)
        {
            builder.setNegativeButton(text, listener);
        }

        @VMP_Protected
        public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener)
        {
            builder.setPositiveButton(text, listener);
        }

        @VMP_Protected
        public void setTitle(CharSequence title)
        {
            builder.setTitle(title);
        }

        @VMP_Protected
        public void setView(View view)
        {
            builder.setView(view);
        }
    }
}
