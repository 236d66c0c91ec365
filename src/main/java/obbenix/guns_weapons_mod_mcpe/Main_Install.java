/*
 * Holds the install screen and the download helper that both it and Json_Single_View call: a tap
 * hands a URL and a file name to the system DownloadManager, which fetches the file in the
 * background and reports progress in a notification.
 */
package obbenix.guns_weapons_mod_mcpe;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/** The install screen: its button downloads the app's own mod file. */
public class Main_Install extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_install);
        // The mod file's URL and name come from string resources, not from the launching intent.
        findViewById(R.id.install_download).setOnClickListener(v ->
                download(this, getString(R.string.mod_file_url), getString(R.string.mod_file_name)));
    }

    /** Enqueues url with DownloadManager, saved as fileName in the public Downloads folder. */
    static void download(Context context, String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The toast confirms only that the request was queued; the system notification reports
        // completion.
        Toast.makeText(context, R.string.download_started, Toast.LENGTH_SHORT).show();
    }
}
