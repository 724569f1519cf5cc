// Stand-in for the ad service: a full-screen interstitial that a tap closes.
package ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

public class Interstitial extends Dialog {

    public Interstitial(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Button close = new Button(context);
        close.setText("Ad: tap to close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(close);
    }
}
