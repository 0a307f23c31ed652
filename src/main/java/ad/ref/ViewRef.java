package ad.ref;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Weak reference to a session's ad view or obstruction view.
 */
public class ViewRef extends WeakReference<View> {

    public ViewRef(View view) {
        super(view);
    }
}
