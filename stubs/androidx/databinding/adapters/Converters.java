package androidx.databinding.adapters;

import android.content.res.ColorStateList;

/**
 * Stands in for androidx.databinding:databinding-adapters' Converters, which no registry here
 * serves: the one conversion the generated bindings call, a colour int to a ColorStateList that
 * holds that colour in every state.
 */
public class Converters {
    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
