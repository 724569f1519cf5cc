// Stand-in for the search bar library: a text field whose placeholder is its hint.
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class SearchBar extends EditText {

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaceHolder(String text) {
        setHint(text);
    }
}
