/*
 * Confirms the search-info dialog: the listener keeps the name field, the three type check boxes,
 * the video name and the hasWeb flag, and on click passes all of them, with the dialog and the
 * button index, to the static PresentationActivity.searchWithNewName.
 */
package com.cyriro.hghkf.Activity;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

import ekan.pro;

import unnamed.VMP_Protected;

@SuppressWarnings("all")
public final class PresentationActivitySearchInfoListener implements DialogInterface.OnClickListener {
    public final PresentationActivity activity;
    public final String videoName;
    /**
     * etSiteName is the EditText itself, so its text is whatever the user has typed when the
     * button is pressed, not when the dialog was built.
     */
    public final EditText etSiteName;
    public final CheckBox typeMovie;
    public final CheckBox typeUrl;
    public final boolean hasWeb;
    public final CheckBox typeNone;

    /**
     * The parameter order is etSiteName, typeNone, typeMovie, videoName, typeUrl, hasWeb. The check
     * boxes are kept as widgets, so their live state is reachable. hasWeb is a primitive copied
     * once at construction.
     */
    public PresentationActivitySearchInfoListener(PresentationActivity presentationActivity, EditText etSiteName,
                                        CheckBox typeNone, CheckBox typeMovie, String videoName,
                                        CheckBox typeUrl, boolean hasWeb) {
        this.activity = presentationActivity;
        this.etSiteName = etSiteName;
        this.typeNone = typeNone;
        this.typeMovie = typeMovie;
        this.videoName = videoName;
        this.typeUrl = typeUrl;
        this.hasWeb = hasWeb;
    }

    @Override
    @VMP_Protected
    public final void onClick(DialogInterface dialog, int which) {
        // The arguments follow the constructor's parameter order, not the order in which the
        // fields are declared.
        PresentationActivity.searchWithNewName(activity, etSiteName, typeNone, typeMovie, videoName, typeUrl, hasWeb, dialog, which);
    }
}
