/*
 * Carries one guide step, a description and a drawable resource id, and can be written to a Parcel
 * and rebuilt from one when passed in fragment arguments.
 */
package com.drarovia.weatherforecast3.ui.widget_guide;

import android.os.Parcel;
import android.os.Parcelable;

public class WidgetGuide implements Parcelable
{
    String description;
    int iconRes;

    WidgetGuide(String description, int iconRes) {
        this.description = description;
        this.iconRes = iconRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The private Parcel constructor reads the fields in this same order, string then int;
        // changing only one side would misread the data.
        dest.writeString(description);
        dest.writeInt(iconRes);
    }

    public static final Creator<WidgetGuide> CREATOR = new Creator<WidgetGuide>() {
        @Override
        public WidgetGuide createFromParcel(Parcel in) {
            return new WidgetGuide(in);
        }

        @Override
        public WidgetGuide[] newArray(int size) {
            return new WidgetGuide[size];
        }
    };

    private WidgetGuide(Parcel in) {
        description = in.readString();
        iconRes = in.readInt();
    }
}
