package com.mirito.techtipsmega.techtipsmega;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {

    private Button back;
    private Button front;
    int api_version; //shows the API level of the Android version the user is running.
    private WebView jelly_bean_plus_WebView; //newer Android version (API level above 16)

    private WebView jelly_bean_WebView; //old Android version (early jelly bean and down)
    WebBackForwardList webBackForwardList;
    private int back_steps; //number of clicks of the back button

    private String[] url_before_back; //shows what url was before the back button was pressed

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        //Initialization
        api_version = Build.VERSION.SDK_INT;
        // Each back step stores one entry at index back_steps. Nothing here bounds that
        // index, so a step past 10000 entries throws ArrayIndexOutOfBoundsException.
        url_before_back = new String[10000];
        back_steps = 0;
        jelly_bean_WebView = findViewById(R.id.jelly_bean_WebView);
        jelly_bean_plus_WebView = findViewById(R.id.jelly_bean_plus_WebView);
        back = findViewById(R.id.button_back);
        front = findViewById(R.id.button_front);
        WebSettings webSettings_one = jelly_bean_plus_WebView.getSettings();
        WebSettings webSettings_two = jelly_bean_WebView.getSettings();
        webSettings_one.setJavaScriptEnabled(true);
        webSettings_two.setJavaScriptEnabled(true);

        //What happens if the user is running an older Android version
        if (api_version_is_16_or_less()) {
            jelly_bean_plus_WebView.setVisibility(View.GONE);
            jelly_bean_WebView.setVisibility(View.VISIBLE);
            jelly_bean_WebView.setWebViewClient(new WebViewClient());
            jelly_bean_WebView.loadUrl("https://tips-site.example");
        }
        //What happens if the user is running API level 17 and up
        else {
            jelly_bean_plus_WebView.setVisibility(View.VISIBLE);
            jelly_bean_WebView.setVisibility(View.GONE);
        }
        // This runs whatever the API level, so both WebViews get a client and load the page,
        // including the one hidden above.
        jelly_bean_WebView.setWebViewClient(new WebViewClient());
        jelly_bean_WebView.loadUrl("https://tips-site.example");
        // A plain WebViewClient keeps link clicks inside this WebView instead of passing them to
        // another app.
        jelly_bean_plus_WebView.setWebViewClient(new WebViewClient());
        jelly_bean_plus_WebView.loadUrl("https://tips-site.example");

        //The back button has been pressed
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(jelly_bean_plus_WebView.canGoBack()) {
                    url_before_back[back_steps] = jelly_bean_plus_WebView.getUrl();
                    jelly_bean_plus_WebView.goBack();
                    back_steps++;
                }

                // Both WebViews are checked, so one click can record up to two entries and raise
                // the count by two.
                if(jelly_bean_WebView.canGoBack()) {
                    url_before_back[back_steps] = jelly_bean_WebView.getUrl();
                    jelly_bean_WebView.goBack();
                    back_steps++;
                }

            }
        });

        //The 'front' button has been pressed. To move this WebView forwards
        front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean move_forward = WebView_has_gone_back();
                if(move_forward) {

                    if(api_version_is_16_or_less()) {
                        // The count points at the next free slot, so it is decremented first to
                        // reach the last stored entry.
                        back_steps--;
                        jelly_bean_WebView.loadUrl(url_before_back[back_steps]);
                        url_before_back[back_steps] = "";
                    }
                    // Only one of the two branches can run, because both test the same API level.
                    if(api_version_is_16_or_less() == false) {
                        back_steps--;
                        jelly_bean_plus_WebView.loadUrl(url_before_back[back_steps]);
                        url_before_back[back_steps] = "";
                    }
                }
                else {
                    //The 'front' button has been pressed even though no back navigation was detected
                    Toast.makeText(MainActivity.this, "TipsBrowser is unable to detect any usage of the back button and as a result, the 'previous url field' is blank.", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    //Methods

    //This method returns true if the user is running Android Jelly Bean or under (Android version code <= 16)
    boolean api_version_is_16_or_less() {
        if(api_version <= Build.VERSION_CODES.JELLY_BEAN) {
            return true;
        }
        else {
            return false;
        }
    }

    //Reports whether a WebView has gone back, i.e. a back step is recorded and not yet undone
    private boolean WebView_has_gone_back() {
        return back_steps > 0;
    }
}
