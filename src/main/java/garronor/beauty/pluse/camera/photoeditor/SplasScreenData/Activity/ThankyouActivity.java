/*
 * Exit prompt opened by Back on ThirdStartActivity: one image button closes the app, one opens
 * this app's Play Store page, and one returns to the start screen. System Back is swallowed, so
 * the user must pick a button.
 */
package garronor.beauty.pluse.camera.photoeditor.SplasScreenData.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import garronor.beauty.pluse.camera.photoeditor.R;

public class ThankyouActivity extends AppCompatActivity {
    private ImageView splash_th_yes, splash_th_rate, splash_th_no;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_ctivity_thankyou);


        splash_th_yes = (ImageView) findViewById(R.id.splash_th_yes);
        splash_th_rate = (ImageView) findViewById(R.id.splash_th_rate);
        splash_th_no = (ImageView) findViewById(R.id.splash_th_no);

        splash_th_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, which ends the app's screens.
                finishAffinity();
            }
        });
        splash_th_rate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                launchMarket("https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });
        splash_th_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A new ThirdStartActivity is started and this prompt finished, so the prompt does
                // not stay on the back stack.
                startActivity(new Intent(ThankyouActivity.this, ThirdStartActivity.class));
                finish();
            }
        });



    }

    public void launchMarket(String str) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
        } catch (ActivityNotFoundException unused) {
            // Reached when no installed app handles the ACTION_VIEW intent for the store URL; the
            // prompt stays open.
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Left empty, so the Back key neither finishes nor leaves this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
