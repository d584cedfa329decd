package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Stands in for androidx.databinding:databinding-adapters' TextViewBindingAdapter, which no
 * registry here serves: the one member the generated bindings call. It sets a TextView's text
 * (null as empty) and leaves the view alone when the characters are unchanged, so a rebind does
 * not reset its cursor or run its text watchers again.
 */
public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        if (TextUtils.equals(view.getText(), text == null ? "" : text)) {
            return;
        }
        view.setText(text);
    }
}
