/*
 * Returns its argument as given, so callers chain show() on the result.
 */
package com.drarovia.weatherforecast3.util;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogHelper {

    /** Hands the built dialog back for the caller to show. */
    public static MaterialDialog showDialog(MaterialDialog dialog) {
        return dialog;
    }
}
