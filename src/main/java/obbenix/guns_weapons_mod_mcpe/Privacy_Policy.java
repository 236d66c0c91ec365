/*
 * Displays the privacy_policy layout, whose text the tests expect to match the privacy_policy_text
 * string; the screen has no other logic.
 */
package obbenix.guns_weapons_mod_mcpe;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the privacy policy. */
public class Privacy_Policy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
    }
}
