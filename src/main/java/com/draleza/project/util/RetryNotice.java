package com.draleza.project.util;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A notice on the activity's content that stays until dismissed, with one action.
 */
public class RetryNotice
{
    public RetryNotice(Activity activity, int messageId, int actionId, View.OnClickListener onClick)
    {
        Snackbar.make(activity.findViewById(android.R.id.content), messageId, Snackbar.LENGTH_INDEFINITE)
                .setAction(actionId, onClick)
                .show();
    }
}
