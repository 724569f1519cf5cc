// Stand-in for the loading/content view library: shows either its loading text (its first child) or
// the children that the layout gives it. loading() and content() choose what show() shows.
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class EmptyView extends FrameLayout {
    private final TextView loadingView;
    private boolean loading;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new TextView(context);
        addView(loadingView);
    }

    public EmptyView loading() {
        loading = true;
        return this;
    }

    public EmptyView content() {
        loading = false;
        return this;
    }

    public EmptyView setLoadingTitle(String title) {
        loadingView.setText(title);
        return this;
    }

    public void show() {
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setVisibility((getChildAt(i) == loadingView) == loading ? VISIBLE : GONE);
    }

    public void showLoading() {
        loading().show();
    }

    public void showContent() {
        content().show();
    }
}
