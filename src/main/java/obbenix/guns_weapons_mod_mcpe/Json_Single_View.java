/*
 * Shows one result passed in through intent extras (title, description, icon URL, file URL and
 * extension) and downloads its file through Main_Install.download when the button is tapped.
 */
package obbenix.guns_weapons_mod_mcpe;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** One search result: its title, description and icon, and a button that downloads its file. */
public class Json_Single_View extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.json_single_view);

        Intent intent = getIntent();
        String title = intent.getStringExtra("judule");
        // The saved name is the title plus the extension extra, so "AK-47 Gun Mod" and ".mcaddon"
        // give "AK-47 Gun Mod.mcaddon".
        String fileName = title + intent.getStringExtra("extension");
        String fileUrl = intent.getStringExtra("file_url");
        ((TextView) findViewById(R.id.single_title)).setText(title);
        ((TextView) findViewById(R.id.single_description)).setText(intent.getStringExtra("deskripsine"));
        RecyclerAdapter.loadIcon(findViewById(R.id.single_icon), intent.getStringExtra("icone"));
        // The URL and name are fixed when the screen is created, so every tap enqueues the same
        // download again.
        findViewById(R.id.single_download).setOnClickListener(v -> Main_Install.download(this, fileUrl, fileName));
    }
}
