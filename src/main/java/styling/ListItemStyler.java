package styling;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The window-inset binding adapter of the list layouts: each flag that is set pads the view by the
 * system bars' inset on that side. The first four flags are left, top, right and bottom; the
 * bindings set no other flag.
 */
public final class ListItemStyler {
    private ListItemStyler() {
    }

    public static void apply(View view, boolean... flags) {
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(left + (flags[0] ? bars.left : 0), top + (flags[1] ? bars.top : 0),
                    right + (flags[2] ? bars.right : 0), bottom + (flags[3] ? bars.bottom : 0));
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }
}
