/*
 * Shows the privacy policy page, whose URL comes from the appprivacylink string resource, in a
 * JavaScript-enabled WebView under a toolbar with an up arrow. Web links stay inside the WebView,
 * other schemes go to whatever app handles them, and a load error shows its description as a
 * toast. The up arrow behaves like Back.
 */
package garronor.beauty.pluse.camera.photoeditor.SplasScreenData.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import garronor.beauty.pluse.camera.photoeditor.R;

public class privacypolicy extends AppCompatActivity {
    /**
     * Set once in onCreate; its settings and client are applied before loadUrl so the first page
     * already uses them.
     */
    WebView acc_policy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacypolicy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is not null here because the toolbar was installed as the action bar
        // just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("App Privacy Policy");

        acc_policy = (WebView) findViewById(R.id.acc_policy);

        WebSettings mWebSettings = acc_policy.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        acc_policy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https pages itself; a link such
                // as mailto: or tel: falls through to the intent below.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // Otherwise allow the OS to handle it
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // If no installed app handles the scheme, only a toast tells the user.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "No app can open this link", Toast.LENGTH_SHORT).show();
                }
                // True tells the WebView not to load the URL itself, whether or not another app
                // took it.
                return true;
            }

            @Override
            public void onReceivedError(
                    WebView view, int errorCode, String description, String failingUrl) {
                // The description text supplied by the WebView is shown unchanged; the page itself
                // is not replaced.
                Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
            }
        });
        acc_policy.loadUrl(getString(R.string.appprivacylink));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // No menu items are inflated; the up arrow comes from the action bar set up in onCreate.
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == android.R.id.home) {
            // Default Back handling finishes this screen, returning to ThirdStartActivity below
            // it.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
