/*
 * On click, shows a loaded interstitial ad if there is one, then builds and shows an upload dialog
 * on videoCat. The dialog's select image opens the video picker. Its submit image checks the name,
 * the description and videoCat.selectedVideo, in that order, before starting Ring_Upload and
 * dismissing the dialog.
 */
package app.ringtone.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadalin.videoringtons.R;
import com.quadalin.videoringtons.Ring_Upload;
import com.quadalin.videoringtons.Ring_VideoandCat;

import d.h.a.DialogHelper;

import java.util.Objects;

public class UploadDialogClickListener implements View.OnClickListener {
    public final Ring_VideoandCat videoCat;

    public UploadDialogClickListener(Ring_VideoandCat videoCat) {
        this.videoCat = videoCat;
    }

    @Override
    public void onClick(View v) {
        // Show the interstitial ad if one is loaded
        if (videoCat.interstitialAd != null && videoCat.interstitialAd.isAdLoaded()) {
            videoCat.interstitialAd.show();
        }

        // A new dialog is created and stored on videoCat on every click; requireNonNull throws if
        // the fragment has no activity.
        videoCat.uploadDialog = new DialogHelper(Objects.requireNonNull(videoCat.getActivity()));
        videoCat.uploadDialog.setContentView(R.layout.dialog_uploadvideo);
        View view = videoCat.uploadDialog.view;
        // Kept on videoCat rather than in a local, so code outside this listener can reach the URL
        // view.
        videoCat.selectedVideoUrlView = view.findViewById(R.id.selectvidurl);
        ImageView selectvideo = view.findViewById(R.id.selectvideo);
        ImageView submit = view.findViewById(R.id.submit);
        TextView uploadname = view.findViewById(R.id.uploadname);
        TextView uploaddes = view.findViewById(R.id.uploaddes);
        selectvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intent to choose file from phone
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                // The picked video comes back through videoCat's onActivityResult with request
                // code 10.
                videoCat.startActivityForResult(intent, 10);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace-only text counts as empty. Only the first failing check reports, so a
                // blank name hides a blank description.
                if (uploadname.getText().toString().trim().equalsIgnoreCase("")) {
                    uploadname.setError("Videoname require");
                } else if (uploaddes.getText().toString().trim().equalsIgnoreCase("")) {
                    uploaddes.setError("Description require");
                } else if (videoCat.selectedVideo == null) {
                    Toast.makeText(videoCat.getActivity(), "Please upload the video", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(videoCat.getActivity(), Ring_Upload.class);
                    videoCat.startActivity(intent);
                    videoCat.uploadDialog.dialog.dismiss();
                    Toast.makeText(videoCat.getActivity(), "Your video under review once it will be approved we will notify you.", Toast.LENGTH_LONG).show();

                }


            }
        });
        videoCat.uploadDialog.show();
    }
}
