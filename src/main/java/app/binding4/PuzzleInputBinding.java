/*
 * A plain view binding for one credential form field, without data binding. inflate() inflates the
 * layout, and the constructor looks up the five child views by id once and keeps them with the
 * root.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import jp.ralralia.ralralia.R;
import jp.ralralia.vault.PuzzleImageView;

/** View binding of layout vault_puzzle_input: one field of the credential form (hint, error, input, captcha or puzzle). */
public final class PuzzleInputBinding implements ViewBinding {
    private final View root;
    public final TextView hintText;
    public final TextView titleText;
    public final EditText input;
    public final ImageView captcha;
    public final PuzzleImageView captchaImage;

    private PuzzleInputBinding(View root) {
        this.root = root;
        // findViewById returns null for an id missing from the layout; none of these fields is
        // checked.
        hintText = root.findViewById(R.id.hint_text);
        titleText = root.findViewById(R.id.title_text);
        input = root.findViewById(R.id.input);
        captcha = root.findViewById(R.id.captcha);
        captchaImage = root.findViewById(R.id.captcha_image);
    }

    public static PuzzleInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and then added by hand, so parent still supplies the
        // layout params; parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.vault_puzzle_input, parent, false);
        if (attachToParent) parent.addView(root);
        return new PuzzleInputBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
